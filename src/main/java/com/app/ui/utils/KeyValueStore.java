/*
 * Keeps a small key/value map per name as JSON in the zsp folder under the app's files directory.
 * openStore loads that file into an in-memory HashMap, reads come from the map, and every put
 * re-encodes the whole map and queues it on a shared background Handler that rewrites the file.
 * Every facade method does nothing or returns the given default until openStore has created the
 * store. getObject reads values back from Base64 strings with Java deserialization.
 */
package com.app.ui.utils;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.OutputStreamWriter;
import java.util.HashMap;

public class KeyValueStore {

    private static final class KeyValueFile {

        private File file;
        private HashMap<String, Object> data;
        private JsonCodec jsonCodec;

        public KeyValueFile(Context context, String name) {
            // All stores share the zsp subdirectory, which is created only when missing.
            File dir = new File(context.getFilesDir(), "zsp");
            this.file = new File(dir, name);
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            this.data = new HashMap<>();
            this.jsonCodec = new JsonCodec();
            // Loading in the constructor means the map is filled before any get.
            load();
        }

        private CommitCallback callback;

        private void put(String key, Object value) {
            // Encoding inside the lock snapshots the map as of this put; messages on one Handler
            // are delivered in order, so the last write holds the newest full copy.
            synchronized (data) {
                data.put(key, value);
                // Without a handler, values live only in memory and are gone on restart.
                if (writeHandler != null) {
                    Message msg = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putString("json", jsonCodec.encode(data));
                    bundle.putString("file", file.getAbsolutePath());
                    msg.setData(bundle);
                    msg.what = 1;
                    msg.obj = callback;
                    writeHandler.sendMessage(msg);
                }
            }
        }

        private void load() {
            synchronized (data) {
                if (file.exists()) {
                    try {
                        FileInputStream fis = new FileInputStream(file);
                        InputStreamReader isr = new InputStreamReader(fis, "utf-8");
                        BufferedReader rd = new BufferedReader(isr);
                        StringBuilder sb = new StringBuilder();
                        String line;
                        // Lines are rejoined with "\n" before decoding, which drops only a final
                        // line break.
                        while ((line = rd.readLine()) != null) {
                            if (sb.length() > 0) {
                                sb.append("\n");
                            }
                            sb.append(line);
                        }
                        rd.close();
                        // Replaces the whole map; on a read or decode error the empty map from the
                        // constructor is kept.
                        data = jsonCodec.decode(sb.toString());
                    } catch (Throwable e) {
                        Logger.INSTANCE.error(e);
                    }
                }
            }
        }

        private Object get(String key) {
            synchronized (data) {
                return data.get(key);
            }
        }

        public void putByte(String key, byte value) {
            put(key, value);
        }

        public boolean getBoolean(String key, boolean defV) {
            Object obj = get(key);
            // Booleans are stored as byte 1 or 0, but any Number is compared by byteValue, e.g. 1L
            // gives true and 256 gives false (byteValue 0); a stored non-number makes the cast
            // throw.
            return obj == null ? defV : ((Number) obj).byteValue() == 1;
        }

        public void putBoolean(String key, boolean value) {
            putByte(key, (byte) (value ? 1 : 0));
        }

        public void putInt(String key, int value) {
            put(key, value);
        }

        public void putString(String key, String value) {
            put(key, value);
        }

        public String getString(String key, String defV) {
            Object obj = get(key);
            // The cast throws ClassCastException if the key holds a non-string.
            return obj == null ? defV : (String) obj;
        }
        
        /**
         * One static handler serves every store; each message carries its own file path and JSON.
         */
        private static Handler writeHandler = HandlerFactory.create("s", new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                CommitCallback cb = null;
                try {
                    cb = (CommitCallback) msg.obj;
                } catch (Throwable t) {
                    
                }
                try {
                    Bundle bundle = msg.getData();
                    String data = bundle.getString("json");
                    String file = bundle.getString("file");
                    // FileOutputStream truncates the file, so each message rewrites it completely
                    // with its snapshot.
                    FileOutputStream fos = new FileOutputStream(file);
                    OutputStreamWriter osw = new OutputStreamWriter(fos, "utf-8");
                    osw.append(data);
                    osw.flush();
                    osw.close();
                    if (cb != null) {
                        cb.onCommit(null);
                    }
                } catch (Throwable e) {
                    Logger.INSTANCE.error(e);
                    if (cb != null) {
                        cb.onCommit(e);
                    }
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }});
        
    }

    public interface CommitCallback {
        void onCommit(Throwable t);
    }

    private Context context;
    private KeyValueFile storage;

    public KeyValueStore(Context context) {
        this.context = context;
        // Other contexts are swapped for the application context, so only that is kept; a null
        // context stays null, and openStore then fails and leaves storage null.
        if (context != null && !(context instanceof Application)) {
            this.context = context.getApplicationContext();
        }
    }

    public void openStore(String resKey, int version) {
        // The version is part of the file name, e.g. ("cfg", 2) opens zsp/cfg_2, so a new version
        // starts from a separate, empty file.
        String key = resKey + "_" + version;

        try {
            storage = new KeyValueFile(context, key);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置整型值
     */
    public void putInteger(String key, Integer obj) {
        if (storage != null) {
            // Unboxing a null Integer throws NullPointerException; putBoolean behaves the same
            // with a null Boolean.
            storage.putInt(key, obj);
        }
    }

    public boolean getBoolean(String key, boolean defV) {
        if (storage != null) {
            return storage.getBoolean(key, defV);
        }
        return defV;
    }

    public void putBoolean(String key, Boolean val) {
        if (storage != null) {
            storage.putBoolean(key, val);
        }
    }

    /** 设置字符串 */
    public void putString(String key, String value) {
        if (storage != null) {
            storage.putString(key, value);
        }
    }

    public String getString(String key, String dfl) {
        if (storage != null) {
            return storage.getString(key, dfl);
        }
        return dfl;
    }

    public Object get(String key) {
        return storage == null ? null : storage.get(key);
    }

    public Object getObject(String key) {
        try {
            // Expects a Base64 (NO_WRAP) string of a Java-serialized object; an empty string means
            // absent, and any decode or class error is logged and yields null.
            String data = getRawString(key);
            if (TextUtils.isEmpty(data)) {
                return null;
            } else {
                byte[] bytes = Base64.decode(data, Base64.NO_WRAP);
                ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
                ObjectInputStream ois = new ObjectInputStream(bais);
                Object result = ois.readObject();
                ois.close();
                return result;
            }
        } catch (Throwable e) {
            Logger.INSTANCE.error(e);
        }
        return null;
    }

    public String getRawString(String key) {
        if (storage != null) {
            return storage.getString(key, "");
        }
        return "";
    }
}
