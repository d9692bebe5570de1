/*
 * Robolectric test of ThirdPartyManager and the SDK's Google sign-in against a local CloudServer,
 * whose URL is also given as the Google API URL. signInWithGoogle launches the SDK's launcher on a
 * bare AppCompatActivity and answers the started intent with an account that carries the server's
 * auth code. It then waits on GoogleResult for the user info. The main test logs in with the
 * Google id, binds and removes a Facebook id, and checks which account each id signs into. account
 * builds the request body from an open id and a login type. bindTypes returns the login types
 * bound to the signed-in user.
 */
package com.obtafen.platformapi.sociallogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.obtafen.platformapi.TestCallback;
import com.obtafen.platformapi.TestCloud;
import com.obtafen.platformapi.ThirdLoginProvider;
import com.obtafen.platformapi.bean.BaseResponse;
import com.obtafen.platformapi.bean.GoogleUserInfo;
import com.obtafen.platformapi.bean.ThirdPartyUserInfo;
import com.obtafen.platformapi.bean.UserInfo;
import com.obtafen.platformapi.define.LoginType;
import com.obtafen.platformapi.sociallogin.google.GoogleLoginCallback;
import com.obtafen.platformapi.sociallogin.google.GoogleThirdLogin;
import com.obtafen.platformapi.user.UserManager;

import java.util.ArrayList;
import java.util.Arrays;

