/*
 * Holds the TextViews tvFileName, tvSize, tvTime, tvFrom, tvFromPrefix and tvDel under a
 * ConstraintLayout root. It has no factory method; DetailBinding declares one as fileInfo, and
 * DetailBinding.inflate leaves that field null.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TextRowBinding implements ViewBinding {
    public final TextView tvDel;
    public final TextView tvFileName;
    public final TextView tvFrom;
    public final TextView tvFromPrefix;
    public final TextView tvSize;
    public final ConstraintLayout rootView;
    public final TextView tvTime;

    public TextRowBinding(ConstraintLayout rootView, ConstraintLayout clBottom, ConstraintLayout funcName, TextView tvDel, TextView tvFileName, TextView tvFrom, TextView tvFromPrefix, TextView tvSize, TextView tvTime) {
        this.rootView = rootView;
        this.tvDel = tvDel;
        this.tvFileName = tvFileName;
        this.tvFrom = tvFrom;
        this.tvFromPrefix = tvFromPrefix;
        this.tvSize = tvSize;
        this.tvTime = tvTime;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
