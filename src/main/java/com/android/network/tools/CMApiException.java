/*
 * A Throwable carrying a nullable Integer code, a String message and arbitrary data, fixed at
 * construction; the no-argument constructor leaves all three null.
 */
package com.android.network.tools;

import androidx.annotation.Keep;

@Keep
public final class CMApiException extends Throwable {
    private final Integer code;
    /**
     * Kept in its own field and never passed to Throwable, so getMessage() does not return it.
     */
    private final String msg;
    private final Object data;

    public CMApiException() {
        this(null, null, null);
    }

    public CMApiException(Integer code, String msg, Object data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public final Integer getCode() {
        return code;
    }

    public final Object getData() {
        return data;
    }

    public final String getMsg() {
        return msg;
    }
}
