package com.obtafen.hylogy.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.obtafen.platformapi.TestCallback;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Follows the account screens as a user goes through them. */
public final class Screens {
    private Screens() {
    }

    /** Waits for the screen that the app starts next, checks its kind and opens it. */
    public static <T extends Activity> T next(Class<T> type) throws InterruptedException {
        Intent intent = started();
        assertNotNull("no screen started; last toast: " + ShadowToast.getTextOfLatestToast(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits until a screen starts or a toast shows; the started screen's intent, or null. */
    public static Intent started() throws InterruptedException {
        TestCallback.idleMainUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null
                || ShadowToast.getLatestToast() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    public static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }
}
