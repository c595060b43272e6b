/*
 * Base RecyclerView adapter for a list of items. It counts and identifies rows through the items
 * list and the position, and it inflates item_image_folder into a FolderHolder. Subclasses supply
 * bindItem, and onBindViewHolder calls it and catches its NameNotFoundException.
 * onCreateViewHolder treats the adapter as a FolderListAdapter and checks that the four required
 * child views exist before it builds the binding.
 */
package app.ui.folder.adapter;

import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.AdCardBinding;
import app.listener.FolderListAdapter;

import com.aggreg.gtssuspen.R;
import com.xm.ark.adcore.ad.view.RoundImageView;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public abstract class ImageFolderAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This field is public and assigned outside this class; a null list is treated as empty.
     */
    public List<T> items;

    public abstract void bindItem(RecyclerView.ViewHolder holder, int position) throws PackageManager.NameNotFoundException;

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        List<T> list = this.items;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public long getItemId(int position) {
        // The id is the position itself, so an item gets a new id whenever its position changes.
        return position;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // A NameNotFoundException is printed and swallowed, so the row keeps whatever bindItem
            // had set before it threw.
            bindItem(holder, position);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any subclass that is not a FolderListAdapter fails here with ClassCastException, before
        // inflation.
        FolderListAdapter adapter = (FolderListAdapter) this;
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_folder, parent, false);
        FrameLayout root = (FrameLayout) view;
        // Id of the first required view that is missing, for the error message
        int missingId = R.id.item_holder;
        // Each view that is found moves missingId on to the next one, so the message names the
        // first missing id; for example, if item_name is missing, the message names item_name.
        ConstraintLayout itemHolder = view.findViewById(R.id.item_holder);
        if (itemHolder != null) {
            missingId = R.id.item_icon;
            RoundImageView itemIcon = view.findViewById(R.id.item_icon);
            if (itemIcon != null) {
                missingId = R.id.item_name;
                TextView itemName = view.findViewById(R.id.item_name);
                if (itemName != null) {
                    missingId = R.id.tv_image_count;
                    TextView imageCount = view.findViewById(R.id.tv_image_count);
                    if (imageCount != null) {
                        AdCardBinding adCardBinding = new AdCardBinding(root, root, itemHolder, itemIcon, itemName, imageCount);
                        Intrinsics.checkNotNullExpressionValue(adCardBinding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
                        return adapter.new FolderHolder(adCardBinding);
                    }
                }
            }
        }
        // getResourceName gives the id in package:type/entry form.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
}
