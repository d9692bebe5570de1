/*
 * Drives the guide screen to its last page twice in one test and checks where its next button
 * leads each time. The first pass must start sign-in and leave CommonRepository reporting the
 * guide as already seen. The second pass runs against that stored state and must start Main.
 */
package com.obtafen.hylogy.ui.account.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.viewpager2.widget.ViewPager2;

import com.obtafen.hylogy.R;
import com.obtafen.hylogy.data.repository.CommonRepository;
import com.obtafen.hylogy.ui.account.signin.SignInActivity;
import com.obtafen.hylogy.ui.main.MainActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A2: the guide's last page stores that it was seen and goes to sign-in, later to Main. */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void lastPageStoresThatTheGuideWasSeenAndRoutes() {
        assertEquals(SignInActivity.class.getName(), nextFromLastPage());
        assertFalse(CommonRepository.INSTANCE.isFirst());

        assertEquals(MainActivity.class.getName(), nextFromLastPage());
    }

    /**
     * Builds a fresh guide, jumps to its third and last page, clicks next and returns the class
     * name of the activity it started. Along the way it asserts that the guide has three pages and
     * finishes itself.
     */
    private static String nextFromLastPage() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager2 pager = guide.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getItemCount());
        pager.setCurrentItem(2, false);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        guide.findViewById(R.id.btn_next).performClick();
        assertTrue(guide.isFinishing());
        return shadowOf(guide).getNextStartedActivity().getComponent().getClassName();
    }
}
