/*
 * Reports a click to the ItemAdapter's onSelectClick callback with the position and item captured
 * at construction. Unlike ItemLongClickListener, it ignores selectMode.
 */
package app.listener;

import android.view.View;

import app.common.model.FileItem;
import kotlin.jvm.functions.Function2;

public final class ItemSelectClickListener implements View.OnClickListener {
    public final ItemAdapter owner;
    public final int position;
    public final FileItem item;

    public ItemSelectClickListener(ItemAdapter owner, int position, FileItem item) {
        this.owner = owner;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        Function2 listener = owner.onSelectClick;
        if (listener != null) {
            // The position is the one captured when the row was bound, not a live lookup.
            listener.invoke(position, item);
        }
    }
}
