/*
 * Reports a click to the ItemAdapter's onActionClick callback with the position and item captured
 * when the listener was made, doing nothing while the callback is null.
 */
package app.listener;

import android.view.View;

import app.common.model.FileItem;
import kotlin.jvm.functions.Function2;

public final class ItemActionClickListener implements View.OnClickListener {
    public final ItemAdapter owner;
    public final int position;
    public final FileItem item;

    public ItemActionClickListener(ItemAdapter owner, int position, FileItem item) {
        this.owner = owner;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        Function2 listener = owner.onActionClick;
        if (listener != null) {
            // The position was fixed at construction, so it stays as bound even if the list shifts
            // before the click.
            listener.invoke(position, item);
        }
    }
}
