package app.filemanager.ui;

import android.graphics.Color;
import android.text.TextUtils;

import com.noah.filemanager.activity.SmartPictureActivity;

import app.common.image.ImageLoader;
import app.filemanager.binding.ActivitySmartPictureBinding;
import app.storage.SmartPictureState;
import androidx.lifecycle.Observer;

/**
 * Fills the screenshots panel from a SmartPictureState, in the same way as the similar and same
 * picture observers.
 */
public final class ScreenshotsPictureObserver implements Observer {

    public final SmartPictureActivity activity;

    public ScreenshotsPictureObserver(SmartPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        SmartPictureActivity activity = this.activity;
        SmartPictureState smartPictureState = (SmartPictureState) value;
        // A null or empty summary shows the grey empty text and hides cover, background and arrow.
        // The click listener is set only when results exist.
        if (!TextUtils.isEmpty(smartPictureState.summary)) {
            ((ActivitySmartPictureBinding) activity.binding).tvPictureScreenshotsResult.setText(smartPictureState.summary);
            ((ActivitySmartPictureBinding) activity.binding).tvPictureScreenshotsResult.setTextColor(Color.parseColor("#ff5d6f"));
            ImageLoader.Holder.instance.load(smartPictureState.coverPath, ((ActivitySmartPictureBinding) activity.binding).rivPictureScreenshotsCover);
            ((ActivitySmartPictureBinding) activity.binding).clPictureScreenshots.setOnClickListener(activity);
            ((ActivitySmartPictureBinding) activity.binding).tvPictureScreenshotsResult.setVisibility(0);
            ((ActivitySmartPictureBinding) activity.binding).rivPictureScreenshotsCover.setVisibility(0);
            ((ActivitySmartPictureBinding) activity.binding).ivPictureScreenshotsBg.setVisibility(0);
            ((ActivitySmartPictureBinding) activity.binding).ivPictureScreenshotsArrow.setVisibility(0);
        } else {
            ((ActivitySmartPictureBinding) activity.binding).tvPictureScreenshotsResult.setText("很干净，未发现");
            ((ActivitySmartPictureBinding) activity.binding).tvPictureScreenshotsResult.setTextColor(Color.parseColor("#888888"));
            ((ActivitySmartPictureBinding) activity.binding).tvPictureScreenshotsResult.setVisibility(0);
            ((ActivitySmartPictureBinding) activity.binding).rivPictureScreenshotsCover.setVisibility(8);
            ((ActivitySmartPictureBinding) activity.binding).ivPictureScreenshotsBg.setVisibility(8);
            ((ActivitySmartPictureBinding) activity.binding).ivPictureScreenshotsArrow.setVisibility(8);
        }
        ((ActivitySmartPictureBinding) activity.binding).pictureScreenshotsLoading.setVisibility(8);
    }
}
