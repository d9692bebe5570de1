package com.dorbevo.common.utils.downloader.service;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadService {

    /**
     * Streams the body rather than reading it into memory; the url may be absolute or relative
     * to the base URL.
     */
    @Streaming
    @GET
    Call<ResponseBody> downloadFileWithDynamicUrl(@Url String url);
}
