/*
 * Builds the Retrofit call for a download URL from the Retrofit instance currently held by
 * RetrofitHelper. It returns null instead of a call when no instance has been set.
 */
package com.dorbevo.common.utils.downloader.service;

import com.dorbevo.common.utils.downloader.base.RetrofitHelper;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class DownloadModule {

    public Call<ResponseBody> downloadFile(String url) {
        if (null == this.getModule()) {
            return null;
        }
        // getModule is called a second time here, so create() builds a new service proxy on each
        // call.
        return this.getModule().downloadFileWithDynamicUrl(url);
    }

    public DownloadService getModule() {
        return null != RetrofitHelper.getInstance().getRetrofit() ?
                RetrofitHelper.getInstance().getRetrofit().create(DownloadService.class) : null;
    }
}
