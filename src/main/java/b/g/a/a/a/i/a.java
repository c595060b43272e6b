package b.g.a.a.a.i;

import b.g.a.a.a.g_2;

import com.aggreg.gtssuspen.R;

/**
 * Each method passes its flag to holder.x with one load-more view id: end, fail or loading.
 */
public final class a {

    public int a = 1;

    public final void a(g_2 holder, boolean value) {
        holder.x(R.id.load_more_load_end_view, value);
    }

    public final void b(g_2 holder, boolean value) {
        holder.x(R.id.load_more_load_fail_view, value);
    }

    public final void c(g_2 holder, boolean value) {
        holder.x(R.id.load_more_loading_view, value);
    }
}
