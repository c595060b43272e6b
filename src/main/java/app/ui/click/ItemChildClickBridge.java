package app.ui.click;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards every item click to the adapter's OnItemClickListener with the same adapter, view and
 * position, and adds no handling of its own.
 */
public final class ItemChildClickBridge implements OnItemClickListener {
    public final RecentFileAdapter adapter;

    public ItemChildClickBridge(RecentFileAdapter recentFileAdapter) {
        this.adapter = recentFileAdapter;
    }

    @Override // com.chad.library.adapter.base.listener.OnItemClickListener
    public final void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        Intrinsics.checkNotNullParameter(this.adapter, "this$0");
        this.adapter.getOnItemClickListener().onItemClick(quickAdapter, view, position);
    }
}
