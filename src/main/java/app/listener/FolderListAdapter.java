/*
 * Binds ZFileBean folder entries, such as those ImageFolderScanTask builds, into AdCardBinding
 * rows. A tap starts MimeTypesActivity with an images type and the folder's path as extras. The
 * list lives in the superclass's items field, which getData and setData read and swap.
 */
package app.listener;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.noah.filemanager.activity.MimeTypesActivity;
import com.zp.z_file.content.ZFileBean;

import java.io.File;
import java.util.List;

import app.binding.AdCardBinding;
import app.ui.folder.adapter.ImageFolderAdapter;

/**
 * Image folder rows: cover, folder name and image count; a tap opens the folder's images.
 */
public class FolderListAdapter extends ImageFolderAdapter<ZFileBean> {
    public final Context context;

    public FolderListAdapter(Context context) {
        this.context = context;
    }

    public List<ZFileBean> getData() {
        return items;
    }

    /**
     * Replaces only the list reference; nothing here asks the rows to redraw.
     */
    public void setData(List<ZFileBean> data) {
        items = data;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        ZFileBean folder = items.get(position);
        // The holder must be a FolderHolder; any other holder type fails the cast.
        AdCardBinding binding = ((FolderHolder) holder).binding;
        binding.title.setText(folder.fileName);
        // r is shown as it is, followed by a fixed suffix.
        binding.subtitle.setText(folder.r + "张");
        Glide.with(binding.cover).load(new File(folder.thumbPath)).into(binding.cover);
        // The lambda captures this row's bean, so the tap opens the folder that was bound at this
        // position.
        binding.root.setOnClickListener(v -> {
            Intent intent = new Intent(context, MimeTypesActivity.class);
            intent.putExtra("show_mimetype", "images");
            intent.putExtra("folder_path", folder.filePath);
            context.startActivity(intent);
        });
    }

    public class FolderHolder extends RecyclerView.ViewHolder {
        public final AdCardBinding binding;

        public FolderHolder(AdCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
