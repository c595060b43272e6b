package app.ui.click;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards every item-child click to adapter.h_4.a with the same adapter, view and position, and
 * adds no handling of its own.
 */
public final class ItemChildClickBridge implements OnItemClickListener {
    public final RecentFileAdapter adapter;

    public ItemChildClickBridge(RecentFileAdapter recentFileAdapter) {
        this.adapter = recentFileAdapter;
    }

    @Override // b.g.a.a.a.b_2.c_2
    public final void onItemClick(BaseQuickAdapter quickAdapter, View view, int i) {
        RecentFileAdapter recentFileAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(recentFileAdapter, "this$0");
        recentFileAdapter.getOnItemClickListener().onItemClick(quickAdapter, view, i);
    }
}
