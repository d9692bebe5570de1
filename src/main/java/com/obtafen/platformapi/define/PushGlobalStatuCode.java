/*
 * Int push status codes in the 2000 range, one constant for each kind of push.
 */
package com.obtafen.platformapi.define;

public @interface PushGlobalStatuCode {

    int generalSystemMessagePushCode = 2000;
    int accountOtherLoginPushCode = 2011;
    int handleFeedbackPushCode = 2008;
    int systemActivityPushCode = 2017;
    int WarrantyReviewPushCode = 2018;
    int freeTryoutPushCode = 2019;
}
