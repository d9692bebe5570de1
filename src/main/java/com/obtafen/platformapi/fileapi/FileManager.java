/*
 * Gets presigned URLs from the S3 country node for the current user and uploads local files to
 * them. The three upload methods that take a RequestCallback chain three steps. They ask a
 * purpose-specific path for a put URL, upload the file through UploadFile when the reply's code is
 * SUCCESS_CODE, then report to the callback by updating the user photo or by returning the file
 * name. Request interception in PlatformBuilder is switched off for the upload and back on when
 * its reply or an error arrives. The Observable methods expose single steps: uploadPreFileSignBean
 * for the URL, then UploadFile.
 */
package com.obtafen.platformapi.fileapi;

import com.obtafen.platformapi.PlatformBuilder;
import com.obtafen.platformapi.api.FileApiService;
import com.obtafen.platformapi.base.BaseManager;
import com.obtafen.platformapi.bean.BaseResponse;
import com.obtafen.platformapi.bean.GenerateFileDownloadSignBean;
import com.obtafen.platformapi.bean.UploadPreFileSignBean;
import com.obtafen.platformapi.bean.UserInfo;
import com.obtafen.platformapi.body.UpdateUserinfoBody;
import com.obtafen.platformapi.define.HttpCode;
import com.obtafen.platformapi.rx.ObserverReturn;
import com.obtafen.platformapi.rx.RxSchedulersHelper;
import com.obtafen.platformapi.tools.SystemUtil;
import com.obtafen.platformapi.user.UserApiManager;
import com.obtafen.platformapi.user.UserToken;
import com.carozhu.rxhttp.ApiHelper;
import com.carozhu.rxhttp.callback.RequestCallback;
import com.carozhu.rxhttp.exception.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class FileManager extends BaseManager implements IFileApi {

    /**
     * Holder idiom: INSTANCE is built when getInstance first loads this nested class, and is
     * exposed only as IFileApi.
     */
    private static class ApiManagerHolder {
        private static final IFileApi INSTANCE = new FileManager();
    }

    public static IFileApi getInstance() {
        return ApiManagerHolder.INSTANCE;
    }

    /**
     * Public, so more instances than the singleton can exist; each runs init() right after the
     * BaseManager constructor.
     */
    public FileManager() {
        super();
        init();
    }

    /**
     * Uploads a new user photo: signs a put request at photoput_presignurl, uploads the file at
     * uploadPath to the returned URL, then passes fileName to UserApiManager.updateUserInfo. That
     * call receives requestCallback and so makes the remaining callback calls. The returned
     * Disposable cancels the whole chain; after a bad fileSize it is already disposed.
     */
    @Override
    public Disposable uploadPreFileSignBean(String uploadPath, String fileName, int fileSize, RequestCallback<BaseResponse> requestCallback) {
        // This runs before the size check, so callers see startRequesting before a fileSize <= 0
        // is reported to requestException below.
        requestCallback.startRequesting();
        // Everything from here up to the subscription runs on the caller's thread, including the
        // token and user lookups.
        String isoCountryCode = SystemUtil.getCountryZipCode(context);
        String appid = platformBuilder.getAppId();
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = getSign(timestamp,true);
        final UserToken userToken = userManager.getUserToken();
        final UserInfo user = userManager.getUser();
        // uid and userId both hold the token's uid, and the account from getUser is sent as
        // username.
        String uid = userToken.getUid();
        String username = user.getAccount();
        String userId = userToken.getUid();
        String apiToken = userToken.getApi_token();

        String countryNode = userManager.getCountryNodeServerBaseWebUrl(isoCountryCode);
        String s3Countrynode = userManager.getCountryNodeServerBaseS3Url(isoCountryCode);
        String generateuploadurl = "photoput_presignurl";

        // The node base and the path are joined with nothing added between them: "node/" and
        // "photoput_presignurl" give "node/photoput_presignurl".
        String requestUrl = s3Countrynode + generateuploadurl;
        // fileSize must be positive. Otherwise requestCallback gets the failure and no request is
        // made.
        if (fileSize <= 0) {
            requestCallback.requestException(ApiException.handleException(new RuntimeException("------------WTF----------------------")));
            // Disposables.disposed() hands back a Disposable that is already disposed, so
            // disposing it again does nothing.
            return Disposables.disposed();
        }
        // retryWhen sits before flatMap, so its 3 retries resend only the sign request, with the
        // same timestamp and sign; UploadFile has its own retry for the upload.
        return ApiHelper.getInstance().getAPIService(FileApiService.class)
                .preFileSign(
                        requestUrl,
                        timestamp,
                        appid,
                        sign,
                        userId,
                        apiToken,
                        uid,
                        username,
                        fileName,
                        fileSize
                )
                .retryWhen(new RetryWithDelay(3,2))
                .compose(RxSchedulersHelper.io_main())
                .flatMap(new Function<BaseResponse<UploadPreFileSignBean>, ObservableSource<ResponseBody>>() {

                    @Override
                    public ObservableSource<ResponseBody> apply(BaseResponse<UploadPreFileSignBean> uploadPreFileSignBeanBaseResponse) {
                        // Only code 1000 chains the S3 PUT. Interception is switched off for that
                        // upload and switched back on in takeWhile when a response body arrives,
                        // or in the error handler when it fails.
                        if (uploadPreFileSignBeanBaseResponse.getCode() == HttpCode.SUCCESS_CODE) {
                            PlatformBuilder.Companion.getInstance().setNeedIntercept(false);
                            UploadPreFileSignBean data = uploadPreFileSignBeanBaseResponse.getData();
                            return UploadFile(uploadPath, data.getUrl());
                        }
                        // For any other code no upload is made and interception is left unchanged;
                        // the ObserverReturn body is emitted instead and still goes through
                        // takeWhile.
                        return Observable.just(new ObserverReturn<ResponseBody, Object>().getResponseBody());
                    }
                }).takeWhile(new Predicate<ResponseBody>() {
                    // A body whose contentLength is -1 stops the chain: it completes without
                    // emitting, and since subscribe has no completion handler, requestCallback
                    // then gets no further call.
                    @Override
                    public boolean test(ResponseBody responseBody) throws Exception {
                        PlatformBuilder.Companion.getInstance().setNeedIntercept(true);
                        return responseBody.contentLength() != -1;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(responseBody -> {
                    //上传到S3成功，更新用户头像
                    UpdateUserinfoBody body = new UpdateUserinfoBody();
                    // Only fileName is sent as the photo, not uploadPath; this handler and the
                    // error handler run on an io thread because of the last observeOn.
                    body.setPhoto(fileName);
                    UserApiManager.getInstance().updateUserInfo(body, requestCallback);
                }, throwable -> {
                    // Restores interception on any error, whether from the sign request, the
                    // upload or the placeholder, so an error that skips takeWhile still leaves it
                    // on.
                    PlatformBuilder.Companion.getInstance().setNeedIntercept(true);
                    throwable.printStackTrace();
                    requestCallback.requestException(ApiException.handleException(throwable));
                });
    }

    /**
     * Same three steps for a feedback attachment at feedbackput_presignurl, but success returns a
     * new BaseResponse carrying fileName instead of updating the user.
     */
    @Override
    public Disposable feedbackPreFileSignBean(String uploadPath, String fileName, int fileSize, RequestCallback<BaseResponse> requestCallback) {
        requestCallback.startRequesting();
        String isoCountryCode = SystemUtil.getCountryZipCode(context);
        String appid = platformBuilder.getAppId();
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = getSign(timestamp,true);
        final UserToken userToken = userManager.getUserToken();
        final UserInfo user = userManager.getUser();
        String uid = userToken.getUid();
        String username = user.getAccount();
        String userId = userToken.getUid();
        String apiToken = userToken.getApi_token();

        String countryNode = userManager.getCountryNodeServerBaseWebUrl(isoCountryCode);
        String s3Countrynode = userManager.getCountryNodeServerBaseS3Url(isoCountryCode);
        String generateuploadurl = "feedbackput_presignurl";

        String requestUrl = s3Countrynode + generateuploadurl;
        // fileSize must be positive. Otherwise requestCallback gets the failure before any request
        // is made.
        if (fileSize <= 0) {
            requestCallback.requestException(ApiException.handleException(new RuntimeException("------------WTF----------------------")));
            return Disposables.disposed();
        }
        // The chain is built the same way as in uploadPreFileSignBean; only the sign path and the
        // success handler differ.
        return ApiHelper.getInstance().getAPIService(FileApiService.class)
                .preFileSign(
                        requestUrl,
                        timestamp,
                        appid,
                        sign,
                        userId,
                        apiToken,
                        uid,
                        username,
                        fileName,
                        fileSize
                )
                .retryWhen(new RetryWithDelay(3,2))
                .compose(RxSchedulersHelper.io_main())
                .flatMap(new Function<BaseResponse<UploadPreFileSignBean>, ObservableSource<ResponseBody>>() {

                    @Override
                    public ObservableSource<ResponseBody> apply(BaseResponse<UploadPreFileSignBean> uploadPreFileSignBeanBaseResponse) {
                        // Only code 1000 leads to the S3 PUT. Interception is restored in
                        // takeWhile, or in the error handler.
                        if (uploadPreFileSignBeanBaseResponse.getCode() == HttpCode.SUCCESS_CODE) {
                            PlatformBuilder.Companion.getInstance().setNeedIntercept(false);
                            UploadPreFileSignBean data = uploadPreFileSignBeanBaseResponse.getData();
                            return UploadFile(uploadPath, data.getUrl());
                        }
                        return Observable.just(new ObserverReturn<ResponseBody, Object>().getResponseBody());
                    }
                }).takeWhile(new Predicate<ResponseBody>() {
                    @Override
                    public boolean test(ResponseBody responseBody) throws Exception {
                        // The switch happens before the length test, so interception is on again
                        // whether the body continues or ends the chain.
                        PlatformBuilder.Companion.getInstance().setNeedIntercept(true);
                        return responseBody.contentLength() != -1;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(responseBody -> {
                    //上传到S3成功，返回文件标识
                    BaseResponse<String> response = new BaseResponse<>();
                    // Only data is set on the new BaseResponse, to fileName; the reply body from
                    // the upload is not passed on.
                    response.setData(fileName);
                    requestCallback.requestSuccess(response);
                }, throwable -> {
                    PlatformBuilder.Companion.getInstance().setNeedIntercept(true);
                    throwable.printStackTrace();
                    requestCallback.requestException(ApiException.handleException(throwable));
                });
    }

    /**
     * Log-file variant: signs at app/logput_presignurl and, like the feedback variant, returns
     * fileName on success; a .log path gets text/plain in UploadFile.
     */
    @Override
    public Disposable logPreFileSignBean(String uploadPath, String fileName, int fileSize, RequestCallback<BaseResponse> requestCallback) {
        requestCallback.startRequesting();
        String isoCountryCode = SystemUtil.getCountryZipCode(context);
        String appid = platformBuilder.getAppId();
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = getSign(timestamp,true);
        final UserToken userToken = userManager.getUserToken();
        final UserInfo user = userManager.getUser();
        String uid = userToken.getUid();
        String username = user.getAccount();
        String userId = userToken.getUid();
        String apiToken = userToken.getApi_token();

        String countryNode = userManager.getCountryNodeServerBaseWebUrl(isoCountryCode);
        String s3Countrynode = userManager.getCountryNodeServerBaseS3Url(isoCountryCode);
        String generateuploadurl = "app/logput_presignurl";

        String requestUrl = s3Countrynode + generateuploadurl;
        // fileSize must be positive. Otherwise requestCallback gets the failure at once.
        if (fileSize <= 0) {
            requestCallback.requestException(ApiException.handleException(new RuntimeException("------------WTF----------------------")));
            return Disposables.disposed();
        }
        // The returned Disposable stops whichever is running, the sign request, the upload or a
        // retry pause.
        return ApiHelper.getInstance().getAPIService(FileApiService.class)
                .preFileSign(
                        requestUrl,
                        timestamp,
                        appid,
                        sign,
                        userId,
                        apiToken,
                        uid,
                        username,
                        fileName,
                        fileSize
                )
                .retryWhen(new RetryWithDelay(3,2))
                .compose(RxSchedulersHelper.io_main())
                .flatMap(new Function<BaseResponse<UploadPreFileSignBean>, ObservableSource<ResponseBody>>() {

                    @Override
                    public ObservableSource<ResponseBody> apply(BaseResponse<UploadPreFileSignBean> uploadPreFileSignBeanBaseResponse) {
                        // Same gate as the other two: only SUCCESS_CODE leads to the upload and
                        // turns interception off; any other code emits the ObserverReturn body.
                        if (uploadPreFileSignBeanBaseResponse.getCode() == HttpCode.SUCCESS_CODE) {
                            PlatformBuilder.Companion.getInstance().setNeedIntercept(false);
                            UploadPreFileSignBean data = uploadPreFileSignBeanBaseResponse.getData();
                            return UploadFile(uploadPath, data.getUrl());
                        }
                        return Observable.just(new ObserverReturn<ResponseBody, Object>().getResponseBody());
                    }
                }).takeWhile(new Predicate<ResponseBody>() {
                    @Override
                    public boolean test(ResponseBody responseBody) throws Exception {
                        PlatformBuilder.Companion.getInstance().setNeedIntercept(true);
                        return responseBody.contentLength() != -1;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(responseBody -> {
                    //上传到S3成功，返回文件标识
                    BaseResponse<String> response = new BaseResponse<>();
                    response.setData(fileName);
                    // requestSuccess is called on an io scheduler thread because of
                    // observeOn(Schedulers.io()), so the callback must switch threads itself if it
                    // needs another.
                    requestCallback.requestSuccess(response);

                }, throwable -> {
                    // Same as the photo and feedback variants: interception back on, stack trace
                    // logged, and the throwable wrapped by ApiException.handleException for the
                    // callback.
                    PlatformBuilder.Companion.getInstance().setNeedIntercept(true);
                    throwable.printStackTrace();
                    requestCallback.requestException(ApiException.handleException(throwable));
                });
    }

    /**
     * Asks photoget_presignurl for a presigned download URL for fileName. Unlike the upload
     * methods it makes no size check, no upload and no interception change. It hands the whole
     * BaseResponse to requestSuccess whatever its code, so the callback must check getCode itself.
     */
    @Override
    public Disposable generateFileDownloadSignUrl(String fileName, RequestCallback<BaseResponse<GenerateFileDownloadSignBean>> callback) {
        callback.startRequesting();
        String isoCountryCode = SystemUtil.getCountryZipCode(context);
        String appid = platformBuilder.getAppId();
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = getSign(timestamp,true);
        final UserToken userToken = userManager.getUserToken();
        final UserInfo user = userManager.getUser();
        String uid = userToken.getUid();
        String username = user.getAccount();
        String userId = userToken.getUid();
        String apiToken = userToken.getApi_token();

        String countryNode = userManager.getCountryNodeServerBaseWebUrl(isoCountryCode);
        String s3Countrynode = userManager.getCountryNodeServerBaseS3Url(isoCountryCode);
        String generateuploadurl = "photoget_presignurl";

        String requestUrl = s3Countrynode + generateuploadurl;
        return ApiHelper.getInstance().getAPIService(FileApiService.class)
                .generateFileDownloadSignUrl(
                        requestUrl,
                        timestamp,
                        appid,
                        sign,
                        userId,
                        apiToken,
                        uid,
                        fileName
                )
                .retryWhen(new RetryWithDelay(3,2))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(updateUserinfoBodyBaseResponse -> {
                    callback.requestSuccess(updateUserinfoBodyBaseResponse);
                }, throwable -> {
                    // Reached once the 3 retries of the sign request have run out.
                    throwable.printStackTrace();
                    callback.requestException(ApiException.handleException(throwable));
                });
    }

    /**
     * Only the sign step of the photo upload: no startRequesting, no fileSize check and no
     * interception change. The callback variant shows the next step, passing getData().getUrl() of
     * a SUCCESS_CODE reply to UploadFile.
     */
    @Override
    public Observable<BaseResponse<UploadPreFileSignBean>> uploadPreFileSignBean(String fileName, int fileSize) {
        String isoCountryCode = SystemUtil.getCountryZipCode(context);
        String appid = platformBuilder.getAppId();
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = getSign(timestamp,true);
        final UserToken userToken = userManager.getUserToken();
        final UserInfo user = userManager.getUser();
        String uid = userToken.getUid();
        String username = user.getAccount();
        String userId = userToken.getUid();
        String apiToken = userToken.getApi_token();

        String countryNode = userManager.getCountryNodeServerBaseWebUrl(isoCountryCode);
        String s3Countrynode = userManager.getCountryNodeServerBaseS3Url(isoCountryCode);
        String generateuploadurl = "photoput_presignurl";

        String requestUrl = s3Countrynode + generateuploadurl;
        // The timestamp and sign are fixed when this method is called, so a late subscriber sends
        // an older timestamp, and retries reuse it.
        return ApiHelper.getInstance().getAPIService(FileApiService.class)
                .preFileSign(
                        requestUrl,
                        timestamp,
                        appid,
                        sign,
                        userId,
                        apiToken,
                        uid,
                        username,
                        fileName,
                        fileSize
                )
                .retryWhen(new RetryWithDelay(3,2))
                .compose(RxSchedulersHelper.io_main());
    }

    /**
     * Uploads the file at uploadPath to a presigned url with a media type taken from the path. The
     * account goes out as username and the fixed value "AES256" is sent with the body; account
     * "abc" gives "username=abc". The returned Observable retries the upload itself.
     */
    @Override
    public Observable<ResponseBody> UploadFile(String uploadPath, String url) {
        RequestBody requestBody = null;
        // getUser() is read on each call, so the username follows the user stored at that moment.
        String account = userManager.getUser().getAccount();
        String username = "username=" + account;
        File file = new File(uploadPath);
        MediaType mediaType;
        if ( uploadPath.contains(".png")) {
            mediaType = MediaType.parse("image/png");
        } else if (uploadPath.contains(".log")) {
            mediaType = MediaType.parse("text/plain");
        } else {
            mediaType = MediaType.parse("video/*");
        }
        // OkHttp reads the file when the request body is written, not here, so a missing or
        // unreadable file shows up as an error on the Observable.
        requestBody = RequestBody.create(mediaType, file);
        return ApiHelper.getInstance().getAPIService(FileApiService.class)
                .suploadFile(
                        url,
                        username,
                        "AES256",
                        mediaType.toString(),
                        requestBody
                )
                .retryWhen(new RetryWithDelay(3,2))
                .compose(RxSchedulersHelper.io_main());
    }

    /**
     * Callback form of the upload: subscribes at once and reports success with the raw reply body.
     * It calls no startRequesting and leaves interception as it is, so a caller that needs either
     * handles it itself.
     */
    @Override
    public Disposable UploadFile(String uploadPath, String url, RequestCallback<ResponseBody> callback) {
        RequestBody requestBody = null;
        String account = userManager.getUser().getAccount();
        String username = "username=" + account;
        File file = new File(uploadPath);
        MediaType mediaType;
        if ( uploadPath.contains(".png")) {
            mediaType = MediaType.parse("image/png");
        } else if (uploadPath.contains(".log")) {
            mediaType = MediaType.parse("text/plain");
        } else {
            mediaType = MediaType.parse("video/*");
        }

        requestBody = RequestBody.create(mediaType, file);
        return ApiHelper.getInstance().getAPIService(FileApiService.class)
                .suploadFile(
                        url,
                        username,
                        "AES256",
                        mediaType.toString(),
                        requestBody
                ).retryWhen(new RetryWithDelay(3,2))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        callback.requestSuccess(responseBody);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors that remain after the 3 retries are logged and wrapped with
                        // ApiException.handleException.
                        throwable.printStackTrace();
                        callback.requestException(ApiException.handleException(throwable));
                    }
                });
    }
}
