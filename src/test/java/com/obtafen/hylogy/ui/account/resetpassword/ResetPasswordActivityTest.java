/*
 * Runs the password-reset flow against TestCloud from both of its entry points. Forgot-password
 * goes from sign-in through the email, code and new-password screens back to sign-in, and signing
 * in with the new password must then reach Main. Change-password opens the reset screen for a
 * signed-in user and checks that the email is filled in, locked and passed on to the code screen.
 */
package com.obtafen.hylogy.ui.account.resetpassword;

import static com.obtafen.hylogy.ui.account.Screens.click;
import static com.obtafen.hylogy.ui.account.Screens.next;
import static com.obtafen.hylogy.ui.account.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.dylanc.longan.InitProvider;
import com.obtafen.hylogy.R;
import com.obtafen.hylogy.ui.account.newpassword.NewPasswordActivity;
import com.obtafen.hylogy.ui.account.signin.SignInActivity;
import com.obtafen.hylogy.ui.account.verificationcode.VerificationCodeActivity;
import com.obtafen.hylogy.ui.main.MainActivity;
import com.obtafen.platformapi.TestCloud;
import com.obtafen.platformapi.bean.UserInfo;
import com.obtafen.platformapi.user.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A5: forgot password sends a reset code, checks it, sets the new password and returns to sign-in; change password starts locked to the signed-in email. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordActivityTest {
    /**
     * Set before each test by signing up a fresh account on the test cloud with password secret1.
     */
    private String email;

    @Before
    public void setUp() throws Exception {
        // Android makes Longan's provider at process start; Robolectric makes none.
        Robolectric.buildContentProvider(InitProvider.class).create();
        TestCloud.setUp();
        email = TestCloud.signUp("secret1");
    }

    @Test
    public void forgotPasswordSetsANewOneAndReturnsToSignIn() throws Exception {
        // Starts signed out, so the sign-in screen is the entry point.
        UserManager.getInstance().cleanUserInfo();
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        click(signIn, R.id.btn_forget_pwd);

        ResetPasswordActivity reset = next(ResetPasswordActivity.class);
        type(reset, R.id.editTextTextEmailAddress, email);
        click(reset, R.id.btn_get_reset_code);

        VerificationCodeActivity code = next(VerificationCodeActivity.class);
        // mailedCode gives the code the test cloud holds for this email, as if read from the mail.
        type(code, R.id.edt_code, TestCloud.mailedCode(email));
        click(code, R.id.btn_continue);

        NewPasswordActivity password = next(NewPasswordActivity.class);
        type(password, R.id.edt_new_password, "secret9");
        type(password, R.id.edt_repeat_password, "secret9");
        click(password, R.id.btn_save);

        // Saving the new password leads back to sign-in, and reaching Main with secret9 shows the
        // cloud accepted it.
        signIn = next(SignInActivity.class);
        type(signIn, R.id.edt_email, email);
        type(signIn, R.id.edt_pwd, "secret9");
        click(signIn, R.id.btn_sign_in);
        next(MainActivity.class);
    }

    @Test
    public void changePasswordStartsWithTheSignedInEmailLocked() throws Exception {
        UserInfo user = new UserInfo();
        user.setAccount(email);
        UserManager.getInstance().updateUser(user);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each call pops one recorded start. The empty loop therefore drains whatever Main started
        // on creation, so the next lookup sees only the reset screen.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what Main itself started on opening
        }
        // start(true) is the change-password entry, and the field checks below show its effect.
        ResetPasswordActivity.Companion.start(true);

        ResetPasswordActivity reset = next(ResetPasswordActivity.class);
        EditText field = reset.findViewById(R.id.editTextTextEmailAddress);
        assertEquals(email, field.getText().toString());
        assertFalse(field.isEnabled());
        click(reset, R.id.btn_get_reset_code);
        assertEquals(email, next(VerificationCodeActivity.class).getIntent().getStringExtra("email"));
    }
}
