package app.filemanager.ui;

import com.noah.filemanager.activity.ScreenshotsPictureListActivity;

import b.g.a.a.a.b_2;

/**
 * Load-more callback for the screenshots list.
 */
public final class ScreenshotsLoadMoreListener implements b_2.e_2 {

    public final ScreenshotsPictureListActivity activity;

    public ScreenshotsLoadMoreListener(ScreenshotsPictureListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void i() {
        ScreenshotsPictureListActivity activity = this.activity;
        // The screenshots list always loads with 3000, unlike the smart picture list.
        activity.getViewModel().loadData(3000);
    }
}
