/*
 * Binds activity_audio_list, keeping references to an inner LinearLayout, the rvPic recycler, a
 * title and manage and delete buttons under a FrameLayout root. inflate fills these through
 * lookups and passes null for every other view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.aggreg.gtssuspen.R;

public final class ItemFileBinding implements ViewBinding {
    public final FrameLayout rootView;
    /**
     * Null in every binding built by inflate, which passes null for ivLock.
     */
    public final ImageView ivLock;
    /**
     * An inner LinearLayout, not the same view as rootView, which is what getRoot returns.
     */
    public final LinearLayout root;
    public final RecyclerView rvPic;
    public final TextView title;
    public final TextView manageButton;
    public final TextView deleteButton;

    /**
     * Only some of the views passed in are kept, so add a field before using any of the
     * others.
     */
    public ItemFileBinding(FrameLayout rootView, FrameLayout icon, ImageView ivCheck, ImageView ivLock, LinearLayout root, RecyclerView rvPic, TextView desc, TextView title, TextView tvContentNumber, TextView tvDate, TextView manageButton, TextView deleteButton) {
        this.rootView = rootView;
        this.ivLock = ivLock;
        this.root = root;
        this.rvPic = rvPic;
        this.title = title;
        this.manageButton = manageButton;
        this.deleteButton = deleteButton;
    }

    /**
     * Inflates the audio list screen; views the screen does not use are passed as null.
     */
    public static ItemFileBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent; the root must be a FrameLayout or the cast below throws
        // ClassCastException.
        View view = inflater.inflate(R.layout.activity_audio_list, null, false);
        // Lookups are not checked, so an id absent from the layout leaves its field null.
        return new ItemFileBinding((FrameLayout) view, null, null, null, view.findViewById(R.id.root), view.findViewById(R.id.rv_pic), null, view.findViewById(R.id.title), null, null, view.findViewById(R.id.manage_button), view.findViewById(R.id.delete_button));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
