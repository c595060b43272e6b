package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * getRoot returns the outer FrameLayout, not the LinearLayout held in root.
 */
public final class ItemFileBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ImageView ivLock;
    public final LinearLayout root;
    public final TextView title;

    /**
     * Only four of the ten views passed in are kept, so add a field before using any of the
     * others.
     */
    public ItemFileBinding(FrameLayout rootView, FrameLayout icon, ImageView ivCheck, ImageView ivLock, LinearLayout root, RecyclerView rvPic, TextView desc, TextView title, TextView tvContentNumber, TextView tvDate) {
        this.rootView = rootView;
        this.ivLock = ivLock;
        this.root = root;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
