// Stand-in for the section layout manager com.tonicartos.superslim.LayoutManager (not served); only the members SlimItemInfo and ViewCache use.
package com.tonicartos.superslim;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical layout manager whose children carry section params (LayoutParams). recyclerView is the
 * RecyclerView the manager is attached to.
 */
public class LayoutManager extends RecyclerView.LayoutManager {

    public View recyclerView;

    /**
     * onLayoutChildren is not overridden, so the RecyclerView base class places no children.
     * SuperSLiM lays out each section and its header.
     */
    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        recyclerView = null;
    }

    /**
     * Section params of one child: whether it is a section header, the header's start/end margins
     * and whether those margins are automatic, the section manager name and its kind, and the
     * header display flags.
     */
    public static class LayoutParams extends RecyclerView.LayoutParams {
        public static final int HEADER_INLINE = 0x01;
        public static final int HEADER_ALIGN_START = 0x02;
        public static final int HEADER_ALIGN_END = 0x04;
        public static final int HEADER_OVERLAY = 0x08;

        public boolean isHeader;
        public int headerMarginStart;
        public int headerMarginEnd;
        public boolean headerStartMarginIsAuto;
        public boolean headerEndMarginIsAuto;
        public String sectionManager;
        public int sectionManagerKind;
        public int headerDisplay = HEADER_INLINE;
        public int firstPosition = -1;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        /** The section's first adapter position; throws while it is unset. */
        public int getFirstPosition() {
            if (firstPosition == -1) {
                throw new IllegalStateException("first position not set");
            }
            return firstPosition;
        }

        /** Header aligned to the end edge. */
        public boolean isHeaderEndAligned() {
            return (headerDisplay & HEADER_ALIGN_END) != 0;
        }

        /** Header laid out inline with the content. */
        public boolean isHeaderInline() {
            return (headerDisplay & HEADER_INLINE) != 0;
        }

        /** Header drawn over the content. */
        public boolean isHeaderOverlay() {
            return (headerDisplay & HEADER_OVERLAY) != 0;
        }

        /** Header aligned to the start edge. */
        public boolean isHeaderStartAligned() {
            return (headerDisplay & HEADER_ALIGN_START) != 0;
        }
    }
}
