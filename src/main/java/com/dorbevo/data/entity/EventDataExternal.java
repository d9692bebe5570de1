/*
 * Holds one mutable device-choice string, which stays null after no-argument construction until
 * its setter runs.
 */
package com.dorbevo.data.entity;

public class EventDataExternal {

    private String deviceChoice;

    public EventDataExternal() {
    }

    public String getDeviceChoice() {
        return deviceChoice;
    }

    public void setDeviceChoice(String deviceChoice) {
        this.deviceChoice = deviceChoice;
    }
}
