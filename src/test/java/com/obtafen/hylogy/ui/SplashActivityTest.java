/*
 * Checks where SplashActivity sends the user. Signed out with the first-launch state untouched, it
 * opens the guide; after setFirst(false) it opens Main for a stored user with an account and
 * sign-in when there is none. routeFromSplash builds the splash, advances the main looper by 1500
 * ms so its delayed routing runs, checks that the splash is finishing and returns the class name
 * of the activity it started.
 */
package com.obtafen.hylogy.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.obtafen.hylogy.data.repository.CommonRepository;
import com.obtafen.hylogy.ui.account.guide.GuideActivity;
import com.obtafen.hylogy.ui.account.signin.SignInActivity;
import com.obtafen.hylogy.ui.main.MainActivity;
import com.obtafen.platformapi.bean.UserInfo;
import com.obtafen.platformapi.user.UserManager;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A1: the splash routes a first launch to the guide, later a signed-in user to Main, else to sign-in. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void firstLaunchGoesToTheGuideThenSignedInToMain() {
        UserManager.getInstance().cleanUserInfo();
        assertEquals(GuideActivity.class.getName(), routeFromSplash());

        // Clearing first and storing a user with an account are together what the test expects to
        // route to Main.
        CommonRepository.INSTANCE.setFirst(false);
        UserInfo user = new UserInfo();
        user.setAccount("splash@example.com");
        UserManager.getInstance().updateUser(user);
        assertEquals(MainActivity.class.getName(), routeFromSplash());
    }

    @Test
    public void laterLaunchSignedOutGoesToSignIn() {
        UserManager.getInstance().cleanUserInfo();
        CommonRepository.INSTANCE.setFirst(false);
        assertEquals(SignInActivity.class.getName(), routeFromSplash());
    }

    private static String routeFromSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idling for 1500 ms advances the looper's clock, so delayed work posted by the splash
        // runs without a real wait.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertTrue(splash.isFinishing());
        // getNextStartedActivity takes the intent off the shadow's queue, so each call to
        // routeFromSplash reads only its own splash's start.
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }
}
