/*
 * Wraps a circle item made of a FrameLayout root holding a CircleView, a LinearLayout and a
 * description TextView. bind finds the three children under an existing root and fails at once,
 * naming the first one it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.aggreg.gtssuspen.R;
import com.noah.filemanager.view.CircleView;

public final class CircleItemBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final CircleView circle;
    public final LinearLayout container;
    public final TextView description;

    public CircleItemBinding(FrameLayout rootView, CircleView circle, LinearLayout container, TextView description) {
        this.rootView = rootView;
        this.circle = circle;
        this.container = container;
        this.description = description;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CircleItemBinding bind(@NonNull View rootView) {
        // Set only on a failure path, to the first missing id in the order circle, ll_root,
        // tv_file_number_desc; with circle present and ll_root absent, id becomes ll_root and the
        // description is never looked up.
        int id;
        CircleView circle = rootView.findViewById(R.id.circle);
        if (circle != null) {
            LinearLayout container = rootView.findViewById(R.id.ll_root);
            if (container != null) {
                TextView description = rootView.findViewById(R.id.tv_file_number_desc);
                if (description != null) {
                    // All three views were found; the root must be a FrameLayout or this cast
                    // throws ClassCastException.
                    return new CircleItemBinding((FrameLayout) rootView, circle, container, description);
                }
                id = R.id.tv_file_number_desc;
            } else {
                id = R.id.ll_root;
            }
        } else {
            id = R.id.circle;
        }
        // getResourceName turns the missing view's id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
