/*
 * Callback-based contract for the user's server-side message box: paged listing and unread counts
 * by type, deleting one or all messages, marking one or all as read, and registering a push token
 * with language, screen and type. Each call returns a Disposable for cancelling it.
 */
package com.obtafen.platformapi.message;

import com.obtafen.platformapi.bean.BaseResponse;
import com.obtafen.platformapi.bean.MessageData;
import com.obtafen.platformapi.bean.UnReadMsgNumBean;
import com.carozhu.rxhttp.callback.RequestCallback;

import io.reactivex.disposables.Disposable;

import java.util.List;

public interface IMessageApi {

    Disposable getMessageList(int page, int size, int type, RequestCallback<BaseResponse<List<MessageData>>> callback);

    Disposable getMessageUnReadSize(int type, RequestCallback<BaseResponse<UnReadMsgNumBean>> callback);

    Disposable deleteMessage(String msg_id, int type, RequestCallback<BaseResponse> callback);

    Disposable deleteAllMessage(RequestCallback<BaseResponse> callback);

    Disposable readAllMessage(RequestCallback<BaseResponse> callback);

    Disposable flagMessageReaded(String msg_id, int readstatus, RequestCallback<BaseResponse> callback);

    Disposable userPutPushToken(String language,String screen,int type,String pushToken,RequestCallback<BaseResponse> callback);
}
