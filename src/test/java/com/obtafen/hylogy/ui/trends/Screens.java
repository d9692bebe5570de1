/*
 * Helpers that the reading screens' tests share. find and findAll walk a view tree depth-first,
 * and shownDialog returns the dialog fragment now showing. tapDay uses both to pick a day in the
 * Material date picker and confirm it. idle runs the main looper for 100 ms after each step so
 * posted UI work finishes.
 */
package com.obtafen.hylogy.ui.trends;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.shadows.ShadowLooper;

/** What the reading screens' tests do as the user: find views, tap a day in the date picker. */
public class Screens {

    /**
     * day is a day's epoch millis as the picker's grid adapters hold them; the callers pass UTC
     * midnight. Every GridView in the dialog is searched and the first item equal to day is
     * clicked. The assertion fails if no shown month holds that day.
     */
    public static void tapDay(FragmentActivity activity, long day) {
        DialogFragment picker = shownDialog(activity);
        boolean tapped = false;
        for (GridView grid : findAll(picker.getDialog().getWindow().getDecorView(), GridView.class, new ArrayList<>())) {
            for (int i = 0; i < grid.getAdapter().getCount() && !tapped; i++) {
                if (Long.valueOf(day).equals(grid.getAdapter().getItem(i))) {
                    grid.performItemClick(grid.getChildAt(i), i, i);
                    tapped = true;
                }
            }
        }
        assertTrue("the day is shown", tapped);
        // The selection is allowed to settle before the confirm button is pressed.
        idle();
        picker.getDialog().findViewById(com.google.android.material.R.id.confirm_button).performClick();
        idle();
    }

    public static DialogFragment shownDialog(FragmentActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        DialogFragment last = null;
        // Fragments are scanned in the manager's order, so the last one showing wins; the result
        // is null when no dialog is showing.
        for (Fragment f : fragments) if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) last = (DialogFragment) f;
        return last;
    }

    public static <T extends View> T find(View root, Class<T> type) {
        List<T> all = findAll(root, type, new ArrayList<>());
        return all.isEmpty() ? null : all.get(0);
    }

    public static <T extends View> List<T> findAll(View root, Class<T> type, List<T> into) {
        // root itself counts as a match and children are visited in index order, so find returns
        // the first match in pre-order.
        if (type.isInstance(root)) into.add(type.cast(root));
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) findAll(group.getChildAt(i), type, into);
        }
        return into;
    }

    public static void idle() {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }
}
