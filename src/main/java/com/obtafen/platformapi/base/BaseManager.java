/*
 * Base for manager classes. init wires in the platform configuration, the MMKV store and the user
 * manager, and getSign builds the request signature. addDispose and unDispose collect and release
 * RxJava subscriptions. init must run before getSign, because platformBuilder and userManager stay
 * null until init assigns them.
 */
package com.obtafen.platformapi.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.obtafen.platformapi.PlatformBuilder;
import com.dorbevo.common.utils.data.ByteUtil;
import com.obtafen.platformapi.user.IUserManager;
import com.obtafen.platformapi.user.UserManager;
import com.obtafen.platformapi.user.UserToken;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

abstract public class BaseManager {

    protected Context context;
    protected final Gson mGson = new Gson();
    protected PlatformBuilder platformBuilder;
    protected MMKV mmkv;
    protected IUserManager userManager;
    protected CompositeDisposable mCompositeDisposable;

    /**
     * MMKV.initialize must precede defaultMMKV, since the default instance cannot open before the
     * library has a root directory. Returning this lets the call be chained.
     */
    public BaseManager init() {
        platformBuilder = PlatformBuilder.Companion.getInstance();
        context = platformBuilder.getApplication();
        String rootDir = MMKV.initialize(context);
        System.out.println("mmkv root: " + rootDir);

        mmkv = MMKV.defaultMMKV();
        userManager = UserManager.getInstance();
        return this;
    }

    /**
     * Joins appId and requestArgs, and also uid and api_token only when needSign is true and both
     * are non-empty. It then runs a MAC keyed by the app secret, hex-encodes the digest and
     * Base64-encodes that hex text. Example: appId A, args x, uid u, token t gives the signed text
     * Axut. A rejected key or algorithm yields an empty string.
     */
    public String getSign(String requestArgs, boolean needSign) {
        StringBuffer sb = new StringBuffer();
        String result = "";
        sb.append(platformBuilder.getAppId()).append(requestArgs);
        String uid = "";
        String api_token = "";
        if (needSign) {
            UserToken userToken = userManager.getUserToken();
            if (userToken != null) {
                uid = userToken.getUid();
                api_token = userToken.getApi_token();
            } else {
                // Fails at once rather than signing without credentials.
                throw new RuntimeException("Please first Login");
            }
        }
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(api_token)) {
            sb.append(uid).append(api_token);
        }
        requestArgs = sb.toString();
        try {
            Mac mac = Mac.getInstance(platformBuilder.getSignAlgorithm());
            SecretKeySpec secretKeySpec = new SecretKeySpec(platformBuilder.getAppSecret().getBytes(), platformBuilder.getSignAlgorithm());
            mac.init(secretKeySpec);
            result = Base64.encodeToString(ByteUtil.byteArrayToHexString(mac.doFinal(requestArgs.getBytes())).getBytes(), Base64.NO_WRAP);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return result;
    }
    public void addDispose(Disposable disposable) {
        if(mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }
    /**
     * clear disposes every collected subscription but keeps the container, so addDispose still
     * works afterwards.
     */
    public void unDispose() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }
}