import localcloud.CloudServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Google sign-in, then third-party login, bind, bind types and remove, against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyManagerTest {
    /**
     * Both ThirdLoginProvider and the server's googleSignIn receive this id, so the client and the
     * auth code agree.
     */
    private static final String CLIENT_ID = "local-client.apps.googleusercontent.com";

    @Test
    public void googleSignInLogsInThenAFacebookAccountBindsAndIsRemoved() throws Exception {
        CloudServer cloud = TestCloud.setUp();
        // The Google API URL points at the local server, so any Google request the SDK makes goes
        // there.
        ThirdLoginProvider.INSTANCE.init(RuntimeEnvironment.getApplication()).provideServerClientId(CLIENT_ID)
                .provideRedirectUri("http://127.0.0.1/").provideClientSecret("local-secret").provideGoogleApiUrl(cloud.url());
        GoogleUserInfo google = signInWithGoogle(cloud.googleSignIn(CLIENT_ID, "someone@mail.example"));
        assertEquals("someone@mail.example", google.getEmail());

        TestCallback<UserInfo> login = new TestCallback<>();
        ThirdPartyManager.getInstance().thirdPartyLogin(account(google.getId(), LoginType.GOOGLE_LOGIN_TYPE), login);
        assertEquals(LoginType.GOOGLE_LOGIN_TYPE, login.success().getLoginType());
        // This uid is kept so later logins can be compared with the first account.
        String uid = UserManager.getInstance().getUserToken().getUid();

        // Facebook's sign-in can't run here: the profile id it would give binds to the same account
        TestCallback<BaseResponse> bind = new TestCallback<>();
        ThirdPartyManager.getInstance().thirdPartyBind(account("fb-4711", LoginType.FACEBOOK_LOGIN_TYPE), bind);
        bind.success();
        // Binding adds a second type to the one already bound, and the removal below takes it away
        // again.
        assertEquals(Arrays.asList(1, 2), bindTypes());
        TestCallback<BaseResponse> remove = new TestCallback<>();
        ThirdPartyManager.getInstance().thirdPartyRemove(LoginType.FACEBOOK_LOGIN_TYPE, remove);
        remove.success();
        assertEquals(Arrays.asList(1), bindTypes());

        // the Facebook id, no longer bound, signs in an account of its own; Google's still finds the first
        TestCallback<UserInfo> facebook = new TestCallback<>();
        ThirdPartyManager.getInstance().thirdPartyLogin(account("fb-4711", LoginType.FACEBOOK_LOGIN_TYPE), facebook);
        facebook.success();
        // A different uid shows that the unbound Facebook id signed in a new account.
        assertNotEquals(uid, UserManager.getInstance().getUserToken().getUid());
        TestCallback<UserInfo> again = new TestCallback<>();
        ThirdPartyManager.getInstance().thirdPartyLogin(account(google.getId(), LoginType.GOOGLE_LOGIN_TYPE), again);
        again.success();
        // The Google id still signs into the first account, so removing the Facebook binding left
        // the Google one alone.
        assertEquals(uid, UserManager.getInstance().getUserToken().getUid());
    }

    /**
     * Launches the SDK's Google sign-in and answers it as Google's sign-in screen would, with the
     * account holding the server auth code; the SDK exchanges it and reads the user info.
     */
    private static GoogleUserInfo signInWithGoogle(String serverAuthCode) throws Exception {
        // Only create runs before the launcher is registered, because AndroidX requires result
        // launchers to be registered before the activity is started.
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).create();
        GoogleResult result = new GoogleResult();
        ActivityResultLauncher<Integer> launcher = GoogleThirdLogin.INSTANCE.registerGoogleForActivityResult(controller.get(), result);
        controller.start().resume();
        launcher.launch(0);
        // The launch is recorded as a started activity for a result, and the answer below must
        // carry that same intent.
        ShadowActivity.IntentForResult started = shadowOf(controller.get()).getNextStartedActivityForResult();
        JSONObject account = new JSONObject().put("id", "g-1").put("email", "someone@mail.example")
                .put("serverAuthCode", serverAuthCode).put("expirationTime", String.valueOf(Long.MAX_VALUE / 1000))
                .put("obfuscatedIdentifier", "g-1").put("grantedScopes", new org.json.JSONArray());
        // GoogleSignInAccount's JSON form, the one public way to build an account with an auth code
        Intent signedIn = new Intent().putExtra("googleSignInAccount", GoogleSignInAccount.zaa(account.toString()));
        // Delivering RESULT_OK with the account extra completes the launcher, which hands the
        // account to the SDK.
        shadowOf(controller.get()).receiveResult(started.intent, Activity.RESULT_OK, signedIn);
        // Stops waiting on either outcome; asserting failure is null shows the reason whenever the
        // sign-in went wrong.
        TestCallback.idleMainUntil(() -> result.info != null || result.failure != null);
        assertEquals(null, result.failure);
        return result.info;
    }

    private static ThirdPartyUserInfo account(String openId, int userType) {
        ThirdPartyUserInfo info = new ThirdPartyUserInfo();
        info.setOpen_id(openId);
        info.setUser_type(userType);
        return info;
    }

    private static ArrayList<Integer> bindTypes() throws InterruptedException {
        TestCallback<BaseResponse<ArrayList<Integer>>> types = new TestCallback<>();
        ThirdPartyManager.getInstance().thirdPartyBindType(types);
        return types.success().getData();
    }

    /**
     * Each failure or cancel path writes a message into failure, so the wait in signInWithGoogle
     * ends on any outcome. The start, success and finish notices do nothing.
     */
    private static class GoogleResult implements GoogleLoginCallback {
        volatile GoogleUserInfo info;
        volatile String failure;

        @Override
        public void googleLoginSuccess(GoogleUserInfo googleUserInfo) {
            info = googleUserInfo;
        }

        @Override
        public void googleLoginFailed(ApiException apiException) {
            // String.valueOf turns a null exception into "null" instead of throwing.
            failure = String.valueOf(apiException);
        }

        @Override
        public void socialSignFailed(int loginType, String msg) {
            failure = msg;
        }

        @Override
        public void socialSignCancel(int loginType) {
            failure = "cancelled";
        }

        @Override
        public void socialLoginInvalidAccount(int loginType) {
            failure = "invalid account";
        }

        @Override
        public void socialLoginInterrupted(int loginType) {
            failure = "interrupted";
        }

        @Override
        public void socialLoginNetworkError(int loginType) {
            failure = "network error";
        }

        @Override
        public void socialLoginStart(int loginType) {
        }

        @Override
        public void socialLoginSuccess(int loginType) {
        }

        @Override
        public void socialLoginFinish(int loginType) {
        }
    }
}
