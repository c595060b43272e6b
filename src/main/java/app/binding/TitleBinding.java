package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * The root LinearLayout holds a single title text view.
 */
public final class TitleBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView title;

    public TitleBinding(LinearLayout rootView, TextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
