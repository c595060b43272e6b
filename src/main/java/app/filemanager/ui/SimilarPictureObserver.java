package app.filemanager.ui;

import android.graphics.Color;
import android.text.TextUtils;

import com.noah.filemanager.activity.SmartPictureActivity;

import app.common.image.ImageLoader;
import app.filemanager.binding.ActivitySmartPictureBinding;
import app.storage.SmartPictureState;
import androidx.lifecycle.Observer;

/**
 * Fills the similar-picture panel once a result arrives.
 */
public final class SimilarPictureObserver implements Observer {

    public final SmartPictureActivity activity;

    public SimilarPictureObserver(SmartPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        SmartPictureActivity activity = this.activity;
        SmartPictureState smartPictureState = (SmartPictureState) value;
        // TextUtils.isEmpty counts null as empty, so a missing summary shows the grey empty-result
        // text.
        if (!TextUtils.isEmpty(smartPictureState.summary)) {
            ((ActivitySmartPictureBinding) activity.binding).tvPictureSimilarResult.setText(smartPictureState.summary);
            ((ActivitySmartPictureBinding) activity.binding).tvPictureSimilarResult.setTextColor(Color.parseColor("#ff5d6f"));
            // The panel's click listener is only ever set here. The empty branch does not clear
            // it, so a listener set by an earlier result stays.
            ImageLoader.Holder.instance.load(smartPictureState.coverPath, ((ActivitySmartPictureBinding) activity.binding).rivPictureSimilarCover);
            ((ActivitySmartPictureBinding) activity.binding).clPictureSimilar.setOnClickListener(activity);
            ((ActivitySmartPictureBinding) activity.binding).tvPictureSimilarResult.setVisibility(0);
            ((ActivitySmartPictureBinding) activity.binding).rivPictureSimilarCover.setVisibility(0);
            ((ActivitySmartPictureBinding) activity.binding).ivPictureSimilarBg.setVisibility(0);
            ((ActivitySmartPictureBinding) activity.binding).ivPictureSimilarArrow.setVisibility(0);
        } else {
            ((ActivitySmartPictureBinding) activity.binding).tvPictureSimilarResult.setText("很干净，未发现");
            ((ActivitySmartPictureBinding) activity.binding).tvPictureSimilarResult.setTextColor(Color.parseColor("#888888"));
            ((ActivitySmartPictureBinding) activity.binding).tvPictureSimilarResult.setVisibility(0);
            ((ActivitySmartPictureBinding) activity.binding).rivPictureSimilarCover.setVisibility(8);
            ((ActivitySmartPictureBinding) activity.binding).ivPictureSimilarBg.setVisibility(8);
            ((ActivitySmartPictureBinding) activity.binding).ivPictureSimilarArrow.setVisibility(8);
        }
        ((ActivitySmartPictureBinding) activity.binding).pictureSimilarLoading.setVisibility(8);
    }
}
