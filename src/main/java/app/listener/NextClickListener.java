/*
 * Reports a click on a SectionAdapter row to owner.onItemClick, reading the callback at click time
 * and doing nothing while it is null.
 */
package app.listener;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import kotlin.jvm.functions.Function1;

public final class NextClickListener implements View.OnClickListener {
    public final SectionAdapter owner;
    public final BaseViewHolder holder;

    public NextClickListener(SectionAdapter owner, BaseViewHolder helper) {
        this.owner = owner;
        this.holder = helper;
    }

    @Override
    public final void onClick(View view) {
        Function1 listener = owner.onItemClick;
        // For example, with 2 headers, a holder at adapter position 5 reports data position 3.
        if (listener != null) {
            // Unlike ActionClickListener, this subtracts owner.getHeaderLayoutCount() before
            // reporting, the same as PreviousClickListener and FooterClickListener.
            listener.invoke(holder.getAdapterPosition() - owner.getHeaderLayoutCount());
        }
    }
}
