package app.slim.layout;

import android.view.View;

import com.tonicartos.superslim.LayoutManager;


/**
 * Snapshot of offsets, span count and header data taken from a child's LayoutManager.c_2 params at
 * construction.
 */
public class SlimItemInfo {
    public final int bottom;
    public final boolean isSticky;
    public LayoutManager.c_2 layoutParams;
    public final int left;
    public final String headerTag;
    public final int headerId;
    public final int right;
    public final int spanCount;
    public final int top;

    public SlimItemInfo(LayoutManager layoutManager, View childView) {
        int baseline;
        int end;
        int ts;
        View view = layoutManager.b_5;
        if (view != null) {
            view.getPaddingStart();
        }
        View view2 = layoutManager.b_5;
        if (view2 != null) {
            view2.getPaddingEnd();
        }
        this.layoutParams = (LayoutManager.c_2) childView.getLayoutParams();
        // When e is false, left and right are 0, and top and bottom are copied from h and g.
        if (this.layoutParams.e) {
            baseline = layoutManager.getDecoratedMeasuredWidth(childView);
            end = layoutManager.getDecoratedMeasuredHeight(childView);
        } else {
            baseline = 0;
            end = 0;
        }
        this.left = baseline;
        this.right = end;
        if (this.layoutParams.e) {
            if (this.layoutParams.g()) {
                this.layoutParams.h();
            }
            // With flag i set, top is 0 unless i() is true and h() is false. In that case it
            // equals left, so a left of 16 gives a top of 16.
            if (this.layoutParams.i) {
                if (!this.layoutParams.i() || this.layoutParams.h()) {
                    ts = 0;
                } else {
                    ts = baseline;
                }
            } else {
                ts = this.layoutParams.h;
            }
            this.top = ts;
            // bottom follows the same rule using j and f(), falling back to g.
            if (this.layoutParams.j) {
                if (!this.layoutParams.f() || this.layoutParams.h()) {
                    ts = 0;
                } else {
                    ts = baseline;
                }
            } else {
                ts = this.layoutParams.g;
            }
            this.bottom = ts;
        } else {
            this.top = this.layoutParams.h;
            this.bottom = this.layoutParams.g;
        }
        // isSticky mirrors flag e, the same flag that chose the branches above.
        this.isSticky = this.layoutParams.e;
        this.spanCount = this.layoutParams.d();
        this.headerTag = this.layoutParams.k;
        this.headerId = this.layoutParams.l;
    }
}
