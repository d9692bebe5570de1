/*
 * Defines the roles in a download. A Presenter performs the download, a Callback accepts the
 * presenter it is paired with, and a ProcessCallback receives the outcome.
 */
package com.dorbevo.common.utils.downloader.contract;

import okhttp3.ResponseBody;

import retrofit2.Response;

public interface DownloadContract {

    public interface Presenter {
        void downloadFile(String url, String storagePath, String fileName, ProcessCallback callback);
        void destroy();
    }

    public interface Callback {
        void setPresenter(Presenter presenter);
    }

    public interface ProcessCallback {
        void onLoading(long bytesRead, long contentLength, boolean done);
        void onFailure(String errMsg);
        void onDownloadSuccess(Response<ResponseBody> response);
        /**
         * saved is true only when the response succeeded and its body was written to disk.
         */
        void onDownloadFinish(boolean saved);
    }
}
