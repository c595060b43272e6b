/*
 * Binds activity_mime_types, a screen with back and top-right icons, a title and subtitle, ll and
 * rl layouts, a recycler and manage and delete buttons, keeping typed references into the inflated
 * tree. inflate looks up only these views and passes null for the rest, so some public fields stay
 * null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.aggreg.gtssuspen.R;

public final class DetailBinding implements ViewBinding {
    public final RelativeLayout rootView;
    /**
     * Always null in bindings built by inflate, which passes null here, so any use needs a null
     * check.
     */
    public final TextRowBinding fileInfo;
    public final ImageView ivBack;
    public final ImageView ivTopRight;
    public final LinearLayout ll;
    public final RelativeLayout rl;
    public final RecyclerView rv;
    public final TextView subTitle;
    public final TextView tvTitle;
    /**
     * Also always null when built by inflate.
     */
    public final TextView viewTopNumber;
    public final TextView manageButton;
    public final TextView deleteButton;

    public DetailBinding(RelativeLayout rootView, TextRowBinding fileInfo, FrameLayout bottomAdContainer, FrameLayout bottomAdPlaceLayout, ImageView ivBack, ImageView ivTopRight, View viewTopSpace, LinearLayout ll, LinearLayout llRight, ConstraintLayout llTop, RelativeLayout rl, RecyclerView rv, NestedScrollView scroll, Space topSpace, TextView subTitle, TextView tvTitle, TextView viewTopNumber, TextView manageButton, TextView deleteButton) {
        this.rootView = rootView;
        this.fileInfo = fileInfo;
        this.ivBack = ivBack;
        this.ivTopRight = ivTopRight;
        this.ll = ll;
        this.rl = rl;
        this.rv = rv;
        this.subTitle = subTitle;
        this.tvTitle = tvTitle;
        this.viewTopNumber = viewTopNumber;
        this.manageButton = manageButton;
        this.deleteButton = deleteButton;
    }

    /**
     * Inflates the category list screen; views the screen does not use are passed as null.
     */
    public static DetailBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent or attachment; the root must be a RelativeLayout or the cast
        // on the next line throws ClassCastException.
        View view = inflater.inflate(R.layout.activity_mime_types, null, false);
        // Arguments are positional across 19 parameters, with nulls at fileInfo,
        // bottomAdContainer, bottomAdPlaceLayout, viewTopSpace, llRight, llTop, scroll, topSpace
        // and viewTopNumber; moving any argument by one place would bind views to the wrong fields
        // or fail a cast.
        return new DetailBinding((RelativeLayout) view, null, null, null, view.findViewById(R.id.iv_back), view.findViewById(R.id.iv_top_right), null, view.findViewById(R.id.ll), null, null, view.findViewById(R.id.rl), view.findViewById(R.id.rv), null, null, view.findViewById(R.id.sub_title), view.findViewById(R.id.tv_title), null, view.findViewById(R.id.manage_button), view.findViewById(R.id.delete_button));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
