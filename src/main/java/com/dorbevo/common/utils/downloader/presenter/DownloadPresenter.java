/*
 * Runs a download as an RxJava 1 chain. The request executes synchronously on an io thread. A
 * successful body is written to storagePath/fileName, and onDownloadSuccess is called. The boolean
 * save result is then delivered on the Android main thread through onDownloadFinish. Any failure
 * to build or execute the request becomes a null response, so the caller receives
 * onDownloadFinish(false) rather than onFailure.
 */
package com.dorbevo.common.utils.downloader.presenter;

import com.dorbevo.common.utils.downloader.contract.DownloadContract;
import com.dorbevo.common.utils.downloader.service.DownloadModule;
import com.dorbevo.common.utils.file.FileIoUtil;

import okhttp3.ResponseBody;

import retrofit2.Response;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DownloadPresenter implements DownloadContract.Presenter {
    private DownloadContract.Callback mCallback;

    /**
     * Registers itself with the callback immediately, so the callback holds a presenter as soon as
     * this constructor returns.
     */
    public DownloadPresenter(DownloadContract.Callback callback) {
        mCallback = callback;
        mCallback.setPresenter(this);
    }

    @Override
    public void destroy() {
        // Only drops the callback reference; downloads already running continue, and their
        // ProcessCallback is still called.
        mCallback = null;
    }

    @Override
    public void downloadFile(final String url, final String storagePath, final String fileName, final DownloadContract.ProcessCallback callback) {
        Observable.just(url)
                .flatMap(new Func1<String, Observable<Response<ResponseBody>>>() {
                    @Override
                    public Observable<Response<ResponseBody>> call(String url) {
                        try {
                            // A null Call from DownloadModule, when no Retrofit is set, throws
                            // NullPointerException here and takes the catch path.
                            return Observable.just(new DownloadModule().downloadFile(url).execute());
                        }catch (Exception e) {
                            e.printStackTrace();
                            // Emits null, not an error, so the next step runs with a null response
                            // and yields false.
                            return Observable.just(null);
                        }
                    }
                })
                .flatMap(new Func1<Response<ResponseBody>, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Response<ResponseBody> response) {
                        boolean saved = false;
                        // Only a successful response is written to disk and reported as a
                        // success; otherwise saved stays false.
                        if (null != response && response.isSuccessful()) {
                            // The disk write happens before onDownloadSuccess, so the file is
                            // already saved by the time that callback runs.
                            saved = FileIoUtil.writeResponseBodyToDisk(response.body(), storagePath, fileName);
                            if (null != callback) {
                                // Runs on the io thread.
                                callback.onDownloadSuccess(response);
                            }
                        }
                        return Observable.just(saved);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != callback) {
                            callback.onFailure(null != e ? e.getMessage() : "Download Fail");
                        }
                    }

                    @Override
                    public void onNext(Boolean saved) {
                        if (null != callback) {
                            callback.onDownloadFinish(saved);
                        }
                    }
                });
    }
}
