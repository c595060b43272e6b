/*
 * Inflates activity_screenshots_picture_list and keeps typed references to its clean button, close
 * and background images, title texts and recycler, all inside the one tree that getRoot returns.
 * Call inflate to build the tree and the binding together, then put getRoot into the screen.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.aggreg.gtssuspen.R;

public final class ButtonPanelBinding implements ViewBinding {
    public final Button btnClean;
    public final ConstraintLayout clMain;
    public final ImageView ivBg;
    public final ImageView ivClose;
    public final ConstraintLayout rootView;
    public final RecyclerView rv;
    public final TextView tvTitle;
    public final TextView txtPhoneFull;

    /**
     * clTitle is passed in but not stored, so callers cannot reach it through this binding.
     */
    public ButtonPanelBinding(ConstraintLayout rootView, Button btnClean, ConstraintLayout clMain, FrameLayout clTitle, ImageView ivBg, ImageView ivClose, RecyclerView rv, TextView tvTitle, TextView txtPhoneFull) {
        this.rootView = rootView;
        this.btnClean = btnClean;
        this.clMain = clMain;
        this.ivBg = ivBg;
        this.ivClose = ivClose;
        this.rv = rv;
        this.tvTitle = tvTitle;
        this.txtPhoneFull = txtPhoneFull;
    }

    public static ButtonPanelBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params from a parent here; it takes them
        // from whatever container it is later added to.
        View root = inflater.inflate(R.layout.activity_screenshots_picture_list, null, false);
        // The root is cast to ConstraintLayout and each lookup to its parameter's type, so a
        // different view type throws ClassCastException; lookups are not checked, so an id the
        // layout lacks leaves that field null.
        return new ButtonPanelBinding((ConstraintLayout) root, root.findViewById(R.id.btn_clean), root.findViewById(R.id.cl_main), root.findViewById(R.id.cl_title), root.findViewById(R.id.iv_bg), root.findViewById(R.id.iv_close), root.findViewById(R.id.rv), root.findViewById(R.id.tv_title), root.findViewById(R.id.txt_phone_full));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
