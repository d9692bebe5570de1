/*
 * Fills in a reading on AddMeasureInfoActivity through its own pickers and checks what is stored.
 * Rows 0 to 3 of the screen's RecyclerView open, in turn, the Material date and time pickers and
 * list dialogs for pulse, systolic and diastolic. Each tap is followed by an idle so the dialog is
 * open before it is used. The default time zone is changed for the test and put back in
 * restoreZone.
 */
package com.obtafen.hylogy.ui.trends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dylanc.longan.InitProvider;
import com.dylanc.retrofit.helper.coroutines.RequestProvider;
import com.obtafen.hylogy.AwaitKt;
import com.obtafen.hylogy.R;
import com.obtafen.hylogy.data.bean.MeasureInfo;
import com.obtafen.hylogy.request.MeasureInfoRequest;
import com.obtafen.hylogy.ui.trends.addmeasureinfo.AddMeasureInfoActivity;
import com.obtafen.platformapi.TestCallback;

import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZoneOffset;

/** A8: the date, time, pulse, systolic and diastolic pickers store a reading. */
@RunWith(RobolectricTestRunner.class)
public class AddMeasureInfoActivityTest {
    /**
     * Holds the zone in force when the test instance is created, so restoreZone can put it back
     * after the test changes it.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Test
    public void thePickersStoreAReading() throws Exception {
        // The time is stored in the phone's zone, in which History shows it again.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        MeasureInfoRequest request = RequestProvider.INSTANCE.get(MeasureInfoRequest.class);
        AwaitKt.await(request.deleteAll(), request);
        Robolectric.buildContentProvider(InitProvider.class).create();
        AddMeasureInfoActivity activity = Robolectric.buildActivity(AddMeasureInfoActivity.class).setup().get();
        // The first RecyclerView under the decor view, in depth-first order, is the row list.
        RecyclerView rows = Screens.find(activity.getWindow().getDecorView(), RecyclerView.class);

        click(rows, 0);
        // The picker lists days as UTC-midnight epoch millis, so today is taken in UTC to match an
        // item. Near midnight this can differ from the local date.
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        Screens.tapDay(activity, today.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli());
        DialogFragment timePicker = Screens.shownDialog(activity);
        // Switches the time picker to keyboard mode so the hour can be typed instead of picked on
        // the clock face.
        timePicker.getDialog().findViewById(com.google.android.material.R.id.material_timepicker_mode_button).performClick();
        Screens.idle();
        EditText hour = Screens.find(timePicker.getDialog().findViewById(com.google.android.material.R.id.material_hour_text_input), EditText.class);
        // Only the hour is set. The minute keeps its initial value, which the expected time of
        // 8:00 takes to be zero.
        hour.setText("8");
        timePicker.getDialog().findViewById(com.google.android.material.R.id.material_timepicker_ok_button).performClick();
        Screens.idle();
        click(rows, 1);
        // 72 is picked for row 1, and the assertions below read it back as the heart rate.
        choose(72);
        click(rows, 2);
        choose(135);
        click(rows, 3);
        choose(85);

        // textView13 saves the reading. The activity finishes once the reading is stored, and that
        // is what the wait below polls for.
        activity.findViewById(R.id.textView13).performClick();
        TestCallback.idleMainUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());
        List<MeasureInfo> list = request.getList().getValue();
        MeasureInfo stored = list.get(0);
        assertEquals(1, list.size());
        // The stored time is the picked UTC day at 08:00, read in the default zone (here
        // Asia/Tokyo) and given as epoch seconds.
        assertEquals(today.atTime(8, 0).atZone(ZoneId.systemDefault()).toEpochSecond(), stored.getMeasurementDate());
        assertEquals(72, stored.getHeartRate());
        assertEquals(135, stored.getSystolicPressure());
        assertEquals(85, stored.getDiastolicPressure());
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
     * position must be on screen or the click throws.
     */
    private static void click(RecyclerView rows, int position) {
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        Screens.idle();
    }

    /** Taps the value in the latest list dialog, as the user would. */
    private static void choose(int value) {
        // Relies on the row's tap having opened an AlertDialog with a list; the most recently
        // shown dialog is used.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Items are matched by their text against the decimal form of value. If nothing
            // matches, nothing is clicked and the later assertions fail.
            if (adapter.getItem(i).toString().equals(String.valueOf(value))) {
                // The view argument is null, and the position is also passed as the id.
                list.performItemClick(null, i, i);
            }
        }
        Screens.idle();
    }

}
