/*
 * Keeps push and message state on the device in the inherited mmkv store and decides whether a
 * push token should be registered with the server. For each push channel, a stored token, a flag
 * saying it was sent, and the configured channel together gate registration. The message list is
 * cached as one JSON string, merged by id, beside a separately stored unread counter; the
 * notification on/off switch is kept here too.
 */
package com.obtafen.platformapi.message;

import android.text.TextUtils;
import android.util.Log;

import com.obtafen.platformapi.base.BaseManager;
import com.obtafen.platformapi.bean.MessageData;
import com.obtafen.platformapi.define.MessageReadStatus;
import com.obtafen.platformapi.define.PushSupportName;
import com.obtafen.platformapi.tools.GsonHelper;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MessageLocalManager extends BaseManager implements IMessageLocal {
    private static final String TAG = "MessageLocal";


    private static class ApiManagerHolder {
        private static final IMessageLocal INSTANCE = new MessageLocalManager();

    }

    public static IMessageLocal getInstance() {
        return ApiManagerHolder.INSTANCE;
    }

    public MessageLocalManager() {
        init();
    }

    /**
     * 判断是否需要注册友盟推送
     *
     * @param shouldUpdate
     * @return
     */
    @Override
    public boolean isAllowRegisterUmengPush(boolean shouldUpdate) {
        // Returns true only if the user is logged in, a token is stored, the token was never sent
        // or shouldUpdate is set, and the configured channel is empty or equals
        // PushSupportName.Umeng. For example, logged in with a stored token already sent and
        // shouldUpdate false gives false.
        if (!userManager.isLogin()) {
            return false;
        }
        String deviceToken = getUmengToken();   //获取umeng token
        // A token that was never saved reads back as the default empty string and is refused here.
        if (deviceToken.isEmpty()) {
            return false;
        }
        boolean hasRegistPush = putUmengTokenStatu(); //友盟token 是否已经存到app 后台

        if (hasRegistPush && !shouldUpdate) {  //token 已经存到 app 后台
            Log.i(TAG, "Umeng  deviceToken have put to obtafen application server and dont update");
            return false;
        } else {

            String configurePushChannel = getConfigurePushChannel();

            if (TextUtils.isEmpty(configurePushChannel)) {  //没有配置 推送渠道
                return true;
            } else {
                return configurePushChannel.equals(PushSupportName.Umeng);
            }
        }
    }


    /**
     * 判断是否需要注册 Firebase 推送
     */
    public void isAllowRegisterFCMPush(boolean shouldUpdate, CallbackDisposable callbackDisposable) {
        // The result arrives later on the task listener, so this method returns at once and
        // reports only through callbackDisposable; on the logged-out, already-sent-without-update
        // and other-channel paths no callback fires at all.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(task -> {  //firebase 是异步的！
                    if (!task.isSuccessful()) {
                        callbackDisposable.firebasTaskFail();
                        return;
                    }
                    // requireNonNull throws inside the listener if a successful task carries no
                    // result.
                    String deviceToken = Objects.requireNonNull(task.getResult()).getToken();
                    // The token is saved before the login check, so it is kept even when the user
                    // is logged out.
                    saveFCMToken(deviceToken);
                    Log.i(TAG, "onSuccess, FCM - deviceToken is " + deviceToken);

                    if (!userManager.isLogin()) {   //user has loginout
                        return;
                    }

                    boolean hasRegistPush = putFCMTokenStatu();

                    if (hasRegistPush && !shouldUpdate) {
                        Log.i(TAG, "FCM  deviceToken have put to obtafen application server and dont update");
                        return;
                    } else {
                        String configurePushChannel = getConfigurePushChannel();
                        if (TextUtils.isEmpty(configurePushChannel)) {
                            callbackDisposable.firebaseTaskSuccess(deviceToken);
                        } else {
                            if (configurePushChannel.equals(PushSupportName.FCM)) { //还是 FCM 账号
                                callbackDisposable.firebaseTaskSuccess(deviceToken);

                            } else {
                                return;
                            }
                        }
                    }

                });
    }

    @Override
    public String getEffectPushChannel() {
        // effectPushChannel is stored apart from configurePushChannel; only the configured one is
        // read by the registration checks above.
        return mmkv.decodeString("effectPushChannel", "");
    }

    @Override
    public void setEffectPushChannel(String channelType) {
        mmkv.encode("effectPushChannel", channelType);
    }

    @Override
    public void setConfigurePushChannel(String channelType) {
        mmkv.encode("configurePushChannel", channelType);
    }

    @Override
    public String getConfigurePushChannel() {
        return mmkv.decodeString("configurePushChannel", "");
    }

    /**
     * 用户消息列表---本地缓存
     *
     * @param messageDataList
     */

    @Override
    public void cacheUserMessageList(List<MessageData> messageDataList) {
        // The whole list is serialised and replaces the previous cache on every call.
        mmkv.encode("cacheUserMessageData", GsonHelper.toJsonString(messageDataList));
    }

    @Override
    public List<MessageData> getCacheMessageDataList() {
        // A missing or empty cache yields a new mutable ArrayList, so callers can add to the
        // result.
        String cacheUserMessageData = mmkv.decodeString("cacheUserMessageData", null);
        if (TextUtils.isEmpty(cacheUserMessageData)) {
            return new ArrayList<>();
        } else {
            return GsonHelper.parserJsonToArrayBeans(cacheUserMessageData, MessageData.class);
        }
    }


    @Override
    public List<MessageData> updateCacheMessageDataList(List<MessageData> messageDataList) {
        // Merges by id: an input item is appended only if no listed item has its id, and the
        // cached copy is kept, not replaced. For example, cache ids [1, 2] and input [2, 3] give
        // [1, 2, 3]. When the cache starts empty, the input is taken whole without this check.
        List<MessageData> cacheMessageDataList = getCacheMessageDataList();
        if (cacheMessageDataList.size() == 0) {
            cacheMessageDataList.addAll(messageDataList);
            cacheUserMessageList(cacheMessageDataList);
            return cacheMessageDataList;
        } else {

            for (MessageData messageData : messageDataList) {
                int cacheMessageId = messageData.getId();
                boolean hasExist = false;
                for (MessageData cachedData : cacheMessageDataList) {
                    if (cachedData.getId() == cacheMessageId) {
                        hasExist = true;
                        break;
                    }
                }

                if (!hasExist) {
                    cacheMessageDataList.add(messageData);
                }

            }
        }
        cacheUserMessageList(cacheMessageDataList);
        return cacheMessageDataList;
    }

    @Override
    public int getUnReadMessageSize() {
        List<MessageData> cacheMessageDataList = getCacheMessageDataList();
        // The counter is reported only while messages are cached, so an empty cache gives 0
        // whatever unReadNumber holds; decodeInt without a default returns 0 for a key never
        // written.
        if (cacheMessageDataList == null || cacheMessageDataList.size() == 0) {
            return 0;
        } else {
            return mmkv.decodeInt("unReadNumber");
        }
    }

    @Override
    public boolean updateMessageReaded(int msgId) {
        // Marks the matching cached message as read and saves the list; returns true if the
        // message was already read or the id was found.
        List<MessageData> cacheMessageDataList = getCacheMessageDataList();
        if (cacheMessageDataList == null || cacheMessageDataList.size() == 0) {
            return false;
        } else {
            boolean hasExist = false;
            boolean wasRead = false;
            for (MessageData messageData : cacheMessageDataList) {
                int messageId = messageData.getId();
                if (messageId == msgId) {
                    wasRead = messageData.getStatus() == MessageReadStatus.msg_readed;
                    messageData.setStatus(MessageReadStatus.msg_readed);
                    hasExist = true;
                    break;
                }
            }
            cacheUserMessageList(cacheMessageDataList);
            int unReadNumber = mmkv.decodeInt("unReadNumber");
            // The unread count drops by one, also when the id was not found but not for a message
            // already read, and never goes below 0: 5 becomes 4, and 1 or 0 becomes 0.
            if (wasRead) {
                return true;
            }
            if (unReadNumber > 1) {
                updateMessageUnReadSize(unReadNumber - 1);
            } else {
                updateMessageUnReadSize(0);
            }
            return hasExist;
        }
    }

    @Override
    public void updateMessageUnReadSize(int size) {
        mmkv.encode("unReadNumber", size);
    }

    @Override
    public void putFCMTokenStatu(boolean statu) {
        // These flags record whether each token was sent to the server; the checks above read them
        // with false as default, so nothing counts as sent until set.
        mmkv.encode("putFCMTokenStatu", statu);
    }

    @Override
    public boolean putFCMTokenStatu() {
        return mmkv.decodeBool("putFCMTokenStatu", false);
    }

    @Override
    public void saveFCMToken(String token) {
        mmkv.encode("saveFCMToken", token);
    }

    @Override
    public String getFCMToken() {
        return mmkv.decodeString("saveFCMToken", "");
    }

    @Override
    public void putUmengTokenStatu(boolean statu) {
        mmkv.encode("putUmengTokenStatu", statu);
    }

    @Override
    public boolean putUmengTokenStatu() {
        return mmkv.decodeBool("putUmengTokenStatu", false);
    }

    @Override
    public void saveUmengToken(String token) {
        mmkv.encode("saveUmengToken", token);
    }

    @Override
    public String getUmengToken() {
        return mmkv.decodeString("saveUmengToken", "");
    }

    /**
     * 是否开启 消息推送通知  默认是true 开启
     *
     * @return
     */
    @Override
    public boolean isOpenNotifycationPush() {
        return mmkv.decodeBool("user_OpenNotifycationPush", true);
    }

    @Override
    public void openNotifycationPush(boolean statu) {
        mmkv.encode("user_OpenNotifycationPush", statu);
    }

    /**
     * Carries the asynchronous outcome of isAllowRegisterFCMPush: success with the token to
     * register, or failure when the token task failed.
     */
    public interface CallbackDisposable {
        void firebaseTaskSuccess(String deviceToken);  //谷歌的 deviceToken 请求是异步 不是立即执行的

        void firebasTaskFail();
    }

}
