package com.obtafen.platformapi.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.obtafen.platformapi.PlatformBuilder;
import com.obtafen.platformapi.TestCallback;
import com.obtafen.platformapi.base.BaseManager;
import com.obtafen.platformapi.bean.BaseResponse;
import com.obtafen.platformapi.bean.UserInfo;
import com.obtafen.platformapi.body.PasswdResetBody;
import com.obtafen.platformapi.callback.UserStateChangedListener;
import com.obtafen.platformapi.define.ApiVersion;
import com.obtafen.platformapi.define.HttpCode;
import com.obtafen.platformapi.tools.MD5Util;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import localcloud.CloudServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Sign-up, sign-in, password reset and token loss through the SDK, against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UserApiManagerTest {
    private static CloudServer cloud;
    private static int accounts;

    private IUserApi api;

    @Before
    public void setUp() throws IOException {
        if (cloud == null) {
            cloud = new CloudServer(0).start();
        }
        setUpPlatform(CloudServer.DEFAULT_APP_ID, CloudServer.DEFAULT_APP_SECRET);
        api = UserApiManager.getInstance();
    }

    @AfterClass
    public static void stopCloud() {
        cloud.stop();
        cloud = null;
    }

    private static void setUpPlatform(String appId, String appSecret) {
        PlatformBuilder.Companion.getInstance()
                .setApplication(RuntimeEnvironment.getApplication())
                .setAppId(appId)
                .setAppSecret(appSecret)
                .setSignAlgorithm(CloudServer.DEFAULT_SIGN_ALGORITHM)
                .setBaseUrl(cloud.url())
                .setBrandName("Hylogy")
                .setApiVersion(ApiVersion.V2);
        UserManager.getInstance().cleanUserInfo();
        PlatformBuilder.Companion.getInstance().init();
    }

    @Test
    public void signUpThenSignInThroughTheRegionNode() throws Exception {
        String account = signUp("first-pass");
        assertTrue(UserManager.getInstance().isLogin());
        assertEquals(account, UserManager.getInstance().getUserAccount());

        UserManager.getInstance().cleanUserInfo();
        UserInfo user = signIn(account, "first-pass").success();

        assertEquals(account, user.getAccount());
        assertEquals(cloud.url(), UserManager.getInstance().getRegionNodeBaseUrlBeanByAccount(account).getWeb());
        assertTrue(UserManager.getInstance().getUserToken().getApi_token().length() > 0);
    }

    @Test
    public void afterAPasswordResetOnlyTheNewPasswordSignsIn() throws Exception {
        String account = signUp("old-pass");
        TestCallback<BaseResponse> send = new TestCallback<>();
        api.loginSend(account, send);
        send.success();
        String code = mailedCode(account);
        TestCallback<BaseResponse> verify = new TestCallback<>();
        api.verifyCodeForChangeOrForgetpasswd(account, code, verify);
        verify.success();
        TestCallback<BaseResponse> reset = new TestCallback<>();
        api.passwdReset(new PasswdResetBody(account, MD5Util.md5Encode("new-pass"), code), reset);
        reset.success();

        assertEquals(Integer.valueOf(HttpCode.LOGIN_PASSWD_ERROR), signIn(account, "old-pass").await().failedCode);
        assertEquals(account, signIn(account, "new-pass").success().getAccount());
    }

    @Test
    public void anExpiredTokenReachesUserStateChangedListenerThroughLoginSubject() throws Exception {
        signUp("pass");
        UserToken expired = new UserToken();
        expired.setUid(UserManager.getInstance().getUserToken().getUid());
        expired.setApi_token("no-longer-valid");
        UserManager.getInstance().updateUserToken(expired);
        AtomicBoolean loggedOut = new AtomicBoolean();
        UserStateChangedListener listener = new LogoutListener(loggedOut);
        UserManager.getInstance().addUserStateChangedListener(listener);
        try {
            TestCallback<BaseResponse<UserInfo>> read = new TestCallback<>();
            api.getUser(read);

            assertEquals(Integer.valueOf(HttpCode.Token_Expired), read.await().failedCode);
            assertTrue(loggedOut.get());
            assertFalse(UserManager.getInstance().isLogin());
        } finally {
            UserManager.getInstance().removeUserStateChangedListener(listener);
        }
    }

    @Test
    public void signIsBase64OfUpperHexHmacOfAppIdArgsAndTheUsersUidAndToken() {
        setUpPlatform("The quick ", "key");
        BaseManager manager = (BaseManager) api;
        // HMAC-SHA256("key", "The quick brown fox jumps over the lazy dog") = F7BC83F4...
        String expected = "RjdCQzgzRjQzMDUzODQyNEIxMzI5OEU2QUE2RkIxNDNFRjRENTlBMTQ5NDYxNzU5OTc0NzlEQkMyRDFBM0NEOA==";
        assertEquals(expected, manager.getSign("brown fox jumps over the lazy dog", false));
        assertThrows(RuntimeException.class, () -> manager.getSign("brown fox ", true));

        UserToken token = new UserToken();
        token.setUid("jumps over ");
        token.setApi_token("the lazy dog");
        UserManager.getInstance().updateUserToken(token);
        assertEquals(expected, manager.getSign("brown fox ", true));
    }

    /** Registers a new account with the code the cloud mails; the SDK is then signed in. */
    private String signUp(String password) throws Exception {
        String account = "user" + (++accounts) + "@mail.example";
        TestCallback<BaseResponse> send = new TestCallback<>();
        api.requestRegisterEmailVerifyCode(account, send);
        send.success();
        String code = mailedCode(account);
        TestCallback<BaseResponse> verify = new TestCallback<>();
        api.verifyRegisterEmailCode(account, code, verify);
        verify.success();
        TestCallback<BaseResponse<UserToken>> register = new TestCallback<>();
        api.register(account, password, code, register);
        register.success();
        return account;
    }

    private TestCallback<UserInfo> signIn(String account, String password) {
        TestCallback<UserInfo> login = new TestCallback<>();
        api.login(account, password, login);
        return login;
    }

    private static String mailedCode(String account) {
        Matcher matcher = Pattern.compile("\\d{6}").matcher(cloud.lastMail(account));
        assertTrue(matcher.find());
        return matcher.group();
    }

    private static class LogoutListener implements UserStateChangedListener {
        private final AtomicBoolean loggedOut;

        LogoutListener(AtomicBoolean loggedOut) {
            this.loggedOut = loggedOut;
        }

        @Override
        public void onUserLogoutSuccess() {
            loggedOut.set(true);
        }

        @Override
        public void onUserLoginSuccess(UserInfo userInfo) {
        }

        @Override
        public void onUserNicknameChanged(String nickname) {
        }

        @Override
        public void onUserPhotoChanged(String photoUrl) {
        }

        @Override
        public void onUserPasswordChanged(String password) {
        }

        @Override
        public void onTokenInfoChanged(UserManager userManager) {
        }
    }
}
