/*
 * Implements the storage and upload contracts. Storage calls run the asynchronous
 * EventTrackingDataApi streams through RxUtil.wrapperObservable and pass each outcome to the
 * caller's listener as a numeric code or a list. Upload serializes events, encrypts them and posts
 * them through EventTrackingService. Listeners receive 1 for success and 2 for failure throughout,
 * and any listener argument may be null. Upload starts in uploadEventTrackingData, which builds
 * and encrypts the payload, and continues in sendEventTrackingData, which makes the network call.
 */
package com.dorbevo.data;

import com.dorbevo.common.utils.collection.CollectionUtil;
import com.dorbevo.common.utils.encrypt.AESUtil;
import com.dorbevo.common.utils.encrypt.MD5Util;
import com.dorbevo.common.utils.encrypt.SHAUtil;
import com.dorbevo.common.utils.json.GsonHelper;
import com.dorbevo.common.utils.json.JsonUtil;
import com.dorbevo.common.utils.log.DorbevoLog;
import com.dorbevo.common.utils.tool.RxUtil;
import com.dorbevo.data.entity.DbEventData;
import com.dorbevo.data.entity.EventData;
import com.dorbevo.data.entity.EventDataProperty;
import com.dorbevo.data.listener.OnActionListener;
import com.dorbevo.data.listener.OnGetDbEventDataListener;
import com.dorbevo.data.listener.OnUploadEventDataListener;
import com.dorbevo.eventtracking.EventTrackingApi;
import com.dorbevo.helper.EventHelper;
import com.dorbevo.net.base.NetConfigure;
import com.dorbevo.net.eventtracking.EventTrackingService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observer;

public class EventTrackingDelegate extends IEventTrackingDelegate {

