/*
 * Adapter for picture groups. Each group row shows the first file's date and builds a four-column
 * grid with its own nested adapter over the group's files. The nested adapter reads keepBest when
 * it binds, so a change to keepBest shows only after the rows bind again.
 */
package app.filemanager.ui;

import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aggreg.gtssuspen.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.common.image.ImageLoader;
import app.storage.model.FileGroup;
import app.storage.model.FileItem;

/**
 * Groups of similar or same pictures. With keepBest on, the selected pictures show checked.
 */
public final class SmartPictureListAdapter extends BaseQuickAdapter<FileGroup, BaseViewHolder> implements LoadMoreModule {
    /**
     * Read by every nested adapter at bind time; when false, every checkbox shows unchecked
     * whatever the item's selected flag.
     */
    public boolean keepBest = true;

    public SmartPictureListAdapter() {
        super(R.layout.item_smart_picture_group);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, FileGroup group) {
        // get(0) needs a non-empty group; loadData only builds groups with two or more files.
        holder.setText(R.id.tv_group_title, group.getFiles().get(0).getDate());
        RecyclerView pictures = holder.getView(R.id.rv_group);
        // A new layout manager and adapter on every bind, so a recycled row shows only the current
        // group's files.
        pictures.setLayoutManager(new GridLayoutManager(getContext(), 4));
        BaseQuickAdapter<FileItem, BaseViewHolder> pictureAdapter = new BaseQuickAdapter<FileItem, BaseViewHolder>(R.layout.item_smart_picture, group.getFiles()) {
            @Override
            protected void convert(@NonNull BaseViewHolder itemHolder, FileItem item) {
                ImageLoader.Holder.instance.load(item.getFilePath(), itemHolder.getView(R.id.iv_picture));
                ((CheckBox) itemHolder.getView(R.id.cb_picture)).setChecked(keepBest && item.getSelected());
            }
        };
        pictures.setAdapter(pictureAdapter);
    }
}
