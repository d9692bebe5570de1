package com.obtafen.platformapi.user;

import android.text.TextUtils;
import android.util.Log;

import com.obtafen.platformapi.api.ApiService;
import com.obtafen.platformapi.api.FileApiService;
import com.obtafen.platformapi.base.BaseManager;
import com.obtafen.platformapi.bean.AliInfo;
import com.obtafen.platformapi.bean.BaseResponse;
import com.obtafen.platformapi.bean.GenerateFileDownloadSignBean;
import com.obtafen.platformapi.bean.RegionNodeBaseUrlBean;
import com.obtafen.platformapi.bean.UploadPreFileSignBean;
import com.obtafen.platformapi.bean.UserInfo;
import com.obtafen.platformapi.body.AliInfoRequest;
import com.obtafen.platformapi.body.ApplyWarrantyBody;
import com.obtafen.platformapi.body.FeedbackCommitBody;
import com.obtafen.platformapi.body.LoginBody;
import com.obtafen.platformapi.body.LoginBodyV2;
import com.obtafen.platformapi.body.LoginSendBody;
import com.obtafen.platformapi.body.LoginVerifyBody;
import com.obtafen.platformapi.body.PasswdResetBody;
import com.obtafen.platformapi.body.RegisterBody;
import com.obtafen.platformapi.body.RegisterSendBody;
import com.obtafen.platformapi.body.RegisterVerifyBody;
import com.obtafen.platformapi.body.UpdateUserinfoBody;
import com.obtafen.platformapi.define.ApiVersion;
import com.obtafen.platformapi.define.HandleCode;
import com.obtafen.platformapi.define.HttpCode;
import com.obtafen.platformapi.define.LoginType;
import com.obtafen.platformapi.rx.ObserverReturn;
import com.obtafen.platformapi.rx.RxSchedulersHelper;
import com.obtafen.platformapi.tools.FileUtils;
import com.obtafen.platformapi.tools.GsonHelper;
import com.obtafen.platformapi.tools.MD5Util;
import com.obtafen.platformapi.tools.SystemUtil;
import com.carozhu.rxhttp.ApiHelper;
import com.carozhu.rxhttp.callback.RequestCallback;
import com.carozhu.rxhttp.exception.ApiException;
import com.carozhu.rxhttp.retrofitOkhttp.RetrofitOkhttpClient;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * The fields context, platformBuilder and userManager and the method getSign are not declared
 * here, so they come through BaseManager; every request reads them, and userManager is the shared
 * store for the token, the user and the cached region nodes.
 */
public class UserApiManager extends BaseManager implements IUserApi {
    /**
     * Tag for the Log.e calls in the account node lookup and in the OAuth login chain.
     */
    private static String TAG = UserApiManager.class.getSimpleName();


    /**
     * Holder is only loaded on the first call, and the JVM initializes a class once, so the shared
     * instance is built once and lazily; the public constructor still lets callers create separate
     * instances.
     */
    public static IUserApi getInstance() {
        return Holder.INSTANCE;
    }


    /**
     * Holder initialization idiom: INSTANCE is created when this nested class is first touched,
     * which is inside getInstance.
     */
    private static class Holder {
        private static final IUserApi INSTANCE = new UserApiManager();
    }

    /**
     * init() is inherited and runs after the superclass constructor, once for each instance
     * created, including the one held by Holder.
     */
    public UserApiManager() {
        super();
        init();
    }

    /**
     * 发送注册邮箱验证码
     */
    @Override
    public Disposable requestRegisterEmailVerifyCode(String email, RequestCallback<BaseResponse> responseRequestCallback) {
        // Called on the caller's thread before any work, so the UI can show progress even if
        // building the request throws.
        responseRequestCallback.startRequesting();
        // The device's country code goes into the body so the server can tie the address to a
        // region.
        String countryCode = SystemUtil.getCountryZipCode(context);
        String app_id = platformBuilder.getAppId();
        // Seconds since the epoch as a decimal string: 12,345,678 ms becomes "12345". The same
        // string is signed and sent, so the two must stay paired.
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        // Calls that send no user token pass false here; every method that sends uid and api_token
        // passes true.
        String sign = getSign(timestamp, false);
        RegisterSendBody registerSendBody = new RegisterSendBody(email, countryCode);
        // Retrofit service from the shared ApiHelper; RetryWithDelay(3, 2) resubscribes after a
        // thrown error, up to three times with two seconds between tries, while a body carrying a
        // failure code is not retried.
        return ApiHelper.getInstance()
                .getAPIService(ApiService.class)
                .requestEmailVerifyCode(timestamp, app_id, sign, registerSendBody)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(baseResponse -> {
                    // completeRequest comes before the success or failure call, so the caller
                    // stops its progress state first; the throwable branch reports only
                    // requestException.
                    responseRequestCallback.completeRequest();
                    int errorCode = baseResponse.getCode();
                    String errorMsg = baseResponse.getMsg();
                    // The server's own result code in the body decides the outcome: an HTTP
                    // response whose code differs from SUCCESS_CODE is passed to requestFailed
                    // with the server's message.
                    if (errorCode == HttpCode.SUCCESS_CODE) {
                        responseRequestCallback.requestSuccess(baseResponse);
                    } else {
                        responseRequestCallback.requestFailed(errorCode, errorMsg);
                    }
                }, throwable -> {
                    // ApiException.handleException maps the throwable, such as a timeout or a
                    // parse error, into the ApiException type the callback expects.
                    throwable.printStackTrace();
                    responseRequestCallback.requestException(ApiException.handleException(throwable));
                });
    }

