// Stand-in for the section layout manager com.tonicartos.superslim.LayoutManager (not served); only the members SlimItemInfo and ViewCache use.
package com.tonicartos.superslim;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical layout manager whose children carry section params (c_2). b_5 is the RecyclerView
 * the manager is attached to.
 */
public class LayoutManager extends RecyclerView.LayoutManager {

    public View b_5;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new c_2(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        b_5 = view;
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        b_5 = null;
    }

    /**
     * Section params of one child: e whether it is a section header, h/g its start/end margins,
     * i/j whether those margins are automatic, k the section manager name, l its kind, and the
     * header display flags read by f(), g(), h(), i().
     */
    public static class c_2 extends RecyclerView.LayoutParams {
        public static final int HEADER_INLINE = 0x01;
        public static final int HEADER_ALIGN_START = 0x02;
        public static final int HEADER_ALIGN_END = 0x04;
        public static final int HEADER_OVERLAY = 0x08;

        public boolean e;
        public int h;
        public int g;
        public boolean i;
        public boolean j;
        public String k;
        public int l;
        public int headerDisplay = HEADER_INLINE;
        public int firstPosition = -1;

        public c_2(int width, int height) {
            super(width, height);
        }

        /** The section's first adapter position; throws while it is unset. */
        public int d() {
            if (firstPosition == -1) {
                throw new IllegalStateException("first position not set");
            }
            return firstPosition;
        }

        /** Header aligned to the end edge. */
        public boolean f() {
            return (headerDisplay & HEADER_ALIGN_END) != 0;
        }

        /** Header laid out inline with the content. */
        public boolean g() {
            return (headerDisplay & HEADER_INLINE) != 0;
        }

        /** Header drawn over the content. */
        public boolean h() {
            return (headerDisplay & HEADER_OVERLAY) != 0;
        }

        /** Header aligned to the start edge. */
        public boolean i() {
            return (headerDisplay & HEADER_ALIGN_START) != 0;
        }
    }
}
