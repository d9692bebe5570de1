package com.dorbevo.common.utils.log;

/**
 * Where DorbevoLog writes once a delegate is set, e.g. android.util.Log or a file.
 */
public interface IDorbevoLog {
    void v(String tag, String message);

    void d(String tag, String message);

    void i(String tag, String message);

    void w(String tag, String message);

    void e(String tag, String message);
}
