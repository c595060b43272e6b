/*
 * Loads the next page of the smart picture list when the adapter's load-more module asks for it,
 * passing a value picked from the activity's picture type to the view model's loadData.
 */
package app.filemanager.ui;

import com.noah.filemanager.activity.SmartPictureListActivity;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import kotlin.jvm.internal.Intrinsics;

public final class SmartPictureListLoadMoreListener implements OnLoadMoreListener {

    public final SmartPictureListActivity activity;

    public SmartPictureListLoadMoreListener(SmartPictureListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        // The image type depends on the picture type: 1000 for "相似图片", 2000 for everything else.
        int imageType = 2000;
        if (Intrinsics.areEqual(activity.pictureType, "相似图片")) {
            imageType = 1000;
        }
        activity.getViewModel().loadData(imageType);
    }
}
