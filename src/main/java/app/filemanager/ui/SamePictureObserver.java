/*
 * Updates the same-picture card on the smart picture screen whenever a new SmartPictureState
 * arrives. A non-empty summary shows the summary and its cover, reveals the card's decorations and
 * makes the card clickable. An empty or null summary shows a fixed grey text and hides the cover,
 * background and arrow. Either way the loading view is hidden, the scan animation switches to its
 * finished version and the status text is set.
 */
package app.filemanager.ui;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.noah.filemanager.activity.SmartPictureActivity;

import app.common.image.ImageLoader;
import app.storage.SmartPictureState;
import androidx.lifecycle.Observer;

public final class SamePictureObserver implements Observer {

    public final SmartPictureActivity activity;

    public SamePictureObserver(SmartPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        SmartPictureState smartPictureState = (SmartPictureState) value;
        if (!TextUtils.isEmpty(smartPictureState.summary)) {
            activity.binding.tvPictureSameResult.setText(smartPictureState.summary);
            activity.binding.tvPictureSameResult.setTextColor(Color.parseColor("#ff5d6f"));
            ImageLoader.Holder.instance.load(smartPictureState.coverPath, activity.binding.rivPictureSameCover);
            // The activity itself handles clicks on the card. The listener is attached only when
            // there is a result, and the empty branch does not remove one set earlier.
            activity.binding.clPictureSame.setOnClickListener(activity);
            activity.binding.tvPictureSameResult.setVisibility(View.VISIBLE);
            activity.binding.rivPictureSameCover.setVisibility(View.VISIBLE);
            activity.binding.ivPictureSameBg.setVisibility(View.VISIBLE);
            activity.binding.ivPictureSameArrow.setVisibility(View.VISIBLE);
        } else {
            activity.binding.tvPictureSameResult.setText("很干净，未发现");
            activity.binding.tvPictureSameResult.setTextColor(Color.parseColor("#888888"));
            activity.binding.tvPictureSameResult.setVisibility(View.VISIBLE);
            activity.binding.rivPictureSameCover.setVisibility(View.GONE);
            activity.binding.ivPictureSameBg.setVisibility(View.GONE);
            activity.binding.ivPictureSameArrow.setVisibility(View.GONE);
        }
        activity.binding.pictureSameLoading.setVisibility(View.GONE);
        // The running scan animation is cancelled before the finished animation file is loaded and
        // played.
        activity.binding.lottieScan.cancelAnimation();
        activity.binding.lottieScan.setAnimation("lottie/smart_picture_scan_finished.json");
        activity.binding.lottieScan.playAnimation();
        activity.binding.tvScanStatus.setText("扫描完成，可放心安全管理");
    }
}
