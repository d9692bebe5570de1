/*
 * Shared setup for the platform SDK tests: one CloudServer for the whole run, held in the static
 * cloud field, and the SDK configured against its URL. setUp has to run before signUp or
 * mailedCode, because both use the SDK and the server it sets. signUp walks the three-step email
 * registration and awaits each step with TestCallback.success. It leaves the SDK signed in as the
 * new account.
 */
package com.obtafen.platformapi;

import static org.junit.Assert.assertTrue;

import com.obtafen.platformapi.bean.BaseResponse;
import com.obtafen.platformapi.define.ApiVersion;
import com.obtafen.platformapi.user.IUserApi;
import com.obtafen.platformapi.user.UserApiManager;
import com.obtafen.platformapi.user.UserManager;
import com.obtafen.platformapi.user.UserToken;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import localcloud.CloudServer;

import org.robolectric.RuntimeEnvironment;

/** The cloud stand-in, started once, and the SDK set up against it: shared by the platform tests. */
public class TestCloud {
    public static CloudServer cloud;
    private static int accounts;

    /** Sets the SDK up against the cloud, signed out. */
    public static CloudServer setUp() throws IOException {
        return setUp(CloudServer.DEFAULT_APP_ID, CloudServer.DEFAULT_APP_SECRET);
    }

    public static CloudServer setUp(String appId, String appSecret) throws IOException {
        // The server starts only on the first call and is reused after that, so data from earlier
        // tests stays on it.
        if (cloud == null) {
            cloud = new CloudServer(0).start();
        }
        PlatformBuilder.Companion.getInstance()
                .setApplication(RuntimeEnvironment.getApplication())
                .setAppId(appId)
                .setAppSecret(appSecret)
                .setSignAlgorithm(CloudServer.DEFAULT_SIGN_ALGORITHM)
                .setBaseUrl(cloud.url())
                .setBrandName("Hylogy")
                .setApiVersion(ApiVersion.V2);
        // User info is cleared before init, so init sees no account left over from an earlier
        // test.
        UserManager.getInstance().cleanUserInfo();
        PlatformBuilder.Companion.getInstance().init();
        return cloud;
    }

    /** Registers a new account with the code the cloud mails; the SDK is then signed in. */
    public static String signUp(String password) throws Exception {
        IUserApi api = UserApiManager.getInstance();
        String account = "user" + (++accounts) + "@mail.example";
        TestCallback<BaseResponse> send = new TestCallback<>();
        api.requestRegisterEmailVerifyCode(account, send);
        send.success();
        // The same mailed code goes to both the verify step and the register step.
        String code = mailedCode(account);
        TestCallback<BaseResponse> verify = new TestCallback<>();
        api.verifyRegisterEmailCode(account, code, verify);
        verify.success();
        TestCallback<BaseResponse<UserToken>> register = new TestCallback<>();
        api.register(account, password, code, register);
        register.success();
        return account;
    }

    public static String mailedCode(String account) {
        // Takes the first run of six digits in the last mail to the account; a mail with none
        // fails the assert.
        Matcher matcher = Pattern.compile("\\d{6}").matcher(cloud.lastMail(account));
        assertTrue(matcher.find());
        return matcher.group();
    }
}
