/*
 * Computes MD5 digests of strings, byte arrays, array ranges and input streams, and formats a
 * string's digest as lowercase hex. md5Hex encodes the text as UTF-8 through md5Bits, which calls
 * digest, which calls digestRange, which wraps the range in a stream for digestStream. Each entry
 * point returns null on null input or on any Throwable instead of throwing.
 */
package com.android.network.tools;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;

public final class Md5Util {
    public static final Md5Util INSTANCE = new Md5Util();

    private Md5Util() {
    }

    private final String toHex(byte[] bytes) {
        // %02x turns each signed byte into two lowercase hex digits, e.g. -1 gives ff and 10 gives
        // 0a, so a 16-byte digest becomes 32 characters.
        String STRING_FORMAT = "%02x";
        StringBuffer md5StrBuff = new StringBuffer();
        int size = bytes.length;
        int i = 0;
        while (i < size) {
            md5StrBuff.append(String.format(STRING_FORMAT, bytes[i]));
            i++;
        }
        return md5StrBuff.toString();
    }

    /**
     * 获取字节流的某个范围的md5值
     *
     * @param data       字节流
     * @param startIndex 起始位置
     * @param length     长度
     * @return md5值的字节数组
     */
    public final byte[] digestRange(byte[] data, int startIndex, int length) {
        if (data == null) {
            return null;
        }
        try {
            // The stream stops at the end of data, so a length running past the end shortens the
            // range instead of failing.
            ByteArrayInputStream bis = new ByteArrayInputStream(data, startIndex, length);
            byte[] result = digestStream(bis);
            bis.close();
            return result;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * 获取输入流的md5值
     *
     * @param sis 输入流
     * @return md5值的字节数组
     */
    public final byte[] digestStream(InputStream sis) {
        if (sis == null) {
            return null;
        }
        try {
            byte[] buffer = new byte[1024];
            int temp;
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // Reads 1024-byte chunks until read returns -1, feeding the digest only the bytes
            // actually read in each pass.
            while ((temp = sis.read(buffer)) != -1) {
                md5.update(buffer, 0, temp);
            }
            return md5.digest();
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * 获取字节数组的md5值
     *
     * @param source 字节数组
     * @return md5值的字节数组
     */
    public final byte[] digest(byte[] source) {
        return null == source ? null : digestRange(source, 0, source.length);
    }

    /**
     * 获取字符串的md5值
     *
     * @param str 字符串
     * @return md5值
     */
    public final String md5Hex(String str) {
        if (null == str) {
            return null;
        }
        byte[] md5Bits = md5Bits(str);
        if (md5Bits == null) {
            return null;
        }
        return toHex(md5Bits);
    }

    /**
     * 获取字符串的md5值
     *
     * @param str 字符串
     * @return md5值的字节数组
     */
    public final byte[] md5Bits(String str) {
        if (str == null) {
            return null;
        }
        try {
            // UTF-8 makes the digest the same for the same text whatever the platform default
            // charset is.
            return digest(str.getBytes(Charset.forName("utf-8")));
        } catch (Throwable e) {
            return null;
        }
    }
}
