package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * ivBackNoData is a nested EmptyStateBinding, not an ImageView, and imageView5 is the separate
 * image field.
 */
public final class ContentBinding implements ViewBinding {
    public final ImageView imageView5;
    public final EmptyStateBinding ivBackNoData;
    public final ConstraintLayout rootView;
    public final RecyclerView rv;

    /**
     * iv and fileNull are accepted but not kept.
     */
    public ContentBinding(ConstraintLayout rootView, EmptyStateBinding ivBackNoData, ConstraintLayout iv, ImageView imageView5, RecyclerView rv, TextView fileNull) {
        this.rootView = rootView;
        this.ivBackNoData = ivBackNoData;
        this.imageView5 = imageView5;
        this.rv = rv;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