    /**
     * 验证注册邮箱验证码
     */
    @Override
    public Disposable verifyRegisterEmailCode(String email, String verifyCode, RequestCallback<BaseResponse> responseRequestCallback) {
        // Checks the code sent by requestRegisterEmailVerifyCode against the e-mail; unlike that
        // call, no country code is sent.
        responseRequestCallback.startRequesting();
        String app_id = platformBuilder.getAppId();
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = getSign(timestamp, false);
        // Body holds only the e-mail and the code the user typed.
        RegisterVerifyBody registerVerifyBody = new RegisterVerifyBody(email, verifyCode);
        return ApiHelper.getInstance()
                .getAPIService(ApiService.class)
                .verifyRegisterEmailCode(timestamp, app_id, sign, registerVerifyBody)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(baseResponse -> {
                    // Same reporting order as the other callback requests: completeRequest first,
                    // then success or failure chosen by the body's code.
                    responseRequestCallback.completeRequest();
                    int errorCode = baseResponse.getCode();
                    String errorMsg = baseResponse.getMsg();
                    if (errorCode == HttpCode.SUCCESS_CODE) {
                        responseRequestCallback.requestSuccess(baseResponse);
                    } else {
                        responseRequestCallback.requestFailed(errorCode, errorMsg);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    responseRequestCallback.requestException(ApiException.handleException(throwable));
                });
    }


    /**
     * 注册
     */
    @Override
    public Disposable register(String account, String passwd, String code, RequestCallback<BaseResponse<UserToken>> responseRequestCallback) {
        // Creates the account, then on success stores the returned token and a locally built user,
        // so the new user is logged in without a separate login call.
        responseRequestCallback.startRequesting();
        String countryCode = SystemUtil.getCountryZipCode(context);
        String app_id = platformBuilder.getAppId();
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = getSign(timestamp, false);
        // The password is MD5-hashed here, and the server and the local user record both receive
        // the hash, never the plain text.
        passwd = MD5Util.md5Encode(passwd);
        RegisterBody registerBody = new RegisterBody(account, passwd, 1, code,
                countryCode);
        // passwd was reassigned above, so it is not effectively final and the lambda below cannot
        // capture it; this copy holds the hashed value for setPasswd.
        String finalPasswd = passwd;
        return ApiHelper.getInstance()
                .getAPIService(ApiService.class)
                .register(timestamp, app_id, sign, registerBody)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(userTokenBaseResponse -> {
                    responseRequestCallback.completeRequest();
                    int errorCode = userTokenBaseResponse.getCode();
                    String errorMsg = userTokenBaseResponse.getMsg();
                    if (errorCode == HttpCode.SUCCESS_CODE) {
                        // getData() is dereferenced right away, so a success code with no data
                        // would throw inside this handler.
                        UserToken userToken = userTokenBaseResponse.getData();
                        // The token is stored before anything else so later token-signed calls,
                        // such as getUserInfo, find it; the last country code is kept per uid.
                        userManager.updateUserToken(userToken);
                        userManager.updateUserLastCountryCode(userToken.getUid(), countryCode);
                        // The register response carries only a token, so the local profile is
                        // built by hand: the account as typed, the brand name as nickname, no
                        // photo and the hashed password.
                        UserInfo userInfo = new UserInfo();
                        userInfo.setAccount(account);
                        userInfo.setNickname(platformBuilder.getBrandName());
                        userInfo.setPhoto(null);
                        userInfo.setPasswd(finalPasswd);
                        userManager.updateUser(userInfo);
                        // Listeners learn of the login before the callback's requestSuccess, so
                        // both see the stored user.
                        userManager.notifyUserLoginSuccess(userInfo);
                        responseRequestCallback.requestSuccess(userTokenBaseResponse);
                    } else {
                        responseRequestCallback.requestFailed(errorCode, errorMsg);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    responseRequestCallback.requestException(ApiException.handleException(throwable));
                });
    }


    /**
     * 获取节点服务
     */
    @Override
    public Disposable requestBaseUrlByCountry(RequestCallback<RegionNodeBaseUrlBean> responseRequestCallback) {
        // This overload accepts a null callback; every callback call below is guarded, so it can
        // run as a silent background refresh.
        if (responseRequestCallback != null) {
            responseRequestCallback.startRequesting();
        }
        // Reuses the Observable overload, which already adds retry and io_main scheduling.
        return requestBaseUrlByCountry()
                .subscribe(baseResponse -> {
                    if (responseRequestCallback != null) {
                        responseRequestCallback.completeRequest();
                    }
                    int errorCode = baseResponse.getCode();
                    String errorMsg = baseResponse.getMsg();
                    if (errorCode == HttpCode.SUCCESS_CODE) {
                        // The node is cached under the device's current country as JSON, and read
                        // back later by the avatar and upload calls through userManager.
                        RegionNodeBaseUrlBean data = baseResponse.getData();
                        String countryZipCode = SystemUtil.getCountryZipCode(context);
                        // Saved through the UserManager singleton rather than the userManager
                        // field, under the same country key the field-based lookups use.
                        UserManager.getInstance().saveCountryNodeServerBaseUrl(countryZipCode, GsonHelper.toJsonString(data));
                        // Points the shared client at the node's web address after caching, so
                        // requests built afterwards through that client use the regional node.
                        RetrofitOkhttpClient.getInstance().setBaseUrl(data.getWeb());
                        if (responseRequestCallback != null) {
                            responseRequestCallback.requestSuccess(data);
                        }
                    } else {
                        if (responseRequestCallback != null) {
                            responseRequestCallback.requestFailed(errorCode, errorMsg);
                        }
                    }
                }, throwable -> {
                    // Thrown errors are mapped even with a null callback, but are then only
                    // printed.
                    throwable.printStackTrace();
                    ApiException apiException = ApiException.handleException(throwable);
                    if (responseRequestCallback != null) {
                        responseRequestCallback.requestException(apiException);
                    }
                });
    }

    /**
     * 获取节点服务
     */
    @Override
    public Observable<BaseResponse<RegionNodeBaseUrlBean>> requestBaseUrlByCountry() {
        // Builds the country lookup without subscribing; nothing is sent or cached until a caller
        // subscribes, and the callback overload does the caching.
        String country = SystemUtil.getCountryZipCode(context);
        String app_id = platformBuilder.getAppId();
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = getSign(timestamp, false);
        // The lookup URL is built from the platform's configured base URL and passed in whole, not
        // taken from the client's current base URL, so it still reaches the lookup service after a
        // node switch. getBaseUrl must end with a slash: "X/" gives "X/account/get-baseurl".
        String baseUrlMgrUrl = platformBuilder.getBaseUrl() + "account/get-baseurl";
        return ApiHelper.getInstance()
                .getAPIService(ApiService.class)
                .requestBaseUrlByCountry(baseUrlMgrUrl, timestamp, app_id, sign, country)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxSchedulersHelper.io_main());
    }


    /**
     * 获取节点服务
     */
    @Override
    public Disposable requestBaseUrlByAccount(String account, RequestCallback<RegionNodeBaseUrlBean> responseRequestCallback) {
        // Like the country variant, but keyed by account: the node is cached both per country and
        // per account, and a null callback is allowed.
        if (responseRequestCallback != null) {
            responseRequestCallback.startRequesting();
        }
        // The Observable overload may answer from the per-account cache without a network call.
        return requestBaseUrlByAccount(account)
                .subscribe(baseResponse -> {
                    if (responseRequestCallback != null) {
                        responseRequestCallback.completeRequest();
                    }
                    int errorCode = baseResponse.getCode();
                    String errorMsg = baseResponse.getMsg();
                    if (errorCode == HttpCode.SUCCESS_CODE) {
                        String countryZipCode = SystemUtil.getCountryZipCode(context);
                        RegionNodeBaseUrlBean data = baseResponse.getData();
                        // Both caches are written; the per-account entry is what lets the next
                        // requestBaseUrlByAccount for this account skip the network.
                        userManager.saveCountryNodeServerBaseUrl(countryZipCode, GsonHelper.toJsonString(data));
                        userManager.setRegionNodeBaseUrlBeanByAccount(account, GsonHelper.toJsonString(data));
                        // The base URL switch happens after both cache writes, on the subscriber's
                        // thread.
                        RetrofitOkhttpClient.getInstance().setBaseUrl(data.getWeb());
                        if (responseRequestCallback != null) {
                            responseRequestCallback.requestSuccess(data);
                        }
                    } else {
                        if (responseRequestCallback != null) {
                            responseRequestCallback.requestFailed(errorCode, errorMsg);
                        }
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    ApiException apiException = ApiException.handleException(throwable);
                    if (responseRequestCallback != null) {
                        responseRequestCallback.requestException(apiException);
                    }
                });
    }

    /**
     * 获取节点服务，账号已缓存节点信息时直接返回缓存
     */
    @Override
    public Observable<BaseResponse<RegionNodeBaseUrlBean>> requestBaseUrlByAccount(String account) {
        // Uses the per-account cache first: a stored node is wrapped in a fake success response,
        // so every subscriber handles cached and fetched nodes the same way.
        String country = SystemUtil.getCountryZipCode(context);
        String app_id = platformBuilder.getAppId();
        final String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        final String sign = getSign(timestamp, false);
        String countryNodeServerBaseWebUrl = userManager.getCountryNodeServerBaseWebUrl(country);
        // Returns null when nothing is cached for this account, and the request then falls through
        // to the network.
        RegionNodeBaseUrlBean regionNodeBaseUrlBean = userManager.getRegionNodeBaseUrlBeanByAccount(account);
        if (regionNodeBaseUrlBean != null) {
            BaseResponse<RegionNodeBaseUrlBean> regionNodeBaseUrlBeanBaseResponse = new BaseResponse<>();
            regionNodeBaseUrlBeanBaseResponse.setData(regionNodeBaseUrlBean);
            regionNodeBaseUrlBeanBaseResponse.setCode(HttpCode.SUCCESS_CODE);
            regionNodeBaseUrlBeanBaseResponse.setMsg("success");
            // The cached path has no retry, since Observable.just cannot fail, but goes through
            // io_main so callbacks run on the same schedulers as the network path.
            return Observable.just(regionNodeBaseUrlBeanBaseResponse)
                    .compose(RxSchedulersHelper.io_main());
        }
        // Same lookup endpoint as the country variant, with the account added so the server can
        // return the node that account belongs to.
        String baseUrlMgrUrl = platformBuilder.getBaseUrl() + "account/get-baseurl";
        // Logs the country at error level on every network lookup, not only on failure.
        Log.e(TAG, "requestBaseUrlByAccount: " + country);
        // The network response is not cached here; the callback overload and the login chains
        // write the caches when the result arrives.
        return ApiHelper.getInstance()
                .getAPIService(ApiService.class)
                .requestBaseUrlByAccount(baseUrlMgrUrl, timestamp, app_id, sign, country, account)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxSchedulersHelper.io_main());
    }

    /**
     * 通过第三方登录方式获取节点服务
     */
    @Override
    public Observable<BaseResponse<RegionNodeBaseUrlBean>> requestBaseUrlByOpenLoginType(String loginAccount, String loginType) {
        // Node lookup for third-party logins: the server is given the external account and login
        // type along with the device country.
        String country = SystemUtil.getCountryZipCode(context);
        String app_id = platformBuilder.getAppId();
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = getSign(timestamp, false);
        // Same lookup endpoint as the other node lookups, built from the configured platform base
        // URL.
        String baseUrlMgrUrl = platformBuilder.getBaseUrl() + "account/get-baseurl";
        return ApiHelper.getInstance()
                .getAPIService(ApiService.class)
                .requestBaseUrlByOpenLoginType(baseUrlMgrUrl, timestamp, app_id, sign, loginAccount, loginType, country)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxSchedulersHelper.io_main());
    }

