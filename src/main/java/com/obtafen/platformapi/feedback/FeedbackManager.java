/*
 * Builds the signed feedback requests for the current user and returns them as Observables without
 * subscribing to them. Each method reads the app id from platformBuilder and the uid and api token
 * from userManager's token. It takes a Unix-seconds timestamp, derives a sign from it with
 * getSign, and passes these to the matching FeedbackApiService endpoint obtained through
 * ApiHelper. Every chain retries failures with RetryWithDelay, and all but the two list queries
 * also compose RxSchedulersHelper.io_main(). Callers reach the shared instance through
 * getInstance, which exposes it only as IFeedBackApi.
 */
package com.obtafen.platformapi.feedback;

import com.obtafen.platformapi.api.FeedbackApiService;
import com.obtafen.platformapi.base.BaseManager;
import com.obtafen.platformapi.bean.BaseResponse;
import com.obtafen.platformapi.bean.FeedbackFQAType;
import com.obtafen.platformapi.bean.SupportProduct;
import com.obtafen.platformapi.body.FeedbackCommitBody;
import com.obtafen.platformapi.body.FeedbackCommitBodyV2;
import com.obtafen.platformapi.rx.RxSchedulersHelper;
import com.obtafen.platformapi.user.UserToken;
import com.carozhu.rxhttp.ApiHelper;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class FeedbackManager extends BaseManager implements IFeedBackApi {

    /**
     * Holder idiom: the JVM creates INSTANCE when the first getInstance call loads this nested
     * class, and class initialization makes that creation happen once.
     */
    private static class ApiManagerHolder {
        private static final IFeedBackApi INSTANCE = new FeedbackManager();
    }

    public static IFeedBackApi getInstance() {
        return ApiManagerHolder.INSTANCE;
    }

    /**
     * Public, so instances beyond the singleton can be built; each one runs init() right after the
     * BaseManager constructor, before any request method on it can be called.
     */
    public FeedbackManager() {
        super();
        init();
    }

    @Override
    public Observable<BaseResponse> getCheckUserCanCommitFeedbackObs() {
        String appid = platformBuilder.getAppId();
        // Seconds, not milliseconds: 12345678 ms becomes "12345". The timestamp, sign and token
        // are captured when this method is called, not at subscription, so the retries below
        // resend the same values.
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = getSign(timestamp,true);
        UserToken userToken = userManager.getUserToken();
        String uid = userToken.getUid();
        String apiToken = userToken.getApi_token();
        // RetryWithDelay(3, 2) resubscribes up to 3 more times, pausing 2 seconds before each, and
        // passes the error downstream once those run out.
        return ApiHelper.getInstance().getAPIService(FeedbackApiService.class)
                .checkUserCanCommitFeedback(
                        timestamp,
                        appid,
                        sign,
                        uid,
                        apiToken
                )
                .retryWhen(new RetryWithDelay(3,2))
                .compose(RxSchedulersHelper.io_main());
    }

    /**
     * Unlike the check and commit calls, neither this list query nor getFeedbackFQAType applies
     * io_main, so the subscriber chooses the threads.
     */
    @Override
    public Observable<BaseResponse<List<SupportProduct>>> getSupportProductList() {
        String appid = platformBuilder.getAppId();
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = getSign(timestamp,true);
        UserToken userToken = userManager.getUserToken();
        String uid = userToken.getUid();
        String apiToken = userToken.getApi_token();
        return ApiHelper.getInstance().getAPIService(FeedbackApiService.class)
                .getSurportProductList(
                        timestamp,
                        appid,
                        sign,
                        uid,
                        apiToken
                )
                .retryWhen(new RetryWithDelay(3,2));
    }

    @Override
    public Observable<BaseResponse<List<FeedbackFQAType>>> getFeedbackFQAType() {
        String appid = platformBuilder.getAppId();
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = getSign(timestamp,true);
        UserToken userToken = userManager.getUserToken();
        String uid = userToken.getUid();
        String apiToken = userToken.getApi_token();
        return ApiHelper.getInstance().getAPIService(FeedbackApiService.class)
                .getFeedbackFQAType(
                        timestamp,
                        appid,
                        sign,
                        uid,
                        apiToken
                )
                .retryWhen(new RetryWithDelay(3,2));
    }

    /**
     * Sends the given body unchanged with the same auth values; the V2 overloads differ only in
     * body type and, for the two-argument one, in filling the image field first.
     */
    @Override
    public Observable<BaseResponse> commitFeedback(FeedbackCommitBody feedbackCommitBody) {
        String appid = platformBuilder.getAppId();
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = getSign(timestamp,true);
        UserToken userToken = userManager.getUserToken();
        String uid = userToken.getUid();
        String apiToken = userToken.getApi_token();
        return ApiHelper.getInstance().getAPIService(FeedbackApiService.class)
                .commitFeedback(
                        timestamp,
                        appid,
                        sign,
                        uid,
                        apiToken,
                        feedbackCommitBody
                )
                .retryWhen(new RetryWithDelay(3,2))
                .compose(RxSchedulersHelper.io_main());
    }

    @Override
    public Observable<BaseResponse> commitFeedbackV2(FeedbackCommitBodyV2 feedbackCommitBodyV2) {
        String appid = platformBuilder.getAppId();
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = getSign(timestamp,true);
        UserToken userToken = userManager.getUserToken();
        String uid = userToken.getUid();
        String apiToken = userToken.getApi_token();
        return ApiHelper.getInstance().getAPIService(FeedbackApiService.class)
                .commitFeedbackV2(
                        timestamp,
                        appid,
                        sign,
                        uid,
                        apiToken,
                        feedbackCommitBodyV2
                )
                .retryWhen(new RetryWithDelay(3,2))
                .compose(RxSchedulersHelper.io_main());
    }

    /**
     * Fills the body's image field before sending, so the FeedbackCommitBodyV2 the caller passed
     * in is changed too; after that the request is the same as the single-argument overload.
     */
    @Override
    public Observable<BaseResponse> commitFeedbackV2(FeedbackCommitBodyV2 feedbackCommitBodyV2, List<String> imageList) {
        String appid = platformBuilder.getAppId();
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = getSign(timestamp,true);
        StringBuilder imageUrl = new StringBuilder();
        UserToken userToken = userManager.getUserToken();
        String uid = userToken.getUid();
        // Each name becomes appid/uid/name, joined by commas with none trailing: appid A, uid 7
        // and names [x.png, y.png] give "A/7/x.png,A/7/y.png". An empty list adds no entries at
        // all.
        for (int i = 0; i < imageList.size(); i++) {
            String url = appid + "/" + uid + "/" + imageList.get(i);
            if (i > 0) {
                imageUrl.append(",");
            }
            imageUrl.append(url);
        }
        feedbackCommitBodyV2.setImage(imageUrl.toString());

        String apiToken = userToken.getApi_token();
        return ApiHelper.getInstance().getAPIService(FeedbackApiService.class)
                .commitFeedbackV2(
                        timestamp,
                        appid,
                        sign,
                        uid,
                        apiToken,
                        feedbackCommitBodyV2
                )
                .retryWhen(new RetryWithDelay(3,2))
                .compose(RxSchedulersHelper.io_main());
    }
}
