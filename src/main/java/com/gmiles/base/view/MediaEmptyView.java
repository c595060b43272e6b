/*
 * Builds its content in code rather than from a layout, adding one text view to the frame.
 */
package com.gmiles.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.aggreg.gtssuspen.R;

/**
 * Empty state of a media list: a centred "no data" text.
 */
public class MediaEmptyView extends FrameLayout {
    public MediaEmptyView(Context context) {
        // Passes null attributes so that construction in code and XML inflation share one setup.
        this(context, null);
    }

    public MediaEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView text = new TextView(context);
        text.setText(R.string.media_empty_text);
        // Centring comes from the layout gravity on wrapped content, so the text stays in the
        // middle whatever size the frame takes.
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
