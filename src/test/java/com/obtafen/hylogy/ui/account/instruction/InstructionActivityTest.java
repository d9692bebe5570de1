package com.obtafen.hylogy.ui.account.instruction;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.obtafen.hylogy.R;
import com.obtafen.platformapi.TestCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A18: the instructions show the bundled PDF's pages in a list (PDFium stood in by ShadowPdfRenderer). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowPdfRenderer.class, ShadowPdfRenderer.ShadowPage.class})
public class InstructionActivityTest {

    @Test
    public void showsEveryPageOfTheBundledPdf() throws Exception {
        InstructionActivity instruction = Robolectric.buildActivity(InstructionActivity.class).setup().get();
        RecyclerView list = instruction.findViewById(R.id.recycler_view);
        TestCallback.idleMainUntil(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getItemCount());

        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        ImageView first = list.getChildAt(0).findViewById(R.id.iv_instruction);
        Bitmap page = ((BitmapDrawable) first.getDrawable()).getBitmap();
        // Drawn at the screen's width, not four times the page's size (some 31 MB a page).
        int width = instruction.getResources().getDisplayMetrics().widthPixels;
        assertEquals(width, page.getWidth());
        assertEquals(width * 320 / 240, page.getHeight());
    }
}
