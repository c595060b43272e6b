/*
 * Reports a click to the RecordAdapter's onHeaderClick callback. The callback is read at click
 * time, so one set later takes effect, and nothing happens while it is null.
 */
package app.listener;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import kotlin.jvm.functions.Function1;

public final class HeaderClickListener implements View.OnClickListener {
    public final RecordAdapter owner;
    public final BaseViewHolder holder;

    public HeaderClickListener(RecordAdapter owner, BaseViewHolder helper) {
        this.owner = owner;
        this.holder = helper;
    }

    @Override
    public final void onClick(View view) {
        Function1 listener = owner.onHeaderClick;
        if (listener != null) {
            // The raw adapter position is passed, with no header offset subtracted.
            listener.invoke(holder.getAdapterPosition());
        }
    }
}
