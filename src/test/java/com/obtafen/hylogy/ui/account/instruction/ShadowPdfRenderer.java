/*
 * Replaces PdfRenderer and its Page under Robolectric, so a PDF opens without native code. The
 * constructor scans the raw bytes behind the descriptor for page dictionaries and records each
 * page's size, and getPageCount and openPage read that list. Each opened Page gets its size handed
 * to its own shadow, which answers getWidth and getHeight and paints white on render.
 */
package com.obtafen.hylogy.ui.account.instruction;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * PdfRenderer on the JVM, where Robolectric has no PDFium: the pages and their MediaBox sizes are
 * read from the page objects in the file behind the descriptor; rendering paints the page white.
 */
@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
    /**
     * Matches a page dictionary whose /MediaBox comes after /Type /Page with no '>' in between.
     * The word boundary keeps /Pages from matching, and the four groups are the box corners x1 y1
     * x2 y2.
     */
    private static final Pattern PAGE = Pattern.compile(
            "/Type\\s*/Page\\b[^>]*?/MediaBox\\s*\\[\\s*([\\d.]+)\\s+([\\d.]+)\\s+([\\d.]+)\\s+([\\d.]+)\\s*]");

    @RealObject
    private PdfRenderer realRenderer;
    private final List<int[]> pageSizes = new ArrayList<>();

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        // An asset's descriptor is the whole package file, in which the PDF is stored uncompressed.
        FileInputStream in = new FileInputStream(input.getFileDescriptor());
        // ISO-8859-1 maps each byte to one char, so binary parts of the file decode without error
        // and the regex sees the bytes unchanged.
        Matcher page = PAGE.matcher(new String(in.readAllBytes(), StandardCharsets.ISO_8859_1));
        while (page.find()) {
            // Each size is {x2 - x1, y2 - y1} rounded, so a box of 0 0 595.5 842 gives 596 by 842.
            pageSizes.add(new int[]{
                    Math.round(Float.parseFloat(page.group(3)) - Float.parseFloat(page.group(1))),
                    Math.round(Float.parseFloat(page.group(4)) - Float.parseFloat(page.group(2)))});
        }
        if (pageSizes.isEmpty()) {
            throw new IOException("file not in PDF format or corrupted");
        }
    }

    @Implementation
    protected int getPageCount() {
        return pageSizes.size();
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        // The Page constructor runs through ShadowPage's empty constructor, so nothing native is
        // touched. The size then comes from the list, so an index past the last page throws
        // IndexOutOfBoundsException.
        PdfRenderer.Page page = ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, realRenderer), ClassParameter.from(int.class, index));
        ShadowPage shadow = org.robolectric.shadow.api.Shadow.extract(page);
        shadow.size = pageSizes.get(index);
        return page;
    }

    @Implementation
    protected void close() {
    }

    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        int[] size;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
        }

        @Implementation
        protected int getWidth() {
            return size[0];
        }

        @Implementation
        protected int getHeight() {
            return size[1];
        }

        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
            destination.eraseColor(0xFFFFFFFF);
        }

        @Implementation
        protected void close() {
        }
    }
}
