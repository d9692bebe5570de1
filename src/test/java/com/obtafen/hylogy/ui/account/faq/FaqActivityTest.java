/*
 * Checks the FAQ list: its row count matches getFaqList, a tap on the second row shows that
 * entry's answer, turns its arrow to 180 and leaves the first row folded, and a second tap hides
 * the answer and turns the arrow back to 0. The list is measured and laid out by hand so that the
 * RecyclerView creates its child rows before they are read.
 */
package com.obtafen.hylogy.ui.account.faq;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obtafen.hylogy.R;
import com.obtafen.hylogy.data.constants.FaqKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A17: the FAQ lists its questions; a tap expands one to its answer and turns its arrow, a second tap folds it. */
@RunWith(RobolectricTestRunner.class)
public class FaqActivityTest {

    @Test
    public void aTapExpandsAQuestionToItsAnswer() {
        FaqActivity faq = Robolectric.buildActivity(FaqActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = faq.findViewById(R.id.recycler_view);
        // measure(0, 0) passes UNSPECIFIED specs; the 1080 by 1920 layout must leave room for at
        // least two rows, since getChildAt(1) reads the second.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(FaqKt.getFaqList().size(), list.getAdapter().getItemCount());
        View row = list.getChildAt(1);
        TextView answer = row.findViewById(R.id.tv_answer);
        View arrow = row.findViewById(R.id.iv_arrow);
        assertEquals(FaqKt.getFaqList().get(1).getQuestion(), ((TextView) row.findViewById(R.id.tv_question)).getText().toString());
        assertEquals(View.GONE, answer.getVisibility());

        // The same row view is kept across taps, so answer and arrow are read on the views that
        // the clicks change.
        row.performClick();
        assertEquals(View.VISIBLE, answer.getVisibility());
        assertEquals(FaqKt.getFaqList().get(1).getAnswer(), answer.getText().toString());
        assertEquals(180f, arrow.getRotation(), 0f);
        // The first row staying GONE shows that a tap expands only the row tapped.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.tv_answer).getVisibility());

        row.performClick();
        assertEquals(View.GONE, answer.getVisibility());
        assertEquals(0f, arrow.getRotation(), 0f);
    }
}
