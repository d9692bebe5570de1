package com.dorbevo.common.utils.data;

public class StringHelper {

    /**
     * "" in place of null.
     */
    public static String safeString(String value) {
        return value == null ? "" : value;
    }
}
