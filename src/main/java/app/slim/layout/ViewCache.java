/*
 * Supplies views for layout by position, preferring views held in a local SparseArray and
 * otherwise asking the RecyclerView recycler. It also records layout direction and the recycler
 * and state for the current pass.
 */
package app.slim.layout;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tonicartos.superslim.LayoutManager;

public class ViewCache {
    public final boolean isLtr;
    public final RecyclerView.Recycler recycler;
    public final RecyclerView.State state;
    /**
     * Keyed by adapter position; initial capacity is the manager's child count at construction.
     */
    public final SparseArray<View> views;

    public static class CachedView {
        /**
         * True when the view came from views rather than the recycler.
         */
        public final boolean reused;
        public final View view;

        public CachedView(View itemView, boolean wasCached) {
            this.view = itemView;
            this.reused = wasCached;
        }

        public LayoutManager.LayoutParams getSlimParams() {
            // Throws ClassCastException if the view's params are not LayoutManager.LayoutParams.
            return (LayoutManager.LayoutParams) this.view.getLayoutParams();
        }
    }

    public ViewCache(RecyclerView.LayoutManager manager, RecyclerView.Recycler recycler, RecyclerView.State state) {
        this.views = new SparseArray<>(manager.getChildCount());
        this.state = state;
        this.recycler = recycler;
        // Direction is read once, so a later change is not seen by this cache.
        this.isLtr = manager.getLayoutDirection() == View.LAYOUT_DIRECTION_LTR;
    }

    /**
     * Neither removes the cached entry nor stores a view taken from the recycler.
     */
    public CachedView obtainView(int position) {
        View v = this.views.get(position);
        boolean wasCached = v != null;
        // views not held in the cache are taken from the recycler
        if (v == null) {
            v = this.recycler.getViewForPosition(position);
        }
        return new CachedView(v, wasCached);
    }
}
