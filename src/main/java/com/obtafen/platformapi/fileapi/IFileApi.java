/*
 * Declares the file-transfer contract: uploading a file to a URL, requesting pre-upload signatures
 * for a file key and size, sending log and feedback files, and producing a signed download URL for
 * a file key. Operations come either as an Observable for the caller to compose or as a callback
 * form that returns a Disposable for cancelling.
 */
package com.obtafen.platformapi.fileapi;

import com.obtafen.platformapi.bean.BaseResponse;
import com.obtafen.platformapi.bean.GenerateFileDownloadSignBean;
import com.obtafen.platformapi.bean.UploadPreFileSignBean;
import com.carozhu.rxhttp.callback.RequestCallback;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import okhttp3.ResponseBody;

public interface IFileApi {

    Observable<ResponseBody> UploadFile(String filePath, String url);

    /**
     * fileSize is an int here, so sizes above Integer.MAX_VALUE bytes cannot be expressed.
     */
    Observable<BaseResponse<UploadPreFileSignBean>> uploadPreFileSignBean(String fileKey, int fileSize);

    Disposable logPreFileSignBean(final String filePath, String fileName, int fileSize, final RequestCallback<BaseResponse> callback);

    Disposable feedbackPreFileSignBean(final String filePath, final String fileName,  final int fileSize, final RequestCallback<BaseResponse> callback);

    /**
     * 上传文件签名
     *
     * @param filePath 文件位置
     * @param callback
     */
    Disposable UploadFile(String filePath, String url, final RequestCallback<ResponseBody> callback);

    Disposable uploadPreFileSignBean(String filePath, String fileKey, final int fileSize, final RequestCallback<BaseResponse> callback);

    Disposable generateFileDownloadSignUrl(final String fileKey, final RequestCallback<BaseResponse<GenerateFileDownloadSignBean>> callback);
}
