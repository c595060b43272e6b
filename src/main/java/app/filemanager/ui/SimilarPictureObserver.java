/*
 * Refreshes the similar-picture card on the smart picture screen from each SmartPictureState. A
 * non-empty summary is shown in the highlight colour along with its cover, background and arrow,
 * and the card takes the activity as its click listener. An empty or null summary is replaced by a
 * fixed grey text, and those three views are hidden.
 */
package app.filemanager.ui;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.noah.filemanager.activity.SmartPictureActivity;

import app.common.image.ImageLoader;
import app.storage.SmartPictureState;
import androidx.lifecycle.Observer;

public final class SimilarPictureObserver implements Observer {

    public final SmartPictureActivity activity;

    public SimilarPictureObserver(SmartPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        SmartPictureState smartPictureState = (SmartPictureState) value;
        // TextUtils.isEmpty is true for null as well as for zero length, so both take the fallback
        // branch.
        if (!TextUtils.isEmpty(smartPictureState.summary)) {
            activity.binding.tvPictureSimilarResult.setText(smartPictureState.summary);
            activity.binding.tvPictureSimilarResult.setTextColor(Color.parseColor("#ff5d6f"));
            ImageLoader.Holder.instance.load(smartPictureState.coverPath, activity.binding.rivPictureSimilarCover);
            activity.binding.clPictureSimilar.setOnClickListener(activity);
            activity.binding.tvPictureSimilarResult.setVisibility(View.VISIBLE);
            activity.binding.rivPictureSimilarCover.setVisibility(View.VISIBLE);
            activity.binding.ivPictureSimilarBg.setVisibility(View.VISIBLE);
            activity.binding.ivPictureSimilarArrow.setVisibility(View.VISIBLE);
        } else {
            activity.binding.tvPictureSimilarResult.setText("很干净，未发现");
            activity.binding.tvPictureSimilarResult.setTextColor(Color.parseColor("#888888"));
            activity.binding.tvPictureSimilarResult.setVisibility(View.VISIBLE);
            activity.binding.rivPictureSimilarCover.setVisibility(View.GONE);
            activity.binding.ivPictureSimilarBg.setVisibility(View.GONE);
            activity.binding.ivPictureSimilarArrow.setVisibility(View.GONE);
        }
        // Hidden after either branch, so the card stops showing progress once any state arrives,
        // including an empty one.
        activity.binding.pictureSimilarLoading.setVisibility(View.GONE);
    }
}
