/*
 * Draws a full-size grey track and, over it from the left, a bar whose width is the used share of
 * the total. setSpace stores both numbers and asks for a redraw.
 */
package com.noah.filemanager.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A storage bar: the used share of the total drawn over the free track.
 */
public class SpaceView extends View {
    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint usedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public long used;
    public long total;

    public SpaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.parseColor("#E6E6E6"));
        usedPaint.setColor(Color.parseColor("#FA5842"));
    }

    public void setSpace(long used, long total) {
        this.used = used;
        this.total = total;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), getHeight(), trackPaint);
        if (total > 0) {
            // The share is clamped to 0..1. Used 30 of 120 on a 200-pixel view fills 50 pixels,
            // and used above total fills the whole width. A zero or negative total skips the bar
            // entirely.
            float share = Math.max(0f, Math.min(1f, used / (float) total));
            canvas.drawRect(0, 0, getWidth() * share, getHeight(), usedPaint);
        }
    }
}
