/*
 * Adapter showing each screenshot's picture and selection checkbox, with the library's load-more
 * support.
 */
package app.filemanager.ui;

import android.widget.CheckBox;

import androidx.annotation.NonNull;

import com.aggreg.gtssuspen.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.common.image.ImageLoader;
import app.storage.model.FileItem;

/**
 * Screenshots with their selection.
 */
public final class ScreenshotsPictureAdapter extends BaseQuickAdapter<FileItem, BaseViewHolder> implements LoadMoreModule {

    /**
     * Each row uses item_smart_picture; the item list is set later by the caller.
     */
    public ScreenshotsPictureAdapter() {
        super(R.layout.item_smart_picture);
    }

    /**
     * Every bind reloads the picture and sets the checkbox, so a recycled row never keeps another
     * screenshot's image or check state.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder holder, FileItem item) {
        ImageLoader.Holder.instance.load(item.getFilePath(), holder.getView(R.id.iv_picture));
        ((CheckBox) holder.getView(R.id.cb_picture)).setChecked(item.getSelected());
    }
}
