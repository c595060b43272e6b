/*
 * Inflates activity_recent_files and exposes its recycler, an image and an empty-state group
 * wrapped in its own EmptyStateBinding. inflate builds that nested binding first, since the outer
 * constructor takes it as an argument.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.aggreg.gtssuspen.R;

public final class ContentBinding implements ViewBinding {
    public final ImageView imageView5;
    public final EmptyStateBinding ivBackNoData;
    public final ConstraintLayout rootView;
    public final RecyclerView rv;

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

    public static ContentBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_recent_files, null, false);
        // The empty-state group must be present: if this lookup returns null, the next line throws
        // NullPointerException on empty.findViewById.
        ConstraintLayout empty = root.findViewById(R.id.ivBackNoData);
        EmptyStateBinding emptyState = new EmptyStateBinding(empty, empty.findViewById(R.id.iv_recent_no_data), empty.findViewById(R.id.fileNull));
        // The root is cast to ConstraintLayout, and each lookup is cast to the constructor's
        // parameter type at that position.
        return new ContentBinding((ConstraintLayout) root, emptyState, root.findViewById(R.id.iv), root.findViewById(R.id.imageView5), root.findViewById(R.id.rv), root.findViewById(R.id.fileNull));
    }
}
