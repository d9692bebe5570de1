/*
 * Walks sign-up through the sign-up, code and new-password screens against TestCloud. The main
 * path starts the SDK from the global server and opens the terms page. It must end on Main, signed
 * in with the new account and with the hylogy domain moved to the region node. The second test
 * types a code that can't match and expects no next screen and the cloud's error toast.
 */
package com.obtafen.hylogy.ui.account.signup;

import static com.obtafen.hylogy.ui.account.Screens.click;
import static com.obtafen.hylogy.ui.account.Screens.next;
import static com.obtafen.hylogy.ui.account.Screens.started;
import static com.obtafen.hylogy.ui.account.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.dylanc.longan.InitProvider;
import com.dylanc.retrofit.helper.RetrofitHelper;
import com.obtafen.hylogy.R;
import com.obtafen.hylogy.ui.account.newpassword.NewPasswordActivity;
import com.obtafen.hylogy.ui.account.verificationcode.VerificationCodeActivity;
import com.obtafen.hylogy.ui.common.webview.WebViewActivity;
import com.obtafen.hylogy.ui.main.MainActivity;
import com.obtafen.platformapi.PlatformBuilder;
import com.obtafen.platformapi.TestCloud;
import com.obtafen.platformapi.user.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A3: email and terms, the mailed code, a new password twice: the account is made and signed in, on Main. */
@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest {

    @Before
    public void setUp() throws Exception {
        // Android makes Longan's provider at process start; Robolectric makes none.
        Robolectric.buildContentProvider(InitProvider.class).create();
        TestCloud.setUp();
    }

    @Test
    public void signsUpThroughTheCodeAndPasswordScreensToMain() throws Exception {
        // From the global server, as the app starts: it sends the SDK to the region node.
        PlatformBuilder.Companion.getInstance().setBaseUrl(TestCloud.cloud.globalUrl()).init();
        String email = "newcomer@mail.example";
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        click(signUp, R.id.btn_user_agreement);
        // The terms button opens WebViewActivity with a local asset URL followed by a query
        // string.
        String page = next(WebViewActivity.class).getIntent().getStringExtra("url");
        assertTrue(page.startsWith("file:///android_asset/web/user_policy_us.html?"));
        // Opening the asset throws if the terms page isn't bundled, so this proves the URL above
        // names a real file.
        signUp.getAssets().open("web/user_policy_us.html").close();
        type(signUp, R.id.edt_email, email);
        ((CheckBox) signUp.findViewById(R.id.cb_agree)).setChecked(true);
        click(signUp, R.id.btn_sign_up);

        VerificationCodeActivity code = next(VerificationCodeActivity.class);
        // The code the test cloud mailed to this address is typed as a user would.
        type(code, R.id.edt_code, TestCloud.mailedCode(email));
        click(code, R.id.btn_continue);

        NewPasswordActivity password = next(NewPasswordActivity.class);
        type(password, R.id.edt_new_password, "secret1");
        type(password, R.id.edt_repeat_password, "secret1");
        click(password, R.id.btn_save);

        // Sign-up ends signed in, with no separate sign-in step between saving the password and
        // Main.
        next(MainActivity.class);
        assertEquals(true, UserManager.getInstance().isLogin());
        assertEquals(email, UserManager.getInstance().getUser().getAccount());
        // The SDK started from the global URL, so the hylogy domain now holding the region node's
        // URL shows sign-up moved it.
        assertEquals(TestCloud.cloud.url(), RetrofitHelper.INSTANCE.getDomains().get("hylogy"));
    }

    @Test
    public void aWrongCodeIsRefusedWithTheCloudsMessage() throws Exception {
        String email = "typo@mail.example";
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        type(signUp, R.id.edt_email, email);
        ((CheckBox) signUp.findViewById(R.id.cb_agree)).setChecked(true);
        click(signUp, R.id.btn_sign_up);

        VerificationCodeActivity code = next(VerificationCodeActivity.class);
        // Whichever of 000000 and 111111 differs from the mailed code is typed, so the code is
        // always wrong.
        type(code, R.id.edt_code, TestCloud.mailedCode(email).equals("000000") ? "111111" : "000000");
        click(code, R.id.btn_continue);
        // Nothing starts after the refused code, and the cloud's message is shown as a toast.
        assertNull(started());
        assertEquals("verify code error", ShadowToast.getTextOfLatestToast());
    }
}
