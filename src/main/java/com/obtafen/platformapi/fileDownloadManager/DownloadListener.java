/*
 * Callbacks for one download: start, percent progress, success with the saved path, or failure.
 */
package com.obtafen.platformapi.fileDownloadManager;

public interface DownloadListener {
    void onStart();
    /**
     * 下载中
     * @param progress
     */
    void onProgress(int progress);
    /**
     * 下载成功
     */
    void onFinish(String storagePath);
    /**
     * 下载失败
     */
    void onFailure();
}
