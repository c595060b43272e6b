package app.filemanager.ui;

import android.graphics.Color;
import android.text.TextUtils;

import com.noah.filemanager.activity.SmartPictureActivity;

import app.common.image.ImageLoader;
import app.filemanager.binding.ActivitySmartPictureBinding;
import app.storage.SmartPictureState;
import androidx.lifecycle.Observer;

/**
 * Fills the same-picture panel and also switches the scan header to its finished state.
 */
public final class SamePictureObserver implements Observer {

    public final SmartPictureActivity activity;

    public SamePictureObserver(SmartPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        SmartPictureActivity activity = this.activity;
        SmartPictureState smartPictureState = (SmartPictureState) value;
        // A null or empty summary counts as nothing found and gets the grey text with cover,
        // background and arrow hidden.
        if (!TextUtils.isEmpty(smartPictureState.summary)) {
            ((ActivitySmartPictureBinding) activity.binding).tvPictureSameResult.setText(smartPictureState.summary);
            ((ActivitySmartPictureBinding) activity.binding).tvPictureSameResult.setTextColor(Color.parseColor("#ff5d6f"));
            // The cover and click target are only set when something was found. The empty branch
            // leaves any earlier listener in place.
            ImageLoader.Holder.instance.load(smartPictureState.coverPath, ((ActivitySmartPictureBinding) activity.binding).rivPictureSameCover);
            ((ActivitySmartPictureBinding) activity.binding).clPictureSame.setOnClickListener(activity);
            ((ActivitySmartPictureBinding) activity.binding).tvPictureSameResult.setVisibility(0);
            ((ActivitySmartPictureBinding) activity.binding).rivPictureSameCover.setVisibility(0);
            ((ActivitySmartPictureBinding) activity.binding).ivPictureSameBg.setVisibility(0);
            ((ActivitySmartPictureBinding) activity.binding).ivPictureSameArrow.setVisibility(0);
        } else {
            ((ActivitySmartPictureBinding) activity.binding).tvPictureSameResult.setText("很干净，未发现");
            ((ActivitySmartPictureBinding) activity.binding).tvPictureSameResult.setTextColor(Color.parseColor("#888888"));
            ((ActivitySmartPictureBinding) activity.binding).tvPictureSameResult.setVisibility(0);
            ((ActivitySmartPictureBinding) activity.binding).rivPictureSameCover.setVisibility(8);
            ((ActivitySmartPictureBinding) activity.binding).ivPictureSameBg.setVisibility(8);
            ((ActivitySmartPictureBinding) activity.binding).ivPictureSameArrow.setVisibility(8);
        }
        ((ActivitySmartPictureBinding) activity.binding).pictureSameLoading.setVisibility(8);
        ((ActivitySmartPictureBinding) activity.binding).lottieScan.cancelAnimation();
        ((ActivitySmartPictureBinding) activity.binding).lottieScan.setAnimation("lottie/smart_picture_scan_finished.json");
        ((ActivitySmartPictureBinding) activity.binding).lottieScan.playAnimation();
        ((ActivitySmartPictureBinding) activity.binding).tvScanStatus.setText("扫描完成，可放心安全管理");
    }
}
