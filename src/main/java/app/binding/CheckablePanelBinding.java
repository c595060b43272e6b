/*
 * Inflates activity_smart_picture_list and keeps typed references to its delete button, check box,
 * close and top images, title and recycler inside the returned root. Build it with inflate, then
 * use getRoot as the view to show.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.aggreg.gtssuspen.R;

public final class CheckablePanelBinding implements ViewBinding {
    public final Button btnDelete;
    public final CheckBox checkBox;
    public final ConstraintLayout clMain;
    public final ImageView ivClose;
    public final ImageView ivTop;
    public final ConstraintLayout rootView;
    public final RecyclerView rv;
    public final TextView tvTitle;

    public CheckablePanelBinding(ConstraintLayout rootView, Button btnDelete, CheckBox checkBox, ConstraintLayout clMain, FrameLayout clTitle, ImageView ivClose, ImageView ivTop, RecyclerView rv, TextView tvTitle) {
        this.rootView = rootView;
        this.btnDelete = btnDelete;
        this.checkBox = checkBox;
        this.clMain = clMain;
        this.ivClose = ivClose;
        this.ivTop = ivTop;
        this.rv = rv;
        this.tvTitle = tvTitle;
    }

    public static CheckablePanelBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must add getRoot to a view
        // hierarchy itself.
        View root = inflater.inflate(R.layout.activity_smart_picture_list, null, false);
        // Arguments follow the constructor's order exactly; swapping two lookups of the same view
        // type would still compile and bind the wrong views. An id the layout lacks leaves its
        // field null.
        return new CheckablePanelBinding((ConstraintLayout) root, root.findViewById(R.id.btn_delete), root.findViewById(R.id.check_box), root.findViewById(R.id.cl_main), root.findViewById(R.id.cl_title), root.findViewById(R.id.iv_close), root.findViewById(R.id.iv_top), root.findViewById(R.id.rv), root.findViewById(R.id.tv_title));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
