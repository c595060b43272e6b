package app.listener;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import kotlin.jvm.functions.Function1;

public final class ActionClickListener implements View.OnClickListener {
    public final SectionAdapter owner;
    public final BaseViewHolder holder;

    public ActionClickListener(SectionAdapter owner, BaseViewHolder helper) {
        this.owner = owner;
        this.holder = helper;
    }

    @Override
    public final void onClick(View view) {
        // The owner's action callback is read on each click. Clicks are dropped while it is null,
        // and the position is passed without subtracting owner.getHeaderLayoutCount().
        Function1 listener = owner.onActionClick;
        if (listener != null) {
            listener.invoke(holder.getAdapterPosition());
        }
    }
}
