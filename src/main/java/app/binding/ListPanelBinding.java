/*
 * Holds references to a list screen's back icon, title, subtitle and recycler under a
 * RelativeLayout root. It has no factory method, so the caller finds each view and passes all nine
 * constructor arguments; five of them are stored as fields.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.gmiles.base.view.MediaEmptyView;

public final class ListPanelBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final ImageView ivBack;
    public final RecyclerView rv;
    public final TextView tvSubTitle;
    public final TextView tvTitle;

    public ListPanelBinding(RelativeLayout rootView, MediaEmptyView smView, FrameLayout frame, ImageView ivBack, LinearLayout ll, RelativeLayout rl, RecyclerView rv, TextView tvSubTitle, TextView tvTitle) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.rv = rv;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
