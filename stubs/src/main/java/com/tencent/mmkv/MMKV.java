// Stand-in for Tencent MMKV (its native library can't load on the JVM): a key-value store kept in a properties file.
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class MMKV {
    private static String rootDir;
    private static final Map<String, MMKV> opened = new HashMap<>();

    private final File file;
    private Properties values;

    private MMKV(File file) {
        this.file = file;
    }

    /** Sets the store folder (files/mmkv of the app) and returns its path. */
    public static synchronized String initialize(Context context) {
        rootDir = new File(context.getFilesDir(), "mmkv").getAbsolutePath();
        return rootDir;
    }

    public static synchronized MMKV defaultMMKV() {
        if (rootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return opened.computeIfAbsent(rootDir, dir -> new MMKV(new File(dir, "mmkv.default")));
    }

    public static void registerHandler(MMKVHandler handler) {
    }

    public static void unregisterHandler() {
    }

    public static void setLogLevel(MMKVLogLevel level) {
    }

    public boolean encode(String key, String value) {
        return put(key, value);
    }

    public boolean encode(String key, int value) {
        return put(key, String.valueOf(value));
    }

    public boolean encode(String key, boolean value) {
        return put(key, String.valueOf(value));
    }

    public synchronized String decodeString(String key, String defaultValue) {
        return load().getProperty(key, defaultValue);
    }

    public int decodeInt(String key) {
        String value = decodeString(key, null);
        try {
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        String value = decodeString(key, null);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return decodeBool(key, defaultValue);
    }

    public synchronized void clearAll() {
        load().clear();
        save();
    }

    /** Values are read from the file again on the next access. */
    public synchronized void clearMemoryCache() {
        values = null;
    }

    private synchronized boolean put(String key, String value) {
        if (value == null) {
            load().remove(key);
        } else {
            load().setProperty(key, value);
        }
        return save();
    }

    private Properties load() {
        if (values == null) {
            values = new Properties();
            if (file.isFile()) {
                try (InputStream in = new FileInputStream(file)) {
                    values.load(in);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return values;
    }

    private boolean save() {
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            values.store(out, null);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
