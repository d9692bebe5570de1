/*
 * Builds signed upload calls for already-encrypted tracking bytes through the Retrofit
 * EventTrackingModule. sendEventTrackingData wraps the bytes in a request body and derives the
 * sign header from the given md5, the app credentials from NetConfigure and a time-adjusted
 * timestamp. It returns the Call without running it. When no module is available, or building the
 * call throws, it returns an inert Call instead of propagating the failure, so callers must handle
 * execute() returning a null Response.
 */
package com.dorbevo.net.eventtracking;

import com.dorbevo.common.utils.encrypt.DorbevoEncrypt;
import com.dorbevo.common.utils.log.DorbevoLog;
import com.dorbevo.eventtracking.EventTrackingApi;
import com.dorbevo.net.base.NetConfigure;
import com.dorbevo.net.base.DorbevoServiceManager;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Timeout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Process-wide singleton that uploads encrypted event-tracking data.
 */
public class EventTrackingService {

    private EventTrackingService() {

    }

    /**
     * The instance is created on the first call, when the holder class is initialized; JVM class
     * initialization makes this happen once even under concurrent calls.
     */
    public static EventTrackingService getInstance() {
        return EventTrackingServiceHolder.INSTANCE;
    }

    private static class EventTrackingServiceHolder {
        private static final EventTrackingService INSTANCE = new EventTrackingService();
    }

    public Call<ResponseBody> sendEventTrackingData(byte[] encryptedData, String md5) {
        if (getModule() == null) {
            // Inert fallback: enqueue never invokes the callback, execute and clone return null,
            // and the call never reports being executed or cancelled.
            return new Call<ResponseBody>() {
                @Override
                public Response<ResponseBody> execute() throws IOException {
                    return null;
                }

                @Override
                public void enqueue(Callback<ResponseBody> callback) {

                }

                @Override
                public boolean isExecuted() {
                    return false;
                }

                @Override
                public void cancel() {

                }

                @Override
                public boolean isCanceled() {
                    return false;
                }

                @Override
                public Call<ResponseBody> clone() {
                    return null;
                }

                @Override
                public Request request() {
                    return null;
                }

                @Override
                public Timeout timeout() {
                    return Timeout.NONE;
                }
            };
        }

        RequestBody requestBody = createRequestBody(encryptedData);
        // getModule is queried again here rather than reused from the check above. Any exception
        // from building the call or the sign is logged and falls through to the inert Call below.
        try {
            return getModule().sendEventTrackingData(requestBody, md5, createSign(md5));
        } catch (Exception ex) {
            DorbevoLog.printStackTrace(ex);
        }
        return new Call<ResponseBody>() {
            @Override
            public Response<ResponseBody> execute() throws IOException {
                return null;
            }

            @Override
            public void enqueue(Callback<ResponseBody> callback) {

            }

            @Override
            public boolean isExecuted() {
                return false;
            }

            @Override
            public void cancel() {

            }

            @Override
            public boolean isCanceled() {
                return false;
            }

            @Override
            public Call<ResponseBody> clone() {
                return null;
            }

            @Override
            public Request request() {
                return null;
            }

            @Override
            public Timeout timeout() {
                return Timeout.NONE;
            }
        };
    }

    private EventTrackingModule getModule() {
        return DorbevoServiceManager.getInstance().createDataCollect(EventTrackingModule.class);
    }

    private RequestBody createRequestBody(byte[] encryptedData) {
        // The encrypted bytes form the whole body, labelled multipart/form-data.
        return RequestBody.create(MediaType.parse("multipart/form-data"), encryptedData);
    }

    /**
     * The timestamp is in seconds plus EventTrackingApi's gap time: for example 5000123 ms gives
     * 5000, and a gap of 3 gives 5003. The same md5 that is sent as a header is folded into the
     * signature.
     */
    private String createSign(String md5) {
        long timestamp = System.currentTimeMillis() / 1000 + EventTrackingApi.getInstance().getGapTime();
        return DorbevoEncrypt.signWithMd5(NetConfigure.getInstance().getAppSecret(), NetConfigure.getInstance().getAppId(), timestamp, md5);
    }



}
