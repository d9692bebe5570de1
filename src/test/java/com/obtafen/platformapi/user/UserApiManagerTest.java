/*
 * Each test starts a local CloudServer through TestCloud.setUp and drives the UserApiManager
 * singleton through its IUserApi interface. Calls are asynchronous: a TestCallback collects the
 * outcome, success() yields the result, and await() exposes failedCode or exception. The
 * UserManager singleton holds state shared across tests: the login flag, the token, the region
 * node per account and the state listeners. That is why listeners are removed in finally.
 */
package com.obtafen.platformapi.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.obtafen.platformapi.TestCallback;
import com.obtafen.platformapi.TestCloud;
import com.obtafen.platformapi.base.BaseManager;
import com.obtafen.platformapi.bean.BaseResponse;
import com.obtafen.platformapi.bean.UploadPreFileSignBean;
import com.obtafen.platformapi.bean.UserInfo;
import com.obtafen.platformapi.body.PasswdResetBody;
import com.obtafen.platformapi.callback.UserStateChangedListener;
import com.obtafen.platformapi.define.HttpCode;
import com.obtafen.platformapi.tools.MD5Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import localcloud.CloudServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Sign-up, sign-in, password reset and token loss through the SDK, against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UserApiManagerTest {
    /**
     * A fresh server for each test; its url() is what the stored region node must point at after
     * sign-in.
     */
    private CloudServer cloud;
    private IUserApi api;

    @Before
    public void setUp() throws IOException {
        cloud = TestCloud.setUp();
        api = UserApiManager.getInstance();
    }

    @Test
    public void signUpThenSignInThroughTheRegionNode() throws Exception {
        String account = TestCloud.signUp("first-pass");
        // signUp leaves the new account logged in.
        assertTrue(UserManager.getInstance().isLogin());
        assertEquals(account, UserManager.getInstance().getUserAccount());

        // Clears the stored user so that the login below starts with no session or token.
        UserManager.getInstance().cleanUserInfo();
        UserInfo user = signIn(account, "first-pass").success();

        assertEquals(account, user.getAccount());
        assertEquals(cloud.url(), UserManager.getInstance().getRegionNodeBaseUrlBeanByAccount(account).getWeb());
        String token = UserManager.getInstance().getUserToken().getApi_token();
        assertTrue(token.length() > 0);
        // Fails if any log line captured by ShadowLog contains the API token.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains(token)));
    }

    @Test
    public void afterAPasswordResetOnlyTheNewPasswordSignsIn() throws Exception {
        String account = TestCloud.signUp("old-pass");
        TestCallback<BaseResponse> send = new TestCallback<>();
        // Each step waits for success before the next. The code mailed by loginSend is read back
        // from the server, verified, then used in the reset.
        api.loginSend(account, send);
        send.success();
        String code = TestCloud.mailedCode(account);
        TestCallback<BaseResponse> verify = new TestCallback<>();
        api.verifyCodeForChangeOrForgetpasswd(account, code, verify);
        verify.success();
        TestCallback<BaseResponse> reset = new TestCallback<>();
        // The reset body carries the MD5 of the new password, while login below is given the plain
        // text.
        api.passwdReset(new PasswdResetBody(account, MD5Util.md5Encode("new-pass"), code), reset);
        reset.success();

        // A wrong password ends as a failed code in the callback, not as an exception.
        assertEquals(Integer.valueOf(HttpCode.LOGIN_PASSWD_ERROR), signIn(account, "old-pass").await().failedCode);
        assertEquals(account, signIn(account, "new-pass").success().getAccount());
    }

    @Test
    public void anExpiredTokenReachesUserStateChangedListenerThroughLoginSubject() throws Exception {
        TestCloud.signUp("pass");
        // Keeps the signed-in uid but replaces the api_token with one the server does not know, so
        // the next request is answered with Token_Expired.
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

            // The expired token must fail the call, notify listeners of a logout and leave
            // UserManager logged out.
            assertEquals(Integer.valueOf(HttpCode.Token_Expired), read.await().failedCode);
            assertTrue(loggedOut.get());
            assertFalse(UserManager.getInstance().isLogin());
        } finally {
            UserManager.getInstance().removeUserStateChangedListener(listener);
        }
    }

    @Test
    public void anObserverMayUnregisterWhileToldOfASessionLossAndTheOthersAreStillTold() {
        List<String> told = new ArrayList<>();
        // Each subject gets two Leaving observers, registered alternately. Every observer
        // unregisters itself while being notified.
        LoginSubject expired = new LoginSubject();
        LoginSubject elsewhere = new LoginSubject();
        for (LoginSubject subject : new LoginSubject[]{expired, elsewhere, expired, elsewhere}) {
            subject.registerObs(new Leaving(subject, told), false);
        }
        expired.tokenExpired();
        elsewhere.otherDeviceLogin();
        // Both observers of each subject are told, in registration order: unregistering during a
        // notification must not skip the remaining observer.
        assertEquals(Arrays.asList("expired", "expired", "elsewhere", "elsewhere"), told);
    }

    @Test
    public void anUploadOfAMissingFileEndsInRequestException() throws Exception {
        TestCloud.signUp("pass");
        TestCallback<BaseResponse<UploadPreFileSignBean>> upload = new TestCallback<>();
        // The file path does not exist, so the callback ends with an exception rather than a
        // failed code.
        api.uploadPreFileSignBean("no-such.png", "no-such.png", upload);
        assertTrue(upload.await().exception != null);
    }

    @Test
    public void signIsBase64OfUpperHexHmacOfAppIdArgsAndTheUsersUidAndToken() throws IOException {
        // The app id and key are chosen so that the concatenated message is the sentence whose
        // HMAC is given below.
        TestCloud.setUp("The quick ", "key");
        BaseManager manager = (BaseManager) api;
        // HMAC-SHA256("key", "The quick brown fox jumps over the lazy dog") = F7BC83F4...
        String expected = "RjdCQzgzRjQzMDUzODQyNEIxMzI5OEU2QUE2RkIxNDNFRjRENTlBMTQ5NDYxNzU5OTc0NzlEQkMyRDFBM0NEOA==";
        // Without the user part the message is app id + args: "The quick " + "brown fox jumps over
        // the lazy dog".
        assertEquals(expected, manager.getSign("brown fox jumps over the lazy dog", false));
        // No user token has been stored yet, so asking for the user part throws.
        assertThrows(RuntimeException.class, () -> manager.getSign("brown fox ", true));

        UserToken token = new UserToken();
        token.setUid("jumps over ");
        token.setApi_token("the lazy dog");
        UserManager.getInstance().updateUserToken(token);
        // With uid "jumps over " and token "the lazy dog" appended after app id and args, the
        // message is the same sentence, so the sign matches.
        assertEquals(expected, manager.getSign("brown fox ", true));
    }

    /**
     * Starts the login and returns without waiting; the caller chooses success() or await().
     */
    private TestCallback<UserInfo> signIn(String account, String password) {
        TestCallback<UserInfo> login = new TestCallback<>();
        api.login(account, password, login);
        return login;
    }

    /**
     * Records each event in told, then unregisters itself from the subject that is notifying it.
     */
    private static class Leaving implements LoginException {
        private final LoginSubject subject;
        private final List<String> told;

        Leaving(LoginSubject subject, List<String> told) {
            this.subject = subject;
            this.told = told;
        }

        @Override
        public void tokenExpired() {
            told.add("expired");
            subject.unregisterObs(this);
        }

        @Override
        public void otherDeviceLogin() {
            told.add("elsewhere");
            subject.unregisterObs(this);
        }
    }

    /**
     * Only logout sets the flag; every other callback does nothing.
     */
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
