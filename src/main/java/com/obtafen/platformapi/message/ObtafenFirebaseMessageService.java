/*
 * Base push receiver that routes each incoming data message to an abstract hook chosen by its
 * numeric "code" field, leaving notifications and UI to a subclass. Every data entry is logged
 * first, and then the user's notification switch filters the message. Known codes extract their
 * fields and call the matching hook; an unknown or missing code, or a system or uri message
 * lacking fields, falls back to FCMDefaultMessage. Any exception while parsing or dispatching is
 * printed and the message is dropped.
 */
package com.obtafen.platformapi.message;

import android.util.Log;

import com.obtafen.platformapi.define.PushGlobalStatuCode;
import com.obtafen.platformapi.user.LoginSubject;
import com.obtafen.platformapi.warranty.WarrantyManager;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import io.reactivex.disposables.Disposable;

import java.util.Map;
import java.util.Set;

public abstract class ObtafenFirebaseMessageService extends FirebaseMessagingService {

    private String TAG = ObtafenFirebaseMessageService.class.getSimpleName();
    Disposable pushToken_disposable = null;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "FCM 消息服务已开启");
    }

    @Override
    public void onNewToken(String s) {
        Log.i(TAG, "onNewToken 获取到谷歌到token FCM get Token : " + s);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {

        // getData holds only the data payload, so a message without a data "code" entry goes to
        // FCMDefaultMessage.
        Map<String, String> data = message.getData();
        Set<Map.Entry<String, String>> entries = data.entrySet();
        for (Map.Entry<String, String> entry : entries) {
            String key = entry.getKey();
            String value = entry.getValue();
            Log.i(TAG, "FCM Message key : " + key + " " + "Value : " + value);
        }

        boolean isOpenNotifycationPush = MessageLocalManager.getInstance().isOpenNotifycationPush();
        // When the user has turned push off, every message is dropped here except the 2011
        // other-device login, which ends the session.
        if (!isOpenNotifycationPush && !"2011".equals(data.get("code"))) return;

        try {
            // A code that is present but not an integer makes parseInt throw, so the catch runs
            // and no hook is called, not even FCMDefaultMessage.
            if (data.containsKey("code")) {
                int code = Integer.parseInt(data.get("code"));
                switch (code) {
                    case PushGlobalStatuCode.accountOtherLoginPushCode:     //account logged in on another device
                        // LoginSubject is told of the other-device login before the subclass hook
                        // runs.
                        LoginSubject.getInstance().otherDeviceLogin();
                        AccountOtherLogin();
                        break;
                    case PushGlobalStatuCode.generalSystemMessagePushCode:     //system
                        // Without msg the system message goes to the default hook instead of
                        // passing null.
                        if (message.getData().containsKey("msg")) {
                            String msg = message.getData().get("msg");
                            SystemNotification(msg);
                        } else {
                            FCMDefaultMessage(message);
                        }
                        break;
                    case PushGlobalStatuCode.handleFeedbackPushCode:     //feedback
                        String feedTypeName = data.get("feed_type_name");
                        String content = data.get("content");
                        String feedback_status = data.get("feedback_status");
                        String pro_model = data.get("pro_model");
                        // A missing or non-numeric feedback_status throws here and
                        // FeedbackNotification is skipped; the other fields may reach it as null.
                        int feedbackStatus = Integer.parseInt(feedback_status);
                        FeedbackNotification(feedTypeName, content, feedbackStatus, pro_model);
                        break;
                    case PushGlobalStatuCode.WarrantyReviewPushCode:     //warranty
                        String status = data.get("status");
                        String user_account = data.get("user_account");
                        String product_line = data.get("product_line");
                        String product_name = data.get("product_name");
                        String apply_id = data.get("apply_id");
                        // The hook runs first, then getWarranty is called with a null callback, so
                        // no result comes back to this service.
                        WarrantyReviewNotification(status, product_name);
                        WarrantyManager.getInstance().getWarranty(null);
                        break;
                    case PushGlobalStatuCode.freeTryoutPushCode:     //free renewal
                        // Missing status or product_name is passed on as null.
                        FreeRtyNotification(data.get("status"), data.get("product_name"));
                        break;
                    case PushGlobalStatuCode.systemActivityPushCode:     //message with uri
                        // All three of uri, msg and title must be present; otherwise the default
                        // hook gets the raw message.
                        if (message.getData().containsKey("uri") && message.getData().containsKey("msg") && message.getData().containsKey("title")) {
                            String uri = message.getData().get("uri");
                            String msg = message.getData().get("msg");
                            String title = message.getData().get("title");
                            MessageWithUri(title, msg, uri);
                        } else {
                            FCMDefaultMessage(message);
                        }
                        break;
                    default:
                        FCMDefaultMessage(message);

                }

            } else {
                FCMDefaultMessage(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 普通消息通知
     *
     * @param remoteMessage
     */
    public abstract void FCMDefaultMessage(RemoteMessage remoteMessage);

    /**
     * 别处登陆更新UI
     * {@link LoginSubject}
     *
     */
    public abstract void AccountOtherLogin();

    /**
     * 售后相关消息提醒
     * 会需要更新状态
     *
     * @param statu
     * @param product_name
     */

    public abstract void WarrantyReviewNotification(String statu, String product_name);

    /**
     * 客户反馈消息提醒
     *
     * @param feedTypeName 反馈类型
     * @param content      反馈内容
     * @param statu        反馈状态
     * @param pro_model    产品名称
     */
    public abstract void FeedbackNotification(String feedTypeName, String content, int statu, String pro_model);

    /**
     * 系统消息推送
     *
     * @param msg
     */
    public abstract void SystemNotification(String msg);

    /**
     * 免费换新相关消息提醒
     */
    public abstract void FreeRtyNotification(String status, String product_name);

    /**
     * 开发者自行处理url 的落点
     * @param title
     * @param msg
     * @param uri
     */
    public abstract void MessageWithUri(String title, String msg, String uri);
}