    /**
     * 通过第三方登录方式获取节点服务
     */
    @Override
    public Disposable requestBaseUrlByOpenLoginType(String loginAccount, String loginType, RequestCallback<RegionNodeBaseUrlBean> responseRequestCallback) {
        // Unlike the other node lookup callbacks, this one neither caches the node nor switches
        // the base URL; it only hands the node to the caller, and the callback must be non-null.
        responseRequestCallback.startRequesting();
        // Delegates to the Observable overload, which already has retry and scheduling applied.
        return requestBaseUrlByOpenLoginType(loginAccount, loginType)
                .subscribe(baseResponse -> {
                    responseRequestCallback.completeRequest();
                    int errorCode = baseResponse.getCode();
                    String errorMsg = baseResponse.getMsg();
                    if (errorCode == HttpCode.SUCCESS_CODE) {
                        responseRequestCallback.requestSuccess(baseResponse.getData());
                    } else {
                        responseRequestCallback.requestFailed(errorCode, errorMsg);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    responseRequestCallback.requestException(ApiException.handleException(throwable));
                });
    }

    public void requestBaseUrl() {

    }


    /**
     * 用户登录
     */
    private Observable<BaseResponse<UserToken>> login(String account,
                                                      String passwd) {
        // Builds the login request only; retry and scheduling come from the chain in the public
        // login method that calls it.
        String countryCode = SystemUtil.getCountryZipCode(context);
        String phoneId = SystemUtil.getUUID(context);
        String timezone = SystemUtil.getCurrentTimezone();
        String app_id = platformBuilder.getAppId();
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = getSign(timestamp, false);
        // Hashing is done on the raw password the caller passed, so callers must not pre-hash it,
        // or the server would receive a hash of a hash.
        passwd = MD5Util.md5Encode(passwd);
        Observable<BaseResponse<UserToken>> userTokenBaseResponseObservable;
        // getApiVersion must be non-null, since equals is called on it; any value other than
        // ApiVersion.V2 uses the older body and endpoint.
        String apiVersion = platformBuilder.getApiVersion();
        // The V2 body takes the timezone from getCurrentTimezoneF, while the older body below uses
        // getCurrentTimezone; each endpoint expects its own format.
        if (apiVersion.equals(ApiVersion.V2)) {
            LoginBodyV2 loginBody = new LoginBodyV2(account, passwd, countryCode, SystemUtil.getCurrentTimezoneF(), phoneId);
            userTokenBaseResponseObservable = ApiHelper.getInstance()
                    .getAPIService(ApiService.class)
                    .loginV2(timestamp, app_id, sign, loginBody);
        } else {
            // The older login body: account, hashed password, country, timezone and a device id
            // from SystemUtil.getUUID.
            LoginBody loginBody = new LoginBody(account, passwd, countryCode, timezone,
                    phoneId);
            userTokenBaseResponseObservable = ApiHelper.getInstance()
                    .getAPIService(ApiService.class)
                    .login(timestamp, app_id, sign, loginBody);
        }
        // The request is not subscribed here; nothing is sent until the enclosing chain reaches
        // this step.
        return userTokenBaseResponseObservable;
    }

    /**
     * oauth单点登陆
     */
    private Observable<BaseResponse<UserToken>> oauthLogin(String account,
                                                           String passwd) {
        // OAuth variant of the private login: always uses the V2 body and the oauthLogin endpoint,
        // whatever API version is configured.
        String countryCode = SystemUtil.getCountryZipCode(context);
        String phoneId = SystemUtil.getUUID(context);
        String app_id = platformBuilder.getAppId();
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = getSign(timestamp, false);
        passwd = MD5Util.md5Encode(passwd);
        // Same fields as the V2 password login, including the MD5-hashed password and the device
        // id.
        LoginBodyV2 loginBody = new LoginBodyV2(account, passwd, countryCode, SystemUtil.getCurrentTimezoneF(), phoneId);
        return ApiHelper.getInstance()
                .getAPIService(ApiService.class)
                .oauthLogin(timestamp, app_id, sign, loginBody);
    }

    /**
     * 用户登录：获取节点服务 -> 登录 -> 获取用户信息 -> 获取头像地址
     */
    @Override
    public Disposable login(String account, String passwd, RequestCallback<UserInfo> responseRequestCallback) {
        // The callback is told requestSuccess once user info arrives; the avatar step that follows
        // only updates the stored photo, and a stop at any step goes through
        // ObserverReturn.whileStatus, which is given the callback.
        responseRequestCallback.startRequesting();
        // Read once up front so the node cache, the last-country record and the login body all use
        // the same country even if the device setting changes during the chain.
        String countryCode = SystemUtil.getCountryZipCode(context);
        // First step: the node for this account, from cache or network; subscribeOn/observeOn io
        // keeps the next steps off the io_main observe thread.
        return requestBaseUrlByAccount(account)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<RegionNodeBaseUrlBean>, ObservableSource<BaseResponse<UserToken>>>() {
                    // Step two: on a good node lookup, cache it, switch the base URL, then log in;
                    // any other code is passed on without logging in.
                    @Override
                    public ObservableSource<BaseResponse<UserToken>> apply(BaseResponse<RegionNodeBaseUrlBean> regionNodeBaseUrlBeanBaseResponse) {
                        int errorCode = regionNodeBaseUrlBeanBaseResponse.getCode();
                        String errorMsg = regionNodeBaseUrlBeanBaseResponse.getMsg();
                        if (errorCode == HttpCode.SUCCESS_CODE) {
                            RegionNodeBaseUrlBean data = regionNodeBaseUrlBeanBaseResponse.getData();
                            // Written even when the node came from the per-account cache, so both
                            // caches hold this account's node after every login.
                            userManager.setRegionNodeBaseUrlBeanByAccount(account, GsonHelper.toJsonString(data));
                            userManager.saveCountryNodeServerBaseUrl(countryCode, GsonHelper.toJsonString(data));
                            // The switch must come before login(account, passwd) builds its
                            // request, so the login goes to this account's regional node.
                            RetrofitOkhttpClient.getInstance().setBaseUrl(data.getWeb());
                            // Passes the raw password; the private login hashes it itself.
                            return login(account, passwd);
                        }
                        // In place of the login request, an ObserverReturn-built source carrying
                        // the lookup's code and message flows on, for whileStatus to judge in the
                        // takeWhile that follows.
                        return new ObserverReturn<UserToken, Object>().getObserver(errorCode, errorMsg);
                    }
                })
                .takeWhile(userTokenBaseResponse -> new ObserverReturn<UserToken, Object>().whileStatus(userTokenBaseResponse, responseRequestCallback))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<UserToken>, ObservableSource<BaseResponse<UserInfo>>>() {
                    // Step three: on a good login, store the token and last country, then fetch
                    // the profile; the token must be stored first because getUserInfo reads uid
                    // and api_token from userManager.
                    @Override
                    public ObservableSource<BaseResponse<UserInfo>> apply(BaseResponse<UserToken> userTokenBaseResponse) {
                        int errorCode = userTokenBaseResponse.getCode();
                        String errorMsg = userTokenBaseResponse.getMsg();
                        if (errorCode == HttpCode.SUCCESS_CODE) {
                            UserToken userToken = userTokenBaseResponse.getData();
                            userManager.updateUserToken(userToken);
                            userManager.updateUserLastCountryCode(userToken.getUid(), countryCode);
                            return getUserInfo();
                        }
                        // A failed login code is carried on the same way, so whileStatus can stop
                        // the chain before getUserInfo is called.
                        return new ObserverReturn<UserInfo, Object>().getObserver(errorCode, errorMsg);
                    }
                })
                .takeWhile(userInfoBaseResponse -> new ObserverReturn<UserInfo, Object>().whileStatus(userInfoBaseResponse, responseRequestCallback))
                .compose(RxSchedulersHelper.io_main())
                .flatMap(new Function<BaseResponse<UserInfo>, ObservableSource<BaseResponse<GenerateFileDownloadSignBean>>>() {
                    // Step four runs after the io_main compose, so it, and the requestSuccess it
                    // makes, run on io_main's observe scheduler rather than Schedulers.io().
                    @Override
                    public ObservableSource<BaseResponse<GenerateFileDownloadSignBean>> apply(BaseResponse<UserInfo> userInfoBaseResponse) {
                        int errorCode = userInfoBaseResponse.getCode();
                        String errorMsg = userInfoBaseResponse.getMsg();
                        if (errorCode == HttpCode.SUCCESS_CODE) {
                            // getData() is used without a null check, so a success code with an
                            // empty body would throw here and end in requestException.
                            UserInfo userInfo = userInfoBaseResponse.getData();
                            userInfo.setAccount(account);
                            // The account as typed and the hashed password are kept on the stored
                            // user, since the profile response is not relied on for them.
                            userInfo.setPasswd(MD5Util.md5Encode(passwd));
                            // Recorded as an e-mail login.
                            userInfo.setLoginType(LoginType.EMAIL_LOGIN_TYPE);
                            userManager.updateUser(userInfo);
                            userManager.notifyUserLoginSuccess(userInfo);
                            // The caller gets the user here, before the avatar URL is fetched; the
                            // photo field it sees is still the server's value, not yet a download
                            // URL.
                            responseRequestCallback.requestSuccess(userInfo);
                            // A photo counts as present only when it is not "0", not null and not
                            // empty; "0".equals runs first and accepts null, and the null check
                            // guards the equals(""). A photo of "0" takes the PHOTO_NULL branch.
                            if (!"0".equals(userInfo.getPhoto()) && userInfo.getPhoto() != null && !userInfo.getPhoto().equals("")) {
                                return generateFileDownloadSignUrl();
                            } else {
                                // With no photo, the chain carries HandleCode.PHOTO_NULL instead
                                // of a server code, with the profile response's message.
                                return new ObserverReturn<GenerateFileDownloadSignBean, Object>().getObserver(HandleCode.PHOTO_NULL, errorMsg);
                            }
                        } else {
                            // A failed user-info code is passed on to the takeWhile unchanged.
                            return new ObserverReturn<GenerateFileDownloadSignBean, Object>().getObserver(errorCode, errorMsg);
                        }
                    }
                })
                .takeWhile(generateFileDownloadSignBeanBaseResponse -> new ObserverReturn<GenerateFileDownloadSignBean, Object>().whileStatus(generateFileDownloadSignBeanBaseResponse, responseRequestCallback))
                .subscribe(generateFileDownloadSignBeanBaseResponse -> {
                    // Reached only for items that passed the last takeWhile; completeRequest is
                    // called here, after requestSuccess was already sent in step four.
                    responseRequestCallback.completeRequest();
                    int errorCode = generateFileDownloadSignBeanBaseResponse.getCode();
                    String errorMsg = generateFileDownloadSignBeanBaseResponse.getMsg();
                    if (errorCode == HttpCode.SUCCESS_CODE) {
                        // The signed download URL replaces the photo value on the stored user, and
                        // listeners are told of the change.
                        String url = generateFileDownloadSignBeanBaseResponse.getData().getUrl();
                        UserInfo user = userManager.getUser();
                        user.setPhoto(url);
                        userManager.updateUser(user);
                        userManager.notifyUserPhotoChanged(generateFileDownloadSignBeanBaseResponse.getData().getUrl());
                    } else {
                        responseRequestCallback.requestFailed(errorCode, errorMsg);
                    }
                }, throwable -> {
                    // Thrown errors from any step, including the node lookup and user info, end
                    // here as one requestException.
                    throwable.printStackTrace();
                    responseRequestCallback.requestException(ApiException.handleException(throwable));
                });
    }

    /**
     * oauth单点登陆：获取节点服务 -> 登录 -> 获取用户信息 -> 获取头像地址
     */
    @Override
    public Disposable oauthLogin(String account, String passwd, RequestCallback<UserInfo> responseRequestCallback) {
        // Same four-step chain as login, differing only in step two, which calls the OAuth login
        // endpoint.
        responseRequestCallback.startRequesting();
        String countryCode = SystemUtil.getCountryZipCode(context);
        // The node is looked up by the same account used for the OAuth login, from cache first.
        return requestBaseUrlByAccount(account)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<RegionNodeBaseUrlBean>, ObservableSource<BaseResponse<UserToken>>>() {
                    @Override
                    public ObservableSource<BaseResponse<UserToken>> apply(BaseResponse<RegionNodeBaseUrlBean> regionNodeBaseUrlBeanBaseResponse) {
                        int errorCode = regionNodeBaseUrlBeanBaseResponse.getCode();
                        String errorMsg = regionNodeBaseUrlBeanBaseResponse.getMsg();
                        if (errorCode == HttpCode.SUCCESS_CODE) {
                            RegionNodeBaseUrlBean data = regionNodeBaseUrlBeanBaseResponse.getData();
                            userManager.setRegionNodeBaseUrlBeanByAccount(account, GsonHelper.toJsonString(data));
                            userManager.saveCountryNodeServerBaseUrl(countryCode, GsonHelper.toJsonString(data));
                            // Logs the chosen node's web address at error level on each OAuth
                            // login.
                            Log.e(TAG, "oauthLogin: " + data.getWeb());
                            RetrofitOkhttpClient.getInstance().setBaseUrl(data.getWeb());
                            // The private oauthLogin hashes this raw password before sending it.
                            return oauthLogin(account, passwd);
                        }
                        return new ObserverReturn<UserToken, Object>().getObserver(errorCode, errorMsg);
                    }
                })
                .takeWhile(userTokenBaseResponse -> new ObserverReturn<UserToken, Object>().whileStatus(userTokenBaseResponse, responseRequestCallback))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<UserToken>, ObservableSource<BaseResponse<UserInfo>>>() {
                    @Override
                    public ObservableSource<BaseResponse<UserInfo>> apply(BaseResponse<UserToken> userTokenBaseResponse) {
                        int errorCode = userTokenBaseResponse.getCode();
                        String errorMsg = userTokenBaseResponse.getMsg();
                        if (errorCode == HttpCode.SUCCESS_CODE) {
                            UserToken userToken = userTokenBaseResponse.getData();
                            userManager.updateUserToken(userToken);
                            userManager.updateUserLastCountryCode(userToken.getUid(), countryCode);
                            return getUserInfo();
                        }
                        return new ObserverReturn<UserInfo, Object>().getObserver(errorCode, errorMsg);
                    }
                })
                .takeWhile(userInfoBaseResponse -> new ObserverReturn<UserInfo, Object>().whileStatus(userInfoBaseResponse, responseRequestCallback))
                .compose(RxSchedulersHelper.io_main())
                .flatMap(new Function<BaseResponse<UserInfo>, ObservableSource<BaseResponse<GenerateFileDownloadSignBean>>>() {
                    @Override
                    public ObservableSource<BaseResponse<GenerateFileDownloadSignBean>> apply(BaseResponse<UserInfo> userInfoBaseResponse) {
                        int errorCode = userInfoBaseResponse.getCode();
                        String errorMsg = userInfoBaseResponse.getMsg();
                        if (errorCode == HttpCode.SUCCESS_CODE) {
                            UserInfo userInfo = userInfoBaseResponse.getData();
                            userInfo.setAccount(account);
                            userInfo.setPasswd(MD5Util.md5Encode(passwd));
                            // The OAuth path also records LoginType.EMAIL_LOGIN_TYPE, so stored
                            // users from both login methods carry the same type.
                            userInfo.setLoginType(LoginType.EMAIL_LOGIN_TYPE);
                            userManager.updateUser(userInfo);
                            userManager.notifyUserLoginSuccess(userInfo);
                            responseRequestCallback.requestSuccess(userInfo);
                            // Same photo test as login: not "0", not null and not empty before an
                            // avatar URL is requested.
                            if (!"0".equals(userInfo.getPhoto()) && userInfo.getPhoto() != null && !userInfo.getPhoto().equals("")) {
                                return generateFileDownloadSignUrl();
                            } else {
                                return new ObserverReturn<GenerateFileDownloadSignBean, Object>().getObserver(HandleCode.PHOTO_NULL, errorMsg);
                            }
                        } else {
                            return new ObserverReturn<GenerateFileDownloadSignBean, Object>().getObserver(errorCode, errorMsg);
                        }
                    }
                })
                .takeWhile(generateFileDownloadSignBeanBaseResponse -> new ObserverReturn<GenerateFileDownloadSignBean, Object>().whileStatus(generateFileDownloadSignBeanBaseResponse, responseRequestCallback))
                .subscribe(generateFileDownloadSignBeanBaseResponse -> {
                    // As in login, completeRequest fires only after the avatar step, and a
                    // non-success avatar code reaches requestFailed.
                    responseRequestCallback.completeRequest();
                    int errorCode = generateFileDownloadSignBeanBaseResponse.getCode();
                    String errorMsg = generateFileDownloadSignBeanBaseResponse.getMsg();
                    if (errorCode == HttpCode.SUCCESS_CODE) {
                        String url = generateFileDownloadSignBeanBaseResponse.getData().getUrl();
                        UserInfo user = userManager.getUser();
                        user.setPhoto(url);
                        userManager.updateUser(user);
                        userManager.notifyUserPhotoChanged(generateFileDownloadSignBeanBaseResponse.getData().getUrl());
                    } else {
                        responseRequestCallback.requestFailed(errorCode, errorMsg);
                    }
                }, throwable -> {
                    // Thrown errors are mapped to ApiException and reported once through
                    // requestException.
                    throwable.printStackTrace();
                    ApiException apiException = ApiException.handleException(throwable);
                    responseRequestCallback.requestException(apiException);
                });
    }


    /**
     * 获取用户信息
     */
    @Override
    public Disposable getUser(RequestCallback<BaseResponse<UserInfo>> responseRequestCallback) {
        // Callback wrapper over getUserInfo: the caller receives the whole response, and nothing
        // is written to userManager.
        responseRequestCallback.startRequesting();
        // getUserInfo reads the stored token when called, so this needs a prior login or register.
        return getUserInfo()
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(userInfoBaseResponse -> {
                    // Same reporting order as the other wrappers: completeRequest, then success or
                    // failure chosen by the body's code.
                    responseRequestCallback.completeRequest();
                    int errorCode = userInfoBaseResponse.getCode();
                    String errorMsg = userInfoBaseResponse.getMsg();
                    if (errorCode == HttpCode.SUCCESS_CODE) {
                        responseRequestCallback.requestSuccess(userInfoBaseResponse);
                    } else {
                        responseRequestCallback.requestFailed(errorCode, errorMsg);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    responseRequestCallback.requestException(ApiException.handleException(throwable));
                });
    }


    /**
     * 获取用户信息
     */
    @Override
    public Observable<BaseResponse<UserInfo>> getUserInfo() {
        // Builds the profile request with the stored credentials; country code and device id are
        // read but only uid and api_token are sent with the signature.
        String countryCode = SystemUtil.getCountryZipCode(context);
        String phoneId = SystemUtil.getUUID(context);
        String app_id = platformBuilder.getAppId();
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        // Token-bearing request, so the signature uses the true variant.
        String sign = getSign(timestamp, true);
        // getUserToken is dereferenced directly, so calling this before any token is stored throws
        // at build time, before any network work.
        UserToken userToken = userManager.getUserToken();
        String uid = userToken.getUid();
        String api_token = userToken.getApi_token();
        // Retry and io_main are applied here, so chains that call getUserInfo inherit them.
        return ApiHelper.getInstance()
                .getAPIService(ApiService.class)
                .getUserInfo(timestamp, app_id, sign, uid, api_token)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxSchedulersHelper.io_main());
    }

    /**
     * 刷新token
     */
    @Override
    public Disposable refreshToken(RequestCallback<BaseResponse<UserToken>> responseRequestCallback) {
        // Sends the stored uid and api_token for a new token; the token in the response is handed
        // to the callback and is not written to userManager here.
        String app_id = platformBuilder.getAppId();
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        // Token-bearing request, signed with the true variant.
        String sign = getSign(timestamp, true);
        UserToken userToken = userManager.getUserToken();
        String uid = userToken.getUid();
        String api_token = userToken.getApi_token();
        return ApiHelper.getInstance()
                .getAPIService(ApiService.class)
                .refreshToken(timestamp, app_id, sign, uid, api_token)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(userTokenBaseResponse -> {
                    responseRequestCallback.completeRequest();
                    int errorCode = userTokenBaseResponse.getCode();
                    String errorMsg = userTokenBaseResponse.getMsg();
                    // A success code passes the whole response on; storing the refreshed token is
                    // left to the caller.
                    if (errorCode == HttpCode.SUCCESS_CODE) {
                        responseRequestCallback.requestSuccess(userTokenBaseResponse);
                    } else {
                        responseRequestCallback.requestFailed(errorCode, errorMsg);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    responseRequestCallback.requestException(ApiException.handleException(throwable));
                });
    }


    /**
     * 更新用户
     */
    @Override
    public Disposable updateUserInfo(UpdateUserinfoBody updateUserinfoBody, RequestCallback<BaseResponse> responseRequestCallback) {
        // Sends the edit, then on success merges only the non-empty fields of the body into the
        // stored user, so a null or empty nickname, photo or password leaves the stored value
        // alone.
        responseRequestCallback.startRequesting();
        String app_id = platformBuilder.getAppId();
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        // Signed with the true variant and carrying the stored uid and api_token, so a token must
        // already be stored.
        String sign = getSign(timestamp, true);
        UserToken userToken = userManager.getUserToken();
        String uid = userToken.getUid();
        String api_token = userToken.getApi_token();
        return ApiHelper.getInstance()
                .getAPIService(ApiService.class)
                .updateUserInfo(timestamp, app_id, sign, uid, api_token, updateUserinfoBody)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(baseResponse -> {
                    responseRequestCallback.completeRequest();
                    int errorCode = baseResponse.getCode();
                    String errorMsg = baseResponse.getMsg();
                    if (errorCode == HttpCode.SUCCESS_CODE) {
                        // The stored user is changed in place and saved once after all three
                        // fields are checked.
                        UserInfo info = userManager.getUser();
                        String nickname = updateUserinfoBody.getNickname();
                        // TextUtils.isEmpty treats null and "" alike, so clearing a nickname
                        // cannot be done through this merge.
                        if (!TextUtils.isEmpty(nickname)) {
                            info.setNickname(nickname);
                            userManager.notifyUserNicknameChanged(nickname);
                        }
                        String photo = updateUserinfoBody.getPhoto();
                        // Photo changes are stored without notifyUserPhotoChanged, unlike the
                        // login chains.
                        if (!TextUtils.isEmpty(photo)) {
                            info.setPhoto(photo);
                        }
                        String password = updateUserinfoBody.getPassword();
                        // The password is stored exactly as the body holds it; no hashing is done
                        // here, unlike register and login, so the body's format decides what is
                        // kept locally.
                        if (!TextUtils.isEmpty(password)) {
                            info.setPasswd(password);
                            userManager.notifyUserPasswordChanged(password);
                        }
                        // One save after the merge, then requestSuccess, so the caller sees the
                        // updated stored user.
                        userManager.updateUser(info);
                        responseRequestCallback.requestSuccess(baseResponse);
                    } else {
                        responseRequestCallback.requestFailed(errorCode, errorMsg);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    responseRequestCallback.requestException(ApiException.handleException(throwable));
                });

    }

    @Override
    public Observable updateUserInfo(UpdateUserinfoBody updateUserinfoBody) {
        return null;
    }

    /**
     * 忘记密码和修改密码验证邮箱
     */
    @Override
    public Disposable verifyCodeForChangeOrForgetpasswd(String account, String verifyCode, RequestCallback<BaseResponse> responseRequestCallback) {
        // Checks a code sent by loginSend; the response is passed on whole and nothing is stored.
        responseRequestCallback.startRequesting();
        String app_id = platformBuilder.getAppId();
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = getSign(timestamp, false);
        // Body is the account and the code the user entered; no token is needed, so this works
        // while logged out.
        LoginVerifyBody loginVerifyBody = new LoginVerifyBody(account, verifyCode);
        return ApiHelper.getInstance()
                .getAPIService(ApiService.class)
                .verifyCodeForChangeOrForgetpasswd(timestamp, app_id, sign, loginVerifyBody)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(baseResponse -> {
                    responseRequestCallback.completeRequest();
                    int errorCode = baseResponse.getCode();
                    String errorMsg = baseResponse.getMsg();
                    if (errorCode == HttpCode.SUCCESS_CODE) {
                        responseRequestCallback.requestSuccess(baseResponse);
                    } else {
                        responseRequestCallback.requestFailed(errorCode, errorMsg);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    responseRequestCallback.requestException(ApiException.handleException(throwable));
                });
    }


    /**
     * 忘记密码发送邮箱
     */
    @Override
    public Disposable loginSend(String account, RequestCallback<BaseResponse> responseRequestCallback) {
        // Asks the server to e-mail a code to the account for a forgotten or changed password,
        // with the device country in the body.
        responseRequestCallback.startRequesting();
        String countryCode = SystemUtil.getCountryZipCode(context);
        String app_id = platformBuilder.getAppId();
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = getSign(timestamp, false);
        // Body holds the account and country code; the signature uses the no-token variant.
        LoginSendBody loginSendBody = new LoginSendBody(account, countryCode);
        return ApiHelper.getInstance()
                .getAPIService(ApiService.class)
                .loginSend(timestamp, app_id, sign, loginSendBody)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(baseResponse -> {
                    responseRequestCallback.completeRequest();
                    int errorCode = baseResponse.getCode();
                    String errorMsg = baseResponse.getMsg();
                    if (errorCode == HttpCode.SUCCESS_CODE) {
                        responseRequestCallback.requestSuccess(baseResponse);
                    } else {
                        responseRequestCallback.requestFailed(errorCode, errorMsg);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    responseRequestCallback.requestException(ApiException.handleException(throwable));
                });
    }


    /**
     * 密码重置
     */
    @Override
    public Disposable passwdReset(PasswdResetBody passwdResetBody, RequestCallback<BaseResponse> responseRequestCallback) {
        // The caller builds the whole reset body; nothing is hashed or stored here.
        responseRequestCallback.startRequesting();
        String app_id = platformBuilder.getAppId();
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = getSign(timestamp, false);
        // Sent with the no-token signature, so a reset works without a stored token.
        return ApiHelper.getInstance()
                .getAPIService(ApiService.class)
                .passwdReset(timestamp, app_id, sign, passwdResetBody)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(baseResponse -> {
                    responseRequestCallback.completeRequest();
                    int errorCode = baseResponse.getCode();
                    String errorMsg = baseResponse.getMsg();
                    if (errorCode == HttpCode.SUCCESS_CODE) {
                        responseRequestCallback.requestSuccess(baseResponse);
                    } else {
                        responseRequestCallback.requestFailed(errorCode, errorMsg);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    responseRequestCallback.requestException(ApiException.handleException(throwable));
                });
    }


    /**
     * 退出登录
     */
    @Override
    public Disposable logout(RequestCallback<BaseResponse> responseRequestCallback) {
        // Ends the server session, then clears local user data only after the server confirms.
        responseRequestCallback.startRequesting();
        String app_id = platformBuilder.getAppId();
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        // Token-bearing request: the stored uid and api_token identify the session to end.
        String sign = getSign(timestamp, true);
        UserToken userToken = userManager.getUserToken();
        String uid = userToken.getUid();
        String api_token = userToken.getApi_token();
        return ApiHelper.getInstance()
                .getAPIService(ApiService.class)
                .logout(timestamp, app_id, sign, uid, api_token)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(baseResponse -> {
                    responseRequestCallback.completeRequest();
                    int errorCode = baseResponse.getCode();
                    String errorMsg = baseResponse.getMsg();
                    if (errorCode == HttpCode.SUCCESS_CODE) {
                        // requestSuccess runs before cleanUserInfo, so the caller can still read
                        // the stored user inside its success handler.
                        responseRequestCallback.requestSuccess(baseResponse);
                        // Clearing comes before the logout notification, so listeners find no
                        // stored user; on failure or a thrown error the local data is kept.
                        userManager.cleanUserInfo();
                        userManager.notifyUserLogoutSuccess();
                    } else {
                        responseRequestCallback.requestFailed(errorCode, errorMsg);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    responseRequestCallback.requestException(ApiException.handleException(throwable));
                });
    }

    /**
     * 获取预览头像
     */
    @Override
    public Disposable generateFileDownloadSignUrl(RequestCallback<String> responseRequestCallback) {
        // Fetches a signed URL for the stored photo, writes it into the stored user and hands the
        // URL string to the caller.
        responseRequestCallback.startRequesting();
        return generateFileDownloadSignUrl()
                .subscribe(userInfoBaseResponse -> {
                    responseRequestCallback.completeRequest();
                    int errorCode = userInfoBaseResponse.getCode();
                    String errorMsg = userInfoBaseResponse.getMsg();
                    if (errorCode == HttpCode.SUCCESS_CODE) {
                        // getData() is used without a null check on a success code.
                        String url = userInfoBaseResponse.getData().getUrl();
                        UserInfo user = userManager.getUser();
                        // Unlike the login chains, listeners are not sent notifyUserPhotoChanged
                        // here.
                        user.setPhoto(url);
                        userManager.updateUser(user);
                        // The caller receives just the URL, not the whole response.
                        responseRequestCallback.requestSuccess(url);
                    } else {
                        responseRequestCallback.requestFailed(errorCode, errorMsg);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    responseRequestCallback.requestException(ApiException.handleException(throwable));
                });
    }

    /**
     * 获取预览头像
     */
    @Override
    public Observable<BaseResponse<GenerateFileDownloadSignBean>> generateFileDownloadSignUrl() {
        // Builds the avatar download request from stored state: the user's photo value, the token
        // and the node cached for the current country.
        UserToken userToken = userManager.getUserToken();
        // getUser is dereferenced, so a stored user is required, and the photo sent is whatever
        // that user holds.
        String photo = userManager.getUser().getPhoto();
        String uid = userToken.getUid();
        // The same uid is sent twice, once as the user id and once as the uid parameter, matching
        // FileApiService's signature.
        String userId = userToken.getUid();
        String api_token = userToken.getApi_token();
        String countryCode = SystemUtil.getCountryZipCode(context);
        String app_id = platformBuilder.getAppId();
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = getSign(timestamp, true);
        // The node cached for the device's current country; it is dereferenced below, so a node
        // lookup for this country must have been saved first.
        RegionNodeBaseUrlBean regionNodeBaseUrlBean = userManager.getRegionNodeBaseUrlBean(countryCode);
        // The node's S3 base must end with a slash: "X/" gives "X/photoget_presignurl".
        String s3 = regionNodeBaseUrlBean.getS3();
        s3 = s3 + "photoget_presignurl";
        // Uses FileApiService rather than ApiService, with the full URL passed in, so the request
        // goes to the S3 address and not the client's base URL.
        return ApiHelper.getInstance()
                .getAPIService(FileApiService.class)
                .generateFileDownloadSignUrl(s3, timestamp, app_id, sign, userId, api_token, uid, photo)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxSchedulersHelper.io_main());
    }

    /**
     * 获取云服务预上传
     */
    @Override
    public Disposable uploadPreFileSignBean(String filePath, String fileName, RequestCallback<BaseResponse<UploadPreFileSignBean>> responseRequestCallback) {
        // Asks the node's S3 service for an upload presign for a local file, sending the file name
        // and its size in bytes.
        responseRequestCallback.startRequesting();
        String countryCode = SystemUtil.getCountryZipCode(context);
        String phoneId = SystemUtil.getUUID(context);
        String timezone = SystemUtil.getCurrentTimezone();
        String app_id = platformBuilder.getAppId();
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = getSign(timestamp, true);
        UserToken userToken = userManager.getUserToken();
        UserInfo user = userManager.getUser();
        String uid = userToken.getUid();
        // The user field sent is derived from the stored nickname, so a stored user is required.
        String userEmail = user.getNickname() + "@mail.example";
        String userId = userToken.getUid();
        String api_token = userToken.getApi_token();
        String countryNodeServerBaseWebUrl = userManager.getCountryNodeServerBaseWebUrl(countryCode);
        countryNodeServerBaseWebUrl = userManager.getCountryNodeServerBaseS3Url(countryCode);
        // The URL comes from the S3 base cached for the current country, and that base must end
        // with a slash for the path to join correctly.
        String url = countryNodeServerBaseWebUrl + "photoput_presignurl";
        File file = new File(filePath);
        // Size is read from the file on disk; a negative result is treated as zero.
        long fileSize = FileUtils.getFileLength(file);
        long size = 0;
        if (fileSize > 0) {
            size = fileSize;
        }
        // The long size is narrowed to int, and values above Integer.MAX_VALUE wrap: 3,000,000,000
        // becomes -1,294,967,296 and is rejected below.
        int mapSize = (int) size;
        // An empty or unreadable file never reaches the server: the callback gets requestException
        // and an already disposed Disposable is returned so callers can still hold and dispose it.
        if (mapSize <= 0) {
            responseRequestCallback.requestException(ApiException.handleException(new RuntimeException("----------------------------------")));
            return Disposables.disposed();
        }
        // Built with RetrofitOkhttpClient.createApi directly, with no retry and explicit io and
        // main-thread schedulers.
        return RetrofitOkhttpClient.getInstance()
                .createApi(ApiService.class)
                .preFileSign(url, timestamp, app_id, sign, userId, api_token, uid, userEmail, fileName, mapSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(uploadPreFileSignBeanBaseResponse -> {
                            // Every response goes to requestSuccess whatever its code, with no
                            // completeRequest, so the caller must check the code itself.
                            responseRequestCallback.requestSuccess(uploadPreFileSignBeanBaseResponse);
                        }
                        , throwable -> {
                            throwable.printStackTrace();
                            responseRequestCallback.requestException(ApiException.handleException(throwable));
                        });
    }

    /**
     * 获取文件下载签名地址
     */
    @Override
    public Disposable generateFileDownloadSignUrl(String photo, RequestCallback<BaseResponse<GenerateFileDownloadSignBean>> responseRequestCallback) {
        // Like generateFileDownloadSignUrl() but for an explicit photo value, with the URL built
        // from the S3 base cached for the current country; startRequesting is not called.
        String countryCode = SystemUtil.getCountryZipCode(context);
        String phoneId = SystemUtil.getUUID(context);
        String timezone = SystemUtil.getCurrentTimezone();
        String app_id = platformBuilder.getAppId();
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = getSign(timestamp, true);
        UserToken userToken = userManager.getUserToken();
        UserInfo user = userManager.getUser();
        String uid = userToken.getUid();
        String userEmail = user.getNickname();
        String userId = userToken.getUid();
        String api_token = userToken.getApi_token();
        String countryNodeServerBaseWebUrl = userManager.getCountryNodeServerBaseWebUrl(countryCode);
        countryNodeServerBaseWebUrl = userManager.getCountryNodeServerBaseS3Url(countryCode);
        // The S3 base must end with a slash: "X/" gives "X/photoget_presignurl".
        String url = countryNodeServerBaseWebUrl + "photoget_presignurl";
        // Sent through ApiService with retry and io_main, with the full URL passed in.
        return ApiHelper.getInstance()
                .getAPIService(ApiService.class)
                .generateFileDownloadSignUrl(url, timestamp, app_id, sign, userId, api_token, uid, photo)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(generateFileDownloadSignBeanBaseResponse -> {
                            // The whole response is passed on whatever its code; nothing is
                            // stored.
                            responseRequestCallback.requestSuccess(generateFileDownloadSignBeanBaseResponse);
                        }
                        , throwable -> {
                            throwable.printStackTrace();
                            responseRequestCallback.requestException(ApiException.handleException(throwable));
                        });
    }


    /**
     * 提交保修
     */
    @Override
    public Disposable commitWarranty(String awsOrderId, String productName, String area, String email, String phone, int origin, RequestCallback<BaseResponse> responseRequestCallback) {
        // Files a warranty claim with the stored credentials; the claim details are copied into an
        // ApplyWarrantyBody.
        String countryCode = SystemUtil.getCountryZipCode(context);
        String phoneId = SystemUtil.getUUID(context);
        String timezone = SystemUtil.getCurrentTimezone();
        String app_id = platformBuilder.getAppId();
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = getSign(timestamp, true);
        UserToken userToken = userManager.getUserToken();
        String uid = userToken.getUid();
        String api_token = userToken.getApi_token();
        // startRequesting runs after the stored token is read, so a missing token throws before
        // the callback hears anything.
        responseRequestCallback.startRequesting();
        // Each argument maps to one body field; origin is passed through as given.
        ApplyWarrantyBody applyWarrantyBody = new ApplyWarrantyBody();
        applyWarrantyBody.setAws_order_id(awsOrderId);
        applyWarrantyBody.setProduct_name(productName);
        applyWarrantyBody.setArea(area);
        applyWarrantyBody.setEmail(email);
        applyWarrantyBody.setPhone(phone);
        applyWarrantyBody.setOrigin(origin);
        return ApiHelper.getInstance()
                .getAPIService(ApiService.class)
                .commitWarranty(timestamp, app_id, sign, uid, api_token, applyWarrantyBody)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(baseResponse -> {
                            // Every response goes to requestSuccess whatever its code, so the
                            // caller must check the code itself.
                            responseRequestCallback.requestSuccess(baseResponse);
                        }
                        , throwable -> {
                            throwable.printStackTrace();
                            responseRequestCallback.requestException(ApiException.handleException(throwable));
                        });
    }

    /**
     * 提交用户反馈，先检查用户是否可以提交
     */
    @Override
    public Disposable submitFeedback(FeedbackCommitBody feedbackCommitBody, RequestCallback<BaseResponse> responseRequestCallback) {
        // Two requests in a row: first the server is asked whether this user may submit, and only
        // if that returns SUCCESS_CODE is the feedback sent.
        return getCheckUserCanCommitFeedbackObs()
                .doOnNext(baseResponse -> {
                    // startRequesting fires when the check responds, not when submitFeedback is
                    // called.
                    responseRequestCallback.startRequesting();
                    // A Feedbacked_more_msg code from the check goes to requestFailed; any
                    // non-success code then ends the chain at the takeWhile, so commitFeedback is
                    // never sent.
                    if (baseResponse.getCode() == HttpCode.Feedbacked_more_msg) {
                        responseRequestCallback.requestFailed(baseResponse.getCode(), baseResponse.getMsg());
                    }
                })
                .doOnError(throwable -> {
                    // Check errors are reported here as they pass through, before reaching the
                    // subscriber's error handler.
                    responseRequestCallback.requestException(ApiException.handleException(throwable));
                })
                .takeWhile(baseResponse -> baseResponse.getCode() == HttpCode.SUCCESS_CODE)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap((Function<BaseResponse, ObservableSource<BaseResponse>>) baseResponse -> commitFeedback(feedbackCommitBody))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResponse -> {
                            // Outcome of commitFeedback, observed on the main thread.
                            int code = baseResponse.getCode();
                            // Only the success branch calls requestSuccess, and it does not call
                            // completeRequest.
                            if (code == HttpCode.SUCCESS_CODE) {
                                responseRequestCallback.requestSuccess(baseResponse);
                            } else if (code == HttpCode.Feedbacked_more_msg) {
                                responseRequestCallback.requestFailed(code, baseResponse.getMsg());
                            } else {
                                // Codes other than success and Feedbacked_more_msg only end the
                                // progress state, with no success or failure call.
                                responseRequestCallback.completeRequest();
                            }
                        }
                        , throwable -> {
                            responseRequestCallback.requestException(ApiException.handleException(throwable));
                        });
    }

    /**
     * 检查用户是否可以提交反馈
     */
    @Override
    public Observable<BaseResponse> getCheckUserCanCommitFeedbackObs() {
        // Observable for the feedback permission check, signed with the token and carrying uid and
        // api_token; retry and io_main are applied here.
        String app_id = platformBuilder.getAppId();
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = getSign(timestamp, true);
        UserToken userToken = userManager.getUserToken();
        String uid = userToken.getUid();
        String api_token = userToken.getApi_token();
        return ApiHelper.getInstance()
                .getAPIService(ApiService.class)
                .checkUserCanCommitFeedback(timestamp, app_id, sign, uid, api_token)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxSchedulersHelper.io_main());
    }

    /**
     * 提交用户反馈
     */
    @Override
    public Observable<BaseResponse> commitFeedback(FeedbackCommitBody feedbackCommitBody) {
        // Observable that sends the feedback body with the stored credentials; submitFeedback
        // subscribes to it only after a passing check.
        String app_id = platformBuilder.getAppId();
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = getSign(timestamp, true);
        UserToken userToken = userManager.getUserToken();
        String uid = userToken.getUid();
        String api_token = userToken.getApi_token();
        // Retry and io_main are applied here, so the submitFeedback chain inherits them.
        return ApiHelper.getInstance()
                .getAPIService(ApiService.class)
                .commitFeedback(timestamp, app_id, sign, uid, api_token, feedbackCommitBody)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxSchedulersHelper.io_main());
    }


    /**
     * 获取阿里Info
     */
    @Override
    public Disposable aliInfo(AliInfoRequest aliInfoRequest, RequestCallback<BaseResponse<AliInfo>> responseRequestCallback) {
        // Sends the caller's AliInfoRequest unchanged with the stored uid and api_token and
        // returns the AliInfo response.
        String app_id = platformBuilder.getAppId();
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = getSign(timestamp, true);
        UserToken userToken = userManager.getUserToken();
        String uid = userToken.getUid();
        String api_token = userToken.getApi_token();
        // Token-signed request with retry and io_main scheduling.
        return ApiHelper.getInstance()
                .getAPIService(ApiService.class)
                .aliInfo(timestamp, app_id, sign, uid, api_token, aliInfoRequest)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(baseResponse -> {
                    // completeRequest, then success or failure chosen by the body's code;
                    // startRequesting is not called by this method.
                    responseRequestCallback.completeRequest();
                    if (baseResponse.getCode() == HttpCode.SUCCESS_CODE) {
                        responseRequestCallback.requestSuccess(baseResponse);
                    } else {
                        responseRequestCallback.requestFailed(baseResponse.getCode(), baseResponse.getMsg());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    responseRequestCallback.requestException(ApiException.handleException(throwable));
                });
    }

    /**
     * 获取阿里oauth Info
     */
    @Override
    public Disposable aliOauthInfo(AliInfoRequest aliInfoRequest, RequestCallback<BaseResponse<AliInfo>> responseRequestCallback) {
        // Same as aliInfo but against the aliOauthInfo endpoint.
        String app_id = platformBuilder.getAppId();
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = getSign(timestamp, true);
        UserToken userToken = userManager.getUserToken();
        String uid = userToken.getUid();
        String api_token = userToken.getApi_token();
        // Same credentials, signature and retry settings as aliInfo; only the endpoint differs.
        return ApiHelper.getInstance()
                .getAPIService(ApiService.class)
                .aliOauthInfo(timestamp, app_id, sign, uid, api_token, aliInfoRequest)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(baseResponse -> {
                    responseRequestCallback.completeRequest();
                    if (baseResponse.getCode() == HttpCode.SUCCESS_CODE) {
                        responseRequestCallback.requestSuccess(baseResponse);
                    } else {
                        responseRequestCallback.requestFailed(baseResponse.getCode(), baseResponse.getMsg());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    responseRequestCallback.requestException(ApiException.handleException(throwable));
                });
    }


}
