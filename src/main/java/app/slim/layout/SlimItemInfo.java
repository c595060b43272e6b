package app.slim.layout;

import android.view.View;

import com.tonicartos.superslim.LayoutManager;


/**
 * Snapshot of header size, margins, first position and section manager taken from a child's
 * LayoutManager.LayoutParams at construction.
 */
public class SlimItemInfo {
    public final int marginEnd;
    public final boolean hasHeader;
    public LayoutManager.LayoutParams layoutParams;
    public final int headerWidth;
    public final String sectionManager;
    public final int sectionManagerKind;
    public final int headerHeight;
    public final int firstPosition;
    public final int marginStart;

    public SlimItemInfo(LayoutManager layoutManager, View childView) {
        int width;
        int height;
        int margin;
        View view = layoutManager.recyclerView;
        if (view != null) {
            view.getPaddingStart();
        }
        View view2 = layoutManager.recyclerView;
        if (view2 != null) {
            view2.getPaddingEnd();
        }
        this.layoutParams = (LayoutManager.LayoutParams) childView.getLayoutParams();
        // When isHeader is false, the header size is 0, and the margins are copied from the params.
        if (this.layoutParams.isHeader) {
            width = layoutManager.getDecoratedMeasuredWidth(childView);
            height = layoutManager.getDecoratedMeasuredHeight(childView);
        } else {
            width = 0;
            height = 0;
        }
        this.headerWidth = width;
        this.headerHeight = height;
        if (this.layoutParams.isHeader) {
            if (this.layoutParams.isHeaderInline()) {
                this.layoutParams.isHeaderOverlay();
            }
            // With an automatic start margin, it is 0 unless the header is start-aligned and not
            // an overlay. In that case it equals the header width, so a width of 16 gives 16.
            if (this.layoutParams.headerStartMarginIsAuto) {
                if (!this.layoutParams.isHeaderStartAligned() || this.layoutParams.isHeaderOverlay()) {
                    margin = 0;
                } else {
                    margin = width;
                }
            } else {
                margin = this.layoutParams.headerMarginStart;
            }
            this.marginStart = margin;
            // marginEnd follows the same rule using the end flags, falling back to headerMarginEnd.
            if (this.layoutParams.headerEndMarginIsAuto) {
                if (!this.layoutParams.isHeaderEndAligned() || this.layoutParams.isHeaderOverlay()) {
                    margin = 0;
                } else {
                    margin = width;
                }
            } else {
                margin = this.layoutParams.headerMarginEnd;
            }
            this.marginEnd = margin;
        } else {
            this.marginStart = this.layoutParams.headerMarginStart;
            this.marginEnd = this.layoutParams.headerMarginEnd;
        }
        // hasHeader mirrors isHeader, the same flag that chose the branches above.
        this.hasHeader = this.layoutParams.isHeader;
        this.firstPosition = this.layoutParams.getFirstPosition();
        this.sectionManager = this.layoutParams.sectionManager;
        this.sectionManagerKind = this.layoutParams.sectionManagerKind;
    }
}
