package b.g.a.a.a.i;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.aggreg.gtssuspen.R;

/**
 * Each method passes its flag to holder.setVisible with one load-more view id: end, fail or loading.
 */
public final class a {

    public int a = 1;

    public final void a(BaseViewHolder holder, boolean value) {
        holder.setVisible(R.id.load_more_load_end_view, value);
    }

    public final void b(BaseViewHolder holder, boolean value) {
        holder.setVisible(R.id.load_more_load_fail_view, value);
    }

    public final void c(BaseViewHolder holder, boolean value) {
        holder.setVisible(R.id.load_more_loading_view, value);
    }
}
