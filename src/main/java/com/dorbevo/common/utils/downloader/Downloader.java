/*
 * Gives callers a single entry point for downloading files. Call init with a base URL or a ready
 * Retrofit before downloading, because requests are built from whatever RetrofitHelper currently
 * holds. downloadFile hands the work to a DownloadPresenter, which reports progress through the
 * caller's ProcessCallback.
 */
package com.dorbevo.common.utils.downloader;

import com.dorbevo.common.utils.downloader.base.RetrofitHelper;
import com.dorbevo.common.utils.downloader.contract.DownloadContract;
import com.dorbevo.common.utils.downloader.presenter.DownloadPresenter;

import retrofit2.Retrofit;

public class Downloader implements DownloadContract.Callback {
    private static class DownloaderHolder {
        public static final Downloader INSTANCE = new Downloader();
    }

    private DownloadContract.Presenter mPresenter;

    private Downloader() {
        // DownloadPresenter's constructor calls setPresenter(this) on this object, so mPresenter
        // is assigned twice with the same presenter.
        mPresenter = new DownloadPresenter(this);
    }

    public static Downloader getInstance() {
        return DownloaderHolder.INSTANCE;
    }

    public void init(String baseUrl) {
        RetrofitHelper.getInstance().initRetrofit(baseUrl);
    }

    /**
     * Uses the given Retrofit as it is, with no default timeouts or converters added.
     */
    public void init(Retrofit retrofit) {
        RetrofitHelper.getInstance().initRetrofit(retrofit);
    }

    @Override
    public void setPresenter(DownloadContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * If neither init overload has been called, the request cannot be built, and the callback
     * receives onDownloadFinish(false).
     */
    public void downloadFile(String url, String storagePath, String fileName, DownloadContract.ProcessCallback processCallback) {
        if (null != mPresenter) {
            mPresenter.downloadFile(url, storagePath, fileName, processCallback);
        }
    }
}
