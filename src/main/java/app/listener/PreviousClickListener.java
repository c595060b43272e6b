/*
 * Reports a click on a SectionAdapter row to owner.onItemClick, looking the callback up at each
 * click so one set later is used.
 */
package app.listener;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import kotlin.jvm.functions.Function1;

public final class PreviousClickListener implements View.OnClickListener {
    public final SectionAdapter owner;
    public final BaseViewHolder holder;

    public PreviousClickListener(SectionAdapter owner, BaseViewHolder helper) {
        this.owner = owner;
        this.holder = helper;
    }

    @Override
    public final void onClick(View view) {
        Function1 listener = owner.onItemClick;
        // A holder with no adapter position yields -1 minus the header count, and that value is
        // passed on as it is.
        if (listener != null) {
            // position relative to the adapter's data, without the leading rows
            listener.invoke(holder.getAdapterPosition() - owner.getHeaderLayoutCount());
        }
    }
}
