/*
 * Adds common headers to every outgoing request and holds a response check that turns known status
 * codes into local broadcasts. intercept copies the builder-supplied header map onto the request.
 * It then appends the app id from NetConfigure and a server-adjusted timestamp before passing the
 * request on. interceptResponse buffers a 200 body and reads its code field. Depending on that
 * code, it broadcasts a force-logout, token-expired, account-moved or gap-time-update action
 * through LocalBroadcastManager. isPlaintext keeps binary bodies out of that step.
 */
package com.dorbevo.net.base;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorbevo.common.utils.json.GsonHelper;
import com.dorbevo.common.utils.log.DorbevoLog;
import com.dorbevo.eventtracking.EventTrackingApi;
import com.dorbevo.net.bean.BaseResponse;
import com.dorbevo.net.bean.StateCode;
import com.dorbevo.net.bean.entity.AccountMoveResult;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class HttpCommonInterceptor implements Interceptor {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private Context mContext;
    /**
     * Extra headers from the Builder; every entry is added to each request, in HashMap iteration
     * order.
     */
    private Map<String, String> mHeaderParams;

    public HttpCommonInterceptor() {
    }

    public HttpCommonInterceptor(Context context, Map<String, String> headerParams) {
        this.mContext = context;
        this.mHeaderParams = headerParams;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = null;
        try {
            Request.Builder builder = chain.request().newBuilder();
            Set<Map.Entry<String, String>> entrySet = mHeaderParams.entrySet();
            Iterator<Map.Entry<String, String>> iterator = entrySet.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                builder.addHeader(entry.getKey(), entry.getValue());
            }
            // Seconds since the epoch plus the gap time from EventTrackingApi; for example
            // 12,345,678 ms with a gap of -5 gives 12,345 - 5 = 12,340.
            long nowTime = (System.currentTimeMillis() / 1000) + EventTrackingApi.getInstance().getGapTime();
            // addHeader appends rather than replaces, so a request already carrying appid or
            // timestamp would send both values.
            builder.addHeader(ApiConstant.API_KEY_APP_ID, NetConfigure.getInstance().getAppId());
            builder.addHeader(ApiConstant.API_KEY_TIMESTAMP, String.valueOf(nowTime));
            response = chain.proceed(builder.build());

        } catch (Exception e) {
            DorbevoLog.printStackTrace(e);
        }

        if (response == null) throw new IOException("Canceled");

        return response;
    }

    private void interceptResponse(Response response) {
        // Only successful responses are inspected; null and any non-200 code return at once.
        if (response == null || response.code() != 200) return;

        try {
            ResponseBody responseBody = response.body();
            long contentLength = responseBody.contentLength();
            BufferedSource source = responseBody.source();
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.buffer();

            Charset charset = UTF8;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                // A declared charset wins; a content type with no charset parameter keeps UTF-8.
                charset = contentType.charset(UTF8);
            }

            // Bodies with content length 0 and bodies whose sample looks binary are skipped; an
            // unknown length of -1 still passes.
            if (isPlaintext(buffer) && contentLength != 0) {
                // Reading from a clone leaves the buffered bytes in place, so the body can still
                // be consumed downstream.
                String result = buffer.clone().readString(charset);

                Gson gson = new Gson();
                BaseResponse baseResponse = GsonHelper.convertJson(result, BaseResponse.class);
                // Codes are checked in order: login elsewhere, then token expired or uid parameter
                // error, then account data moved, then request time error; only the first match
                // broadcasts, and other codes do nothing.
                if (baseResponse != null && baseResponse.getCode() == StateCode.OTHER_PLACE_LOGIN.code) {
                    sendBroadcast("com.danale.video.force_logout");
                } else if (baseResponse != null && (baseResponse.getCode() == StateCode.TOKEN_EXPIRED.code ||
                        baseResponse.getCode() == StateCode.UID_PARAM_ERROR.code)) {
                    sendBroadcast("com.dorbevo.token_expire");
                } else if (baseResponse != null && baseResponse.getCode() == StateCode.ACCOUNT_DATA_MOVED.code) {
                    // Parsed again with a typed TypeToken so data comes back as AccountMoveResult,
                    // which the casts below rely on.
                    baseResponse = gson.fromJson(result, new TypeToken<BaseResponse<AccountMoveResult>>() {
                    }.getType());
                    if (baseResponse != null && baseResponse.getData() != null) {
                        sendAccountMoveBroadcast("com.dorbevo.account_move", ((AccountMoveResult) baseResponse.getData()).getAccount(), ((AccountMoveResult) baseResponse.getData()).getCountry());
                    }
                } else if (baseResponse != null && baseResponse.getCode() == StateCode.REQUEST_TIME_ERROR.code) {
                    sendBroadcast("com.dorbevo.update_gap_time");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendBroadcast(String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    /**
     * Receivers read the moved account and its country code from the extras named DATA_KEY_ACCOUNT
     * and DATA_KEY_COUNTRY_CODE.
     */
    private void sendAccountMoveBroadcast(String action, String account, String countryCode) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtra(ApiConstant.DATA_KEY_ACCOUNT, account);
        intent.putExtra(ApiConstant.DATA_KEY_COUNTRY_CODE, countryCode);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    /**
     * Returns true if the body in question probably contains human readable text. Uses a small sample
     * of code points to detect unicode control characters commonly used in binary file signatures.
     */
    static boolean isPlaintext(Buffer buffer) throws EOFException {
        try {
            Buffer prefix = new Buffer();
            // Samples at most 64 bytes and decodes at most 16 code points; for a 10-byte body all
            // 10 bytes are copied and the loop stops when they run out.
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                // Tab, newline and carriage return are ISO controls but also whitespace, so they
                // pass; a NUL or other control character marks the body as binary.
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false; // Truncated UTF-8 sequence.
        }
    }

    /**
     * A repeated addHeader key keeps only the last value, since the map's put replaces it.
     */
    public static final class Builder {
        private Context mContext;
        private Map<String, String> mHeaderParams;

        public Builder() {
            mHeaderParams = new HashMap<>();
        }

        public Builder addContext(Context context) {
            mContext = context;
            return this;
        }

        public Builder addHeader(String key, String value) {
            mHeaderParams.put(key, value);
            return this;
        }

        public HttpCommonInterceptor build() {
            return new HttpCommonInterceptor(mContext, mHeaderParams);
        }
    }
}
