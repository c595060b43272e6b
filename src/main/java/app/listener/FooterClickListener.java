/*
 * Reports a click on a SectionAdapter row to owner.onItemClick with its position among the data
 * rows, reading the callback at click time.
 */
package app.listener;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import kotlin.jvm.functions.Function1;

public final class FooterClickListener implements View.OnClickListener {
    public final SectionAdapter owner;
    public final BaseViewHolder holder;

    public FooterClickListener(SectionAdapter owner, BaseViewHolder helper) {
        this.owner = owner;
        this.holder = helper;
    }

    @Override
    public final void onClick(View view) {
        Function1 listener = owner.onItemClick;
        if (listener != null) {
            // For example, adapter position 4 with 1 header reports 3.
            listener.invoke(holder.getAdapterPosition() - owner.getHeaderLayoutCount());
        }
    }
}
