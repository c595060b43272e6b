/*
 * Inflates layout_mime_header and keeps its root LinearLayout and title TextView. The root is
 * inflated without a parent, so the caller adds getRoot to a container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.aggreg.gtssuspen.R;

public final class TitleBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView title;

    public TitleBinding(LinearLayout rootView, TextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    public static TitleBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.layout_mime_header, null, false);
        // The cast throws ClassCastException if the layout's root is not a LinearLayout.
        return new TitleBinding((LinearLayout) view, view.findViewById(R.id.title));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
