/*
 * Signs in through the sign-in screen against TestCloud. A right password must reach Main with the
 * account stored and the hylogy domain pointed at the test cloud's address. A wrong one must start
 * nothing, keep the screen open and toast the cloud's message.
 */
package com.obtafen.hylogy.ui.account.signin;

import static com.obtafen.hylogy.ui.account.Screens.click;
import static com.obtafen.hylogy.ui.account.Screens.next;
import static com.obtafen.hylogy.ui.account.Screens.started;
import static com.obtafen.hylogy.ui.account.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dylanc.longan.InitProvider;
import com.dylanc.retrofit.helper.RetrofitHelper;
import com.obtafen.hylogy.R;
import com.obtafen.hylogy.ui.main.MainActivity;
import com.obtafen.platformapi.TestCloud;
import com.obtafen.platformapi.user.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A4: sign in with email and password lands on Main with the region node set; a wrong password shows the cloud's message. */
@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {
    /**
     * Account made fresh on the test cloud before each test, with password secret1.
     */
    private String email;

    @Before
    public void setUp() throws Exception {
        // Android makes Longan's provider at process start; Robolectric makes none.
        Robolectric.buildContentProvider(InitProvider.class).create();
        TestCloud.setUp();
        email = TestCloud.signUp("secret1");
        // No stored user is left, so each test signs in from scratch.
        UserManager.getInstance().cleanUserInfo();
    }

    @Test
    public void signsInToMainWithTheRegionNodeSet() throws Exception {
        signIn(email, "secret1");
        next(MainActivity.class);
        assertEquals(email, UserManager.getInstance().getUser().getAccount());
        // The region node is checked as the hylogy entry in RetrofitHelper's domain map.
        assertEquals(TestCloud.cloud.url(), RetrofitHelper.INSTANCE.getDomains().get("hylogy"));
    }

    @Test
    public void aWrongPasswordShowsTheCloudsMessage() throws Exception {
        SignInActivity signIn = signIn(email, "secret2");
        // A null from started() means no screen was launched after the refused sign-in.
        assertNull(started());
        assertEquals("password error", ShadowToast.getTextOfLatestToast());
        assertEquals(false, signIn.isFinishing());
    }

    /**
     * Opens a new sign-in screen, types both fields and clicks sign in. It returns the screen so a
     * test can check what followed.
     */
    static SignInActivity signIn(String email, String password) {
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        type(signIn, R.id.edt_email, email);
        type(signIn, R.id.edt_pwd, password);
        click(signIn, R.id.btn_sign_in);
        return signIn;
    }
}
