/*
 * Updates the screenshots card on the smart picture screen from each SmartPictureState. With a
 * non-empty summary it shows the summary in the highlight colour, loads the cover image, makes the
 * card clickable through the activity and reveals the cover, background and arrow. With an empty
 * or null summary it shows a fixed grey text and hides those three views. The loading indicator is
 * hidden in both cases. The scan animation and status text are left untouched.
 */
package app.filemanager.ui;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.noah.filemanager.activity.SmartPictureActivity;

import app.common.image.ImageLoader;
import app.storage.SmartPictureState;
import androidx.lifecycle.Observer;

public final class ScreenshotsPictureObserver implements Observer {

    public final SmartPictureActivity activity;

    public ScreenshotsPictureObserver(SmartPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        SmartPictureState smartPictureState = (SmartPictureState) value;
        if (!TextUtils.isEmpty(smartPictureState.summary)) {
            activity.binding.tvPictureScreenshotsResult.setText(smartPictureState.summary);
            activity.binding.tvPictureScreenshotsResult.setTextColor(Color.parseColor("#ff5d6f"));
            ImageLoader.Holder.instance.load(smartPictureState.coverPath, activity.binding.rivPictureScreenshotsCover);
            activity.binding.clPictureScreenshots.setOnClickListener(activity);
            activity.binding.tvPictureScreenshotsResult.setVisibility(View.VISIBLE);
            activity.binding.rivPictureScreenshotsCover.setVisibility(View.VISIBLE);
            activity.binding.ivPictureScreenshotsBg.setVisibility(View.VISIBLE);
            activity.binding.ivPictureScreenshotsArrow.setVisibility(View.VISIBLE);
        } else {
            // No click listener is set here, so a listener set by an earlier non-empty result
            // stays attached.
            activity.binding.tvPictureScreenshotsResult.setText("很干净，未发现");
            activity.binding.tvPictureScreenshotsResult.setTextColor(Color.parseColor("#888888"));
            activity.binding.tvPictureScreenshotsResult.setVisibility(View.VISIBLE);
            activity.binding.rivPictureScreenshotsCover.setVisibility(View.GONE);
            activity.binding.ivPictureScreenshotsBg.setVisibility(View.GONE);
            activity.binding.ivPictureScreenshotsArrow.setVisibility(View.GONE);
        }
        activity.binding.pictureScreenshotsLoading.setVisibility(View.GONE);
    }
}
