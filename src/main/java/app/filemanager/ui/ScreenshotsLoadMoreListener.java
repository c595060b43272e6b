/*
 * Requests more screenshots when the list's load-more module fires, by passing 3000 to the view
 * model's loadData.
 */
package app.filemanager.ui;

import com.noah.filemanager.activity.ScreenshotsPictureListActivity;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

public final class ScreenshotsLoadMoreListener implements OnLoadMoreListener {

    public final ScreenshotsPictureListActivity activity;

    public ScreenshotsLoadMoreListener(ScreenshotsPictureListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        activity.getViewModel().loadData(3000);
    }
}
