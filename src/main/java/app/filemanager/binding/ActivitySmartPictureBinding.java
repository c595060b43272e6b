/*
 * Binds the smart picture screen's views once at inflation. inflate builds the LinearLayout root;
 * the private constructor looks up the scan views and three parallel panels (similar, same,
 * screenshots). Each panel has a container, a result text, a cover, a background, an arrow and a
 * progress bar. Callers use the fields instead of repeated findViewById calls and attach getRoot
 * themselves.
 */
package app.filemanager.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.aggreg.gtssuspen.R;
import com.airbnb.lottie.LottieAnimationView;

/**
 * The smart picture scan screen: the scan animation and status, and the similar, same and
 * screenshots panels, each with result text, cover, background, arrow and loading view.
 */
public final class ActivitySmartPictureBinding implements ViewBinding {
    /**
     * Root of the inflated layout and the view getRoot returns.
     */
    public final LinearLayout rootView;
    /**
     * The scan animation and its status line.
     */
    public final LottieAnimationView lottieScan;
    public final TextView tvScanStatus;
    /**
     * Similar pictures panel: container, result text, cover picture, background, arrow and loading
     * indicator.
     */
    public final ConstraintLayout clPictureSimilar;
    public final TextView tvPictureSimilarResult;
    public final ImageView rivPictureSimilarCover;
    public final ImageView ivPictureSimilarBg;
    public final ImageView ivPictureSimilarArrow;
    public final ProgressBar pictureSimilarLoading;
    /**
     * Same pictures panel, with the same six views as the similar panel.
     */
    public final ConstraintLayout clPictureSame;
    public final TextView tvPictureSameResult;
    public final ImageView rivPictureSameCover;
    public final ImageView ivPictureSameBg;
    public final ImageView ivPictureSameArrow;
    public final ProgressBar pictureSameLoading;
    /**
     * Screenshots panel, with the same six views as the other two panels.
     */
    public final ConstraintLayout clPictureScreenshots;
    public final TextView tvPictureScreenshotsResult;
    public final ImageView rivPictureScreenshotsCover;
    public final ImageView ivPictureScreenshotsBg;
    public final ImageView ivPictureScreenshotsArrow;
    public final ProgressBar pictureScreenshotsLoading;

    /**
     * Private, so inflate is the only way to build a binding. Every child is looked up once here,
     * below the given root.
     */
    private ActivitySmartPictureBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.lottieScan = rootView.findViewById(R.id.lottie_scan);
        this.tvScanStatus = rootView.findViewById(R.id.tv_scan_status);
        this.clPictureSimilar = rootView.findViewById(R.id.cl_picture_similar);
        this.tvPictureSimilarResult = rootView.findViewById(R.id.tv_picture_similar_result);
        this.rivPictureSimilarCover = rootView.findViewById(R.id.riv_picture_similar_cover);
        this.ivPictureSimilarBg = rootView.findViewById(R.id.iv_picture_similar_bg);
        this.ivPictureSimilarArrow = rootView.findViewById(R.id.iv_picture_similar_arrow);
        this.pictureSimilarLoading = rootView.findViewById(R.id.picture_similar_loading);
        this.clPictureSame = rootView.findViewById(R.id.cl_picture_same);
        this.tvPictureSameResult = rootView.findViewById(R.id.tv_picture_same_result);
        this.rivPictureSameCover = rootView.findViewById(R.id.riv_picture_same_cover);
        this.ivPictureSameBg = rootView.findViewById(R.id.iv_picture_same_bg);
        this.ivPictureSameArrow = rootView.findViewById(R.id.iv_picture_same_arrow);
        this.pictureSameLoading = rootView.findViewById(R.id.picture_same_loading);
        this.clPictureScreenshots = rootView.findViewById(R.id.cl_picture_screenshots);
        this.tvPictureScreenshotsResult = rootView.findViewById(R.id.tv_picture_screenshots_result);
        this.rivPictureScreenshotsCover = rootView.findViewById(R.id.riv_picture_screenshots_cover);
        this.ivPictureScreenshotsBg = rootView.findViewById(R.id.iv_picture_screenshots_bg);
        this.ivPictureScreenshotsArrow = rootView.findViewById(R.id.iv_picture_screenshots_arrow);
        this.pictureScreenshotsLoading = rootView.findViewById(R.id.picture_screenshots_loading);
    }

    public static ActivitySmartPictureBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the caller attaches the root, for example with
        // setContentView(getRoot()). The layout's root must be a LinearLayout or the cast fails.
        return new ActivitySmartPictureBinding((LinearLayout) inflater.inflate(R.layout.activity_smart_picture, null, false));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
