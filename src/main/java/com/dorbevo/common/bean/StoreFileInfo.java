/*
 * Mutable holder filled through its setters, one value per column of a media-store row, with no
 * validation. Numeric fields read 0 and the others null until they are set, so an unfilled entry
 * cannot be told from one whose values are really 0.
 */
package com.dorbevo.common.bean;

import android.net.Uri;

/**
 * One media-store entry; dataAddTime in milliseconds, contentUri the entry's own URI.
 */
public class StoreFileInfo {
    private long id;
    private String displayName;
    private long size;
    private String relativePath;
    /**
     * Stored as given, so a caller reading a seconds column must multiply by 1000 to keep the
     * milliseconds contract, e.g. 1700000000 becomes 1700000000000.
     */
    private long dataAddTime;
    private String data;
    private Uri contentUri;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getRelativePath() {
        return relativePath;
    }

    public void setRelativePath(String relativePath) {
        this.relativePath = relativePath;
    }

    public long getDataAddTime() {
        return dataAddTime;
    }

    public void setDataAddTime(long dataAddTime) {
        this.dataAddTime = dataAddTime;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public Uri getContentUri() {
        return contentUri;
    }

    public void setContentUri(Uri contentUri) {
        this.contentUri = contentUri;
    }
}
