/*
 * Wraps MMKV setup behind a lazily created singleton: init initializes MMKV storage and logs its
 * root directory, and enableLog switches MMKV logging on or off. Turning logging on sets the Info
 * level and installs a handler that routes MMKV's own log messages into DorbevoLog. unInit removes
 * that handler. init should run before other MMKV use.
 */
package com.dorbevo.common.kv;

import android.content.Context;

import com.dorbevo.common.utils.log.DorbevoLog;
import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVHandler;
import com.tencent.mmkv.MMKVLogLevel;
import com.tencent.mmkv.MMKVRecoverStrategic;

public class KVHelper {

    private static class KVHelperHolder { // 单例模式
        /**
         * The holder class loads on the first getInstance call, so the JVM creates the instance
         * lazily and only once.
         */
        private static final KVHelper INSTANCE = new KVHelper();
    }

    private KVHelper() {}

    public static KVHelper getInstance() {
        return KVHelperHolder.INSTANCE;
    }

    public void init(Context context) {
        // MMKV.initialize returns the root directory path where MMKV keeps its files.
        String rootDir = MMKV.initialize(context);
        DorbevoLog.d("-->> KVHelper init kvRootDir=" + rootDir);
    }

    private void registerHandler() {
        DorbevoLog.d("-->> debug KVHelper registerHandler: 1");
        // Any handler already registered is dropped first, so calling enableLog(true) again leaves
        // only the new handler in place.
        unRegisterHandler();
        DorbevoLog.d("-->> debug KVHelper registerHandler: 2");
        MMKVHandler mmkvHandler = new MMKVHandler() {
            // One builder is reused by every log callback and cleared at the start of each
            // message.
            StringBuilder logSb = new StringBuilder();

            @Override
            public MMKVRecoverStrategic onMMKVCRCCheckFail(String mmapID) {
                return null;
            }

            @Override
            public MMKVRecoverStrategic onMMKVFileLengthError(String mmapID) {
                return null;
            }

            @Override
            public void mmkvLog(MMKVLogLevel level, String file, int line, String function, String message) {
                logSb.setLength(0);
                logSb.append("<").append(file).append(":").append(line).append("::").append(function).append("> ").append(message);
                switch (level) {
                    // LevelNone messages are written at error level, the same as LevelError.
                    case LevelNone:
                        DorbevoLog.e("-->> KVHelper mmkvLog log " + logSb.toString());
                        break;
                    case LevelDebug:
                        DorbevoLog.d("-->> KVHelper mmkvLog log " + logSb.toString());
                        break;
                    case LevelInfo:
                        DorbevoLog.i("-->> KVHelper mmkvLog log " + logSb.toString());
                        break;
                    case LevelWarning:
                        DorbevoLog.w("-->> KVHelper mmkvLog log " + logSb.toString());
                        break;
                    case LevelError:
                        DorbevoLog.e("-->> KVHelper mmkvLog log " + logSb.toString());
                        break;

                }
            }

            @Override
            public boolean wantLogRedirecting() {
                // Returning true asks MMKV to send its logs to mmkvLog instead of its own output.
                return true;
            }
        };
        MMKV.registerHandler(mmkvHandler);
    }

    private void unRegisterHandler() {
        MMKV.unregisterHandler();
    }

    public void unInit() {
        // Only the handler is removed, and the log level stays as it was.
        MMKV.unregisterHandler();
    }

    public void enableLog(boolean enable) {
        if (enable) {
            // Back to MMKV's default level, which disabling set to none.
            MMKV.setLogLevel(MMKVLogLevel.LevelInfo);
            registerHandler();
        } else {
            // The handler stays registered, and the none level keeps MMKV from producing messages
            // for it.
            MMKV.setLogLevel(MMKVLogLevel.LevelNone);
        }
    }
}
