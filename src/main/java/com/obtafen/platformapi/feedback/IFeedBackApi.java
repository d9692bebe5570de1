/*
 * Feedback operations as Observables of BaseResponse: checking that the user may submit, listing
 * products and FAQ types, and submitting feedback in a V1 or V2 body.
 */
package com.obtafen.platformapi.feedback;

import com.obtafen.platformapi.bean.BaseResponse;
import com.obtafen.platformapi.bean.FeedbackFQAType;
import com.obtafen.platformapi.bean.SupportProduct;
import com.obtafen.platformapi.body.FeedbackCommitBody;
import com.obtafen.platformapi.body.FeedbackCommitBodyV2;

import io.reactivex.Observable;

import java.util.List;

public interface IFeedBackApi {
    public Observable<BaseResponse> getCheckUserCanCommitFeedbackObs();

    public Observable<BaseResponse<List<SupportProduct>>> getSupportProductList();

    public Observable<BaseResponse<List<FeedbackFQAType>>> getFeedbackFQAType();

    public Observable<BaseResponse> commitFeedback(FeedbackCommitBody feedbackCommitBody);

    public Observable<BaseResponse> commitFeedbackV2(FeedbackCommitBodyV2 feedbackCommitBodyV2);

    /**
     * imageList holds file names that the implementation turns into appid/uid/name paths in the
     * body's image field.
     */
    public Observable<BaseResponse> commitFeedbackV2(FeedbackCommitBodyV2 feedbackCommitBodyV2, List<String> imageList);
}
