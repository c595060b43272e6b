package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * rootView and clMain are distinct ConstraintLayouts, and getRoot always returns rootView.
 */
public final class ButtonPanelBinding implements ViewBinding {
    public final Button btnClean;
    public final ConstraintLayout clMain;
    public final ImageView ivBg;
    public final ImageView ivClose;
    public final ConstraintLayout rootView;
    public final RecyclerView rv;
    public final TextView tvTitle;

    /**
     * clTitle and txtPhoneFull are passed in but not stored, so callers cannot reach them through
     * this binding.
     */
    public ButtonPanelBinding(ConstraintLayout rootView, Button btnClean, ConstraintLayout clMain, FrameLayout clTitle, ImageView ivBg, ImageView ivClose, RecyclerView rv, TextView tvTitle, TextView txtPhoneFull) {
        this.rootView = rootView;
        this.btnClean = btnClean;
        this.clMain = clMain;
        this.ivBg = ivBg;
        this.ivClose = ivClose;
        this.rv = rv;
        this.tvTitle = tvTitle;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
