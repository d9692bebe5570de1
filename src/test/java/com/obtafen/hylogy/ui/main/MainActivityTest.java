/*
 * Drives MainActivity under Robolectric and checks its tab bar and the fragments behind it. Each
 * test first sets or clears the user in the UserManager singleton and creates Longan's
 * InitProvider, and only then builds the activity. Fragment visibility is read through shown,
 * which looks each fragment up by a tag equal to its class name. Every tab switch is followed by a
 * 100 ms main-looper idle, so the switch's posted work has run before anything is checked.
 */
package com.obtafen.hylogy.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dylanc.longan.InitProvider;
import com.google.android.material.tabs.TabLayout;
import com.obtafen.hylogy.R;
import com.obtafen.hylogy.ui.main.account.AccountFragment;
import com.obtafen.hylogy.ui.main.measure.MeasureFragment;
import com.obtafen.hylogy.ui.main.trends.TrendsFragment;
import com.obtafen.platformapi.bean.UserInfo;
import com.obtafen.platformapi.user.UserManager;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A6: Main hosts the Trends, Measure and Account tabs and switches between them. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsTheThreeTabsAndSwitchesBetweenThem() {
        UserInfo user = new UserInfo();
        user.setAccount("main@example.com");
        // UserManager is reached through getInstance, so the user set here is the one present when
        // the activity is built below.
        UserManager.getInstance().updateUser(user);

        // Android makes Longan's provider at process start; Robolectric makes none.
        Robolectric.buildContentProvider(InitProvider.class).create();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.main_tabs);
        // The tab order is fixed: index 0 is Trends, 1 Measure and 2 Account, whose title uses the
        // mine_page_title string. The select calls below rely on these indexes.
        assertEquals(3, tabs.getTabCount());
        assertEquals(main.getString(R.string.trends_page_title), tabs.getTabAt(0).getText().toString());
        assertEquals(main.getString(R.string.measure_page_title), tabs.getTabAt(1).getText().toString());
        assertEquals(main.getString(R.string.mine_page_title), tabs.getTabAt(2).getText().toString());
        FragmentManager fragments = main.getSupportFragmentManager();
        // Trends is the fragment shown right after setup, with no tab selected by the test.
        assertTrue(shown(fragments, TrendsFragment.class));

        tabs.getTabAt(2).select();
        // Selecting a tab only posts the fragment change, so the main looper is run for 100 ms
        // before the fragments are checked.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(shown(fragments, AccountFragment.class));
        // The previous tab's fragment must no longer be visible, so tabs take each other's place
        // rather than stacking.
        assertFalse(shown(fragments, TrendsFragment.class));

        tabs.getTabAt(1).select();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(shown(fragments, MeasureFragment.class));
        assertFalse(shown(fragments, AccountFragment.class));

        tabs.getTabAt(0).select();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(shown(fragments, TrendsFragment.class));
        assertFalse(shown(fragments, MeasureFragment.class));
    }

    @Test
    public void theAccountTabListsItsRowsOnceBeforeTheUserIsLoadedAndWhenItsViewIsMadeAgain() {
        // With the user cleared, the account list is built before any user is loaded. The detach
        // and attach below destroy and rebuild the fragment's view, and the row count must still
        // be five afterwards.
        UserManager.getInstance().cleanUserInfo();
        Robolectric.buildContentProvider(InitProvider.class).create();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(2).select();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        FragmentManager fragments = main.getSupportFragmentManager();
        // The fragment is found by its class-name tag, the same lookup shown uses.
        Fragment account = fragments.findFragmentByTag(AccountFragment.class.getName());
        // commitNow runs each transaction at once, so the detach has finished before the attach
        // starts.
        fragments.beginTransaction().detach(account).commitNow();
        fragments.beginTransaction().attach(account).commitNow();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        RecyclerView rows = account.requireView().findViewById(R.id.recycler_view);
        assertEquals(5, rows.getAdapter().getItemCount());
        // The child count must also be five, so every row has been laid out and not just counted
        // by the adapter.
        assertEquals(5, rows.getChildCount());
    }

    /**
     * True only when a fragment tagged with the class name exists and isVisible holds, meaning it
     * is added, not hidden and has an attached, visible view. A missing fragment gives false
     * rather than throwing.
     */
    private static boolean shown(FragmentManager fragments, Class<? extends Fragment> type) {
        Fragment fragment = fragments.findFragmentByTag(type.getName());
        return fragment != null && fragment.isVisible();
    }
}