    @Override
    public void addEventData(DbEventData dbEventData, OnActionListener onActionListener) {
        // Passing true makes the insert run on subscription. Because that stream emits true
        // whenever the insert completes, the listener sees 1 on success and 2 only when an error
        // reaches onError.
        RxUtil.wrapperObservable("", EventTrackingDataApi.getInstance().addEventTracking(true, dbEventData), new Observer<Boolean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (onActionListener != null) {
                    onActionListener.onAction(2);
                }
            }

            @Override
            public void onNext(Boolean result) {
                if (onActionListener != null) {
                    onActionListener.onAction(result ? 1 : 2);
                }
            }
        });
    }

    @Override
    public void removeEventData(List<DbEventData> removeEventDataList, OnActionListener onActionListener) {
        // An empty list makes the stream emit false, so the listener gets 2 for it, and 1 once
        // every non-null entry has been deleted.
        RxUtil.wrapperObservable("", EventTrackingDataApi.getInstance().removeEventTracking(true, removeEventDataList), new Observer<Boolean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (onActionListener != null) {
                    onActionListener.onAction(2);
                }
            }

            @Override
            public void onNext(Boolean result) {
                if (onActionListener != null) {
                    onActionListener.onAction(result ? 1 : 2);
                }
            }
        });
    }

    @Override
    public void getAllEventData(OnGetDbEventDataListener onGetEventDataListener) {
        RxUtil.wrapperObservable("", EventTrackingDataApi.getInstance().getAllEventTracking(true), new Observer<List<DbEventData>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A failed query is reported as an empty list, so the listener cannot tell an
                // error from having no stored events.
                if (onGetEventDataListener != null) {
                    onGetEventDataListener.onGetDbEventData(new ArrayList<>());
                }
            }

            @Override
            public void onNext(List<DbEventData> dbEventDataList) {
                if (onGetEventDataListener != null) {
                    onGetEventDataListener.onGetDbEventData(dbEventDataList);
                }
            }
        });
    }

    @Override
    public void getLimitEventData(int limitCount, int time, OnGetDbEventDataListener onGetEventDataListener) {
        RxUtil.wrapperObservable("", EventTrackingDataApi.getInstance().getLimitEventTracking(true, limitCount, time), new Observer<List<DbEventData>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Errors here likewise become an empty list.
                if (onGetEventDataListener != null) {
                    onGetEventDataListener.onGetDbEventData(new ArrayList<>());
                }
            }

            @Override
            public void onNext(List<DbEventData> dbEventDataList) {
                if (onGetEventDataListener != null) {
                    onGetEventDataListener.onGetDbEventData(dbEventDataList);
                }
            }
        });
    }

    /**
     * Each property is first logged as pretty-printed JSON, then all of them are packed into one
     * NSEvInfo message. A null message means nothing can be sent, and the listener gets 2.
     */
    @Override
    public void uploadEventTrackingData(List<EventDataProperty> uploadEventDataList, OnUploadEventDataListener onUploadEventDataListener) {
        for (EventDataProperty eventDataProperty : CollectionUtil.safeFor(uploadEventDataList)) {
            DorbevoLog.d("-->> debug EventTrackingDelegate uploadEventTrackingData: pbEventDataBuf 0 eventDataProperty:\n" + JsonUtil.toPrettyFormat(GsonHelper.convertToJson(eventDataProperty)));
        }
        EventData.NSEvInfo pbEventDataBuf = EventHelper.createPbEventData(EventTrackingApi.getInstance().getContext(), uploadEventDataList);
        DorbevoLog.d("-->> debug EventTrackingDelegate uploadEventTrackingData: pbEventDataBuf 1");
        if (pbEventDataBuf != null) {
            // The serialized bytes are hashed once, and the same MD5 string both derives the
            // encryption key and travels with the request as its checksum.
            byte[] bytes = pbEventDataBuf.toByteArray();
            String md5 = MD5Util.MD5Hash(bytes);
            // The AES key is an HMAC of the payload digest keyed with the app secret
            String encryptKey = SHAUtil.HMACMD5(NetConfigure.getInstance().getAppSecret(), md5);
            DorbevoLog.d("-->> debug EventTrackingDelegate uploadEventTrackingData: pbEventDataBuf 3:\n" + Arrays.toString(bytes) + " md5=" + md5);
            // The serialized message bytes are encrypted in CTR mode with the derived key, and the
            // app id is passed as the second argument.
            byte[] encryptEventDataBuf = AESUtil.encryptCTR(encryptKey, NetConfigure.getInstance().getAppId(), bytes);
            DorbevoLog.d("-->> debug EventTrackingDelegate uploadEventTrackingData: 4: cipherData=" + Arrays.toString(encryptEventDataBuf));
            // md5 becomes checkSumValue, the digest of the unencrypted payload.
            sendEventTrackingData(encryptEventDataBuf, md5, onUploadEventDataListener);
        } else {
            if (onUploadEventDataListener != null) {
                onUploadEventDataListener.onUploadEventData(2);
            }
        }
    }

    /**
     * Sends the ciphertext and checksum and reports at most one code to the listener on each path.
     * Null input, a thrown exception or a transport failure give 2; otherwise the code is 1 or 2
     * depending on the HTTP response.
     */
    private void sendEventTrackingData(byte[] encryptEventDataBuf, String checkSumValue, final OnUploadEventDataListener onUploadEventDataListener) {
        if (encryptEventDataBuf == null) {
            if (onUploadEventDataListener != null) {
                onUploadEventDataListener.onUploadEventData(2);
            }
            return;
        }

        DorbevoLog.d("-->> debug EventTrackingDelegate sendEventTrackingData: ");
        try {
            // Any exception thrown while creating or enqueuing the call is caught below and
            // reported as 2.
            Call<ResponseBody> responseBodyCall = EventTrackingService.getInstance().sendEventTrackingData(encryptEventDataBuf, checkSumValue);
            // enqueue returns at once, and the result arrives later through one of the two
            // callbacks, so this method never reports success itself.
            responseBodyCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    DorbevoLog.d("-->> debug EventTrackingDelegate sendEventTrackingData onResponse: status="
                            + (response == null ? -1 : response.code()));
                    if (onUploadEventDataListener != null) {
                        // isSuccessful holds only for HTTP status codes 200 to 299. Any other
                        // status, or a null response, counts as failure (2).
                        onUploadEventDataListener.onUploadEventData(response != null && response.isSuccessful() ? 1 : 2);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                    DorbevoLog.d("-->> debug EventTrackingDelegate sendEventTrackingData onFailure: ");
                    if (onUploadEventDataListener != null) {
                        onUploadEventDataListener.onUploadEventData(2);
                    }
                }
            });
        } catch (Exception e) {
            DorbevoLog.printStackTrace(e);
            if (onUploadEventDataListener != null) {
                onUploadEventDataListener.onUploadEventData(2);
            }
        }
    }
}
