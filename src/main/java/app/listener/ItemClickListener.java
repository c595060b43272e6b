/*
 * Reports a click to the RecordAdapter's onItemClick callback with the holder's current adapter
 * position. The callback is read at click time, and clicks are dropped while it is null.
 */
package app.listener;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import kotlin.jvm.functions.Function1;

public final class ItemClickListener implements View.OnClickListener {
    public final RecordAdapter owner;
    public final BaseViewHolder holder;

    public ItemClickListener(RecordAdapter owner, BaseViewHolder helper) {
        this.owner = owner;
        this.holder = helper;
    }

    @Override
    public final void onClick(View view) {
        Function1 listener = owner.onItemClick;
        if (listener != null) {
            // No header offset is subtracted, the same as HeaderClickListener.
            listener.invoke(holder.getAdapterPosition());
        }
    }
}
