package app.ui.click;

import android.view.View;

import b.g.a.a.a.b_2;

import h.v.c.j;

/**
 * Forwards every item-child click to adapter.h_4.a with the same adapter, view and position, and
 * adds no handling of its own.
 */
public final class ItemChildClickBridge implements b_2.c_2 {
    public final RecentFileAdapter adapter;

    public ItemChildClickBridge(RecentFileAdapter recentFileAdapter) {
        this.adapter = recentFileAdapter;
    }

    @Override // b.g.a.a.a.b_2.c_2
    public final void a(b_2 quickAdapter, View view, int i) {
        RecentFileAdapter recentFileAdapter = this.adapter;
        j.e(recentFileAdapter, "this$0");
        recentFileAdapter.h_4.a(quickAdapter, view, i);
    }
}
