/*
 * Retrofit GET to any absolute URL, marked @Streaming so the body is read as a stream, not held in
 * memory.
 */
package com.obtafen.platformapi.fileDownloadManager;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownLoadApiService {
    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String fileUrl);
}
