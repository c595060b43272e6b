/*
 * Reports a long press to the ItemAdapter's onItemLongClick callback with the captured position
 * and item, but only while the adapter is not in select mode.
 */
package app.listener;

import android.view.View;

import app.common.model.FileItem;
import kotlin.jvm.functions.Function2;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final ItemAdapter owner;
    public final int position;
    public final FileItem item;

    public ItemLongClickListener(ItemAdapter owner, int position, FileItem item) {
        this.owner = owner;
        this.position = position;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View view) {
        if (!owner.selectMode) {
            Function2 listener = owner.onItemLongClick;
            if (listener != null) {
                listener.invoke(position, item);
            }
        }
        // Returns true even when nothing was reported, so the long press is always consumed and no
        // click follows it.
        return true;
    }
}
