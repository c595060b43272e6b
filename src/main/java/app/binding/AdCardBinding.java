/*
 * Holds direct references to one ad card's cover image, title and subtitle under a FrameLayout
 * root. It has no inflate or bind method, so the caller finds these views and passes them to the
 * constructor.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.xm.ark.adcore.ad.view.RoundImageView;

public final class AdCardBinding implements ViewBinding {
    public final RoundImageView cover;
    public final FrameLayout root;
    public final TextView subtitle;
    public final TextView title;

    public AdCardBinding(FrameLayout rootLayout, FrameLayout adContainer, ConstraintLayout content, RoundImageView cover, TextView title, TextView subtitle) {
        this.root = rootLayout;
        this.cover = cover;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
