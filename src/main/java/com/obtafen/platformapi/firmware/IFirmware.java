/*
 * Callback-based contract for checking a product's upgradable firmware version and fetching a
 * pre-signed upload URL for an app package with its size and MD5.
 */
package com.obtafen.platformapi.firmware;

import com.obtafen.platformapi.bean.FirmwareVersionBean;
import com.carozhu.rxhttp.callback.RequestCallback;

import io.reactivex.disposables.Disposable;

public interface IFirmware {
    Disposable inquireFirmwareVersion(String productCode, final RequestCallback<FirmwareVersionBean> callback);

    Disposable makePackGetPreSignUrl(String appName, String appCode, String fileName, String fileSize, String md5, final RequestCallback<String> callback);
}
