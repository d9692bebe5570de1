/*
 * Draws a circular progress ring with a fixed value of 25%. A gray full-circle track is drawn
 * first, then a blue arc over it covering a quarter turn. onMeasure takes the size the parent
 * offers, or 600 px when the parent leaves it open. onDraw derives the center and radius from the
 * padded area and hands them to the draw methods. All drawing goes through one shared Paint, which
 * each draw method reconfigures before use.
 */
package com.dorbevo.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dorbevo.common.utils.graphics.DisplayUtil;

public class RoundProgressView extends View {
    /**
     * Shared by every draw method. Each method sets color, style and size itself, because the
     * previous call leaves its settings behind.
     */
    Paint mPaint;

    /**
     * The only constructor is the two-argument (Context, AttributeSet) form.
     */
    public RoundProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public void init() {
        setupPaint();
    }

    public void setupPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }

    public void drawBackground(Canvas canvas, int centerX, int centerY, int radius) {
        mPaint.setColor(Color.GRAY);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(DisplayUtil.dpToPx(getContext(), 20.0f));
        // A stroke is centered on its path, so the radius is reduced by half the stroke width to
        // keep the ring's outer edge on radius. For example, with radius 300 and a 60 px stroke,
        // the circle is at 270 and the stroke spans 240 to 300.
        canvas.drawCircle(centerX, centerY, radius - DisplayUtil.dpToPx(getContext(), 20.0f) / 2, mPaint);
    }

    public void drawProgress(Canvas canvas, int centerX, int centerY, int radius) {
        mPaint.setColor(Color.BLUE);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(DisplayUtil.dpToPx(getContext(), 20.0f));
        int newRadius = radius - DisplayUtil.dpToPx(getContext(), 20.0f) / 2;
        RectF arcBounds = new RectF();
        arcBounds.left = centerX - newRadius;
        arcBounds.top = centerY - newRadius;
        arcBounds.right = centerX + newRadius;
        arcBounds.bottom = centerY + newRadius;

        int progress = 25;
        // Canvas angles start at 3 o'clock and grow clockwise. The arc starts at 9 o'clock (180)
        // and sweeps 360 × 0.25 = 90 degrees, reaching 12 o'clock. useCenter false draws only the
        // arc, not a wedge.
        canvas.drawArc(arcBounds,180,360 * ((float)progress / 100f), false, mPaint);
    }

    public void drawProgressText(Canvas canvas, int centerX, int centerY) {
        int progress = 25;
        String progressText = progress + "%";
        mPaint.setColor(Color.BLACK);
        // drawProgress left the shared paint stroking; text is filled.
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(DisplayUtil.dpToPx(getContext(), 20.0f));
        mPaint.setTextAlign(Paint.Align.CENTER);

        // Font metric top is negative and bottom is positive, so half their difference is
        // negative. Subtracting it moves the baseline down by half the line height, which centers
        // the text vertically. For example, top -50 and bottom 13 give -31, so the baseline is at
        // centerY + 31.
        canvas.drawText(progressText, centerX, centerY - (int)((mPaint.getFontMetrics().top - mPaint.getFontMetrics().bottom) / 2.0f), mPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getDefaultMeasureSize(600, widthMeasureSpec);
        int height = getDefaultMeasureSize(600 ,heightMeasureSpec);

        setMeasuredDimension(width, height);
    }

    public int getDefaultMeasureSize(int defaultSize, int measureSpec) {
        int measureMode = MeasureSpec.getMode(measureSpec);
        int measureSize = MeasureSpec.getSize(measureSpec);
        // wrap_content (AT_MOST) is treated like an exact size, so the view fills all the space
        // offered. Only UNSPECIFIED falls back to the 600 px default.
        if(measureMode == MeasureSpec.AT_MOST || measureMode == MeasureSpec.EXACTLY) {
            return measureSize;
        }

        return defaultSize;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int paddingStart = getPaddingLeft();
        int paddingEnd = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        int viewColumnSize = getWidth() - paddingStart - paddingEnd;
        int viewRowSize = getHeight() - paddingTop - paddingBottom;
        int centerX = paddingStart + viewColumnSize / 2;
        int centerY = paddingTop + viewRowSize / 2;
        // The smaller padded side sets the radius, so the ring fits inside the padding even when
        // the view is not square.
        int radius = Math.min(viewColumnSize, viewRowSize) / 2;

        drawBackground(canvas, centerX, centerY, radius);
        drawProgress(canvas, centerX, centerY, radius);
    }
}
