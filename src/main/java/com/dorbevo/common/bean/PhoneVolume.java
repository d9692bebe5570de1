/*
 * Plain holder with no checks: the setters store any int, so nothing keeps volume between
 * minVolume and maxVolume, and all three read 0 until they are set.
 */
package com.dorbevo.common.bean;

/**
 * One audio stream's volume and its range, as SystemUtil.getPhoneVolume reads them.
 */
public class PhoneVolume {
    private int maxVolume;
    private int minVolume;
    private int volume;

    public int getMaxVolume() {
        return maxVolume;
    }

    public void setMaxVolume(int maxVolume) {
        this.maxVolume = maxVolume;
    }

    public int getMinVolume() {
        return minVolume;
    }

    public void setMinVolume(int minVolume) {
        this.minVolume = minVolume;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }
}
