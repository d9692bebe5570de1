package com.obtafen.hylogy.ui.trends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dylanc.longan.InitProvider;
import com.dylanc.retrofit.helper.coroutines.RequestProvider;
import android.widget.GridView;
import com.obtafen.hylogy.R;
import com.obtafen.hylogy.data.bean.MeasureInfo;
import com.obtafen.hylogy.request.MeasureInfoRequest;
import com.obtafen.hylogy.ui.trends.addmeasureinfo.AddMeasureInfoActivity;
import com.obtafen.platformapi.TestCallback;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneOffset;

/** A8: the date, time, pulse, systolic and diastolic pickers store a reading. */
@RunWith(RobolectricTestRunner.class)
public class AddMeasureInfoActivityTest {

    @Test
    public void thePickersStoreAReading() throws Exception {
        Robolectric.buildContentProvider(InitProvider.class).create();
        AddMeasureInfoActivity activity = Robolectric.buildActivity(AddMeasureInfoActivity.class).setup().get();
        RecyclerView rows = find(activity.getWindow().getDecorView(), RecyclerView.class);

        click(rows, 0);
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        tapDay(activity, today.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli());
        DialogFragment timePicker = shownDialog(activity);
        timePicker.getDialog().findViewById(com.google.android.material.R.id.material_timepicker_mode_button).performClick();
        idle();
        EditText hour = find(timePicker.getDialog().findViewById(com.google.android.material.R.id.material_hour_text_input), EditText.class);
        hour.setText("8");
        timePicker.getDialog().findViewById(com.google.android.material.R.id.material_timepicker_ok_button).performClick();
        idle();
        click(rows, 1);
        choose(72);
        click(rows, 2);
        choose(135);
        click(rows, 3);
        choose(85);

        activity.findViewById(R.id.textView13).performClick();
        TestCallback.idleMainUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());
        List<MeasureInfo> list = RequestProvider.INSTANCE.get(MeasureInfoRequest.class).getList().getValue();
        MeasureInfo stored = list.get(0);
        assertEquals(1, list.size());
        assertEquals(today.atTime(8, 0).toEpochSecond(ZoneOffset.UTC), stored.getMeasurementDate());
        assertEquals(72, stored.getHeartRate());
        assertEquals(135, stored.getSystolicPressure());
        assertEquals(85, stored.getDiastolicPressure());
    }

    private static void click(RecyclerView rows, int position) {
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** Taps the value in the latest list dialog, as the user would. */
    private static void choose(int value) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).toString().equals(String.valueOf(value))) {
                list.performItemClick(null, i, i);
            }
        }
        idle();
    }

    private static void tapDay(AddMeasureInfoActivity activity, long day) {
        DialogFragment picker = shownDialog(activity);
        boolean tapped = false;
        for (GridView grid : findAll(picker.getDialog().getWindow().getDecorView(), GridView.class, new java.util.ArrayList<>())) {
            for (int i = 0; i < grid.getAdapter().getCount() && !tapped; i++) {
                if (Long.valueOf(day).equals(grid.getAdapter().getItem(i))) {
                    grid.performItemClick(grid.getChildAt(i), i, i);
                    tapped = true;
                }
            }
        }
        assertTrue("today is shown", tapped);
        idle();
        picker.getDialog().findViewById(com.google.android.material.R.id.confirm_button).performClick();
        idle();
    }

    private static DialogFragment shownDialog(AddMeasureInfoActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        DialogFragment last = null;
        for (Fragment f : fragments) if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) last = (DialogFragment) f;
        return last;
    }

    private static <T extends View> T find(View root, Class<T> type) {
        List<T> all = findAll(root, type, new java.util.ArrayList<>());
        return all.isEmpty() ? null : all.get(0);
    }

    private static <T extends View> List<T> findAll(View root, Class<T> type, List<T> into) {
        if (type.isInstance(root)) into.add(type.cast(root));
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) findAll(group.getChildAt(i), type, into);
        }
        return into;
    }

    private static void idle() {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }
}
