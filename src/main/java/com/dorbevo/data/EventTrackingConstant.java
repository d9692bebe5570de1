/*
 * Holds one shared version string constant, DATA_VERSION.
 */
package com.dorbevo.data;

public class EventTrackingConstant {

    public static final String DATA_VERSION = "1.0.0";
}
