/*
 * Wraps the ConstraintLayout of an empty-state group and exposes it through getRoot;
 * ContentBinding builds one from views it finds and stores it as ivBackNoData.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class EmptyStateBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public EmptyStateBinding(ConstraintLayout rootView, ImageView ivBackNoData, TextView txtFileNull) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
