/*
 * Downloads a URL to a file and reports through a DownloadListener. downloadFile deletes any old
 * file at the target, switches request interception off through PlatformBuilder, and enqueues a
 * streaming GET. The Retrofit callback switches interception back on; on a successful response, a
 * new thread copies the body to disk in writeFile2Disk, reporting progress, finish or failure. The
 * target path lives in instance fields that the callback reads when it runs, so one helper handles
 * one download at a time.
 */
package com.obtafen.platformapi.fileDownloadManager;

import com.obtafen.platformapi.PlatformBuilder;
import com.carozhu.rxhttp.ApiHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DownloadProgressHelper {
    private static final String TAG = "DownloadProgressHelper";
    private File mFile;
    private Call<ResponseBody> mCall;
    private Thread mThread;
    private String storagePath;
    /**
     * 下载文件
     * @param url 下载路径
     * @param downloadListener 回调
     */
    public void downloadFile(String dirPath, String fileName, String url, final DownloadListener downloadListener) {
        // The two parts are joined with no separator, so dirPath must end with one: "/data/files/"
        // and "a.bin" give "/data/files/a.bin".
        storagePath = dirPath + fileName;
        mFile = new File(dirPath + fileName);
        if(mFile.exists()) {
            mFile.delete();
        }
        mCall = ApiHelper.getInstance().getAPIService(DownLoadApiService.class).downloadFile(url);
        // Interception stays off only while the request is in flight; both callback paths turn it
        // back on, and on success that happens before any file write.
        PlatformBuilder.Companion.getInstance().setNeedIntercept(false);
        mCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The streamed body is read and written on a new thread, away from the callback
                // thread. An error status has no body and is reported as a failure.
                mThread = new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        PlatformBuilder.Companion.getInstance().setNeedIntercept(true);
                        if (response.isSuccessful()) {
                            writeFile2Disk(response, mFile, downloadListener);
                        } else {
                            downloadListener.onFailure();
                        }
                    }
                };
                mThread.start();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                PlatformBuilder.Companion.getInstance().setNeedIntercept(true);
                downloadListener.onFailure();
            }
        });
    }

    /**
     * 将下载的文件写入本地存储
     *
     * @param response
     * @param file
     * @param downloadListener
     */
    private  void writeFile2Disk(Response<ResponseBody> response, File file, DownloadListener downloadListener) {
        // onStart comes only from here, after a successful response, so a failed request reports
        // onFailure without any onStart.
        downloadListener.onStart();
        long currentLength = 0;
        InputStream is = null;
        OutputStream output = null;
        is = response.body().byteStream();
        long totalLength = response.body().contentLength();
        try {
            output = new FileOutputStream(file);
            // Copies in 1 KB reads until read returns -1 at end of stream; each chunk raises
            // currentLength and with it the reported percentage.
            byte data[] = new byte[1024];
            int len;
            while ((len = is.read(data)) != -1) {
                output.write(data, 0, len);
                currentLength += len;
                // The long arithmetic runs before the int cast, so 100 * currentLength does not
                // overflow for big files. 300 of 1200 bytes gives 25. An unknown (-1) or zero
                // length gives no progress.
                if (totalLength > 0) {
                    downloadListener.onProgress((int) (100 * currentLength / totalLength));
                }
                // With integer division the percentage reaches 100 only once currentLength reaches
                // totalLength: 1199 of 1200 bytes gives 99, so onFinish waits for the last chunk.
                if (totalLength > 0 && ((int) (100 * currentLength / totalLength)) == 100) {
                    downloadListener.onFinish(storagePath);
                }
            }
            // Without a length, finish comes once the body has ended.
            if (totalLength <= 0) {
                downloadListener.onFinish(storagePath);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            downloadListener.onFailure();
        } catch (IOException e) {
            e.printStackTrace();
            downloadListener.onFailure();
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
