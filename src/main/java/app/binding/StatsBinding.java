package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.noah.filemanager.view.SpaceView;

/**
 * The six cv fields are nested CircleItemBinding instances, each holding its own circle, container
 * and description.
 */
public final class StatsBinding implements ViewBinding {
    public final View bgView;
    public final CircleItemBinding cvBigVideo;
    public final CircleItemBinding cvCache;
    public final CircleItemBinding cvDocuments;
    public final CircleItemBinding cvInstallPackage;
    public final CircleItemBinding cvPic;
    public final CircleItemBinding cvZip;
    public final LinearLayout llSpace;
    public final ConstraintLayout main;
    public final RecyclerView rvRecentFile;
    public final ConstraintLayout rootView;
    public final SpaceView spaceView;
    public final TextView tvSpace;

    /**
     * Of the 26 arguments only 13 are kept, and the size texts other than tvSpace, the header
     * parts, the images and the card are dropped. bgView comes last even though it is stored with
     * the others, so keep this argument order when calling.
     */
    public StatsBinding(ConstraintLayout rootView, ConstraintLayout funcName, ConstraintLayout main, ImageView ivBottom, ImageView ivTop, LinearLayout llHeader, LinearLayout llContent, CardView funcNameView, LinearLayout llSpace, CircleItemBinding cvBigVideo, CircleItemBinding cvCache, CircleItemBinding cvDocuments, CircleItemBinding cvInstallPackage, CircleItemBinding cvPic, CircleItemBinding cvZip, RecyclerView rvRecentFile, SpaceView spaceView, TextView tip, TextView tvBigVideo, TextView tvCacheSize, TextView tvDocumentsSize, TextView tvInstallPackage, TextView tvPictureSize, TextView tvRecentFile, TextView tvSpace, View bgView) {
        this.rootView = rootView;
        this.main = main;
        this.llSpace = llSpace;
        this.cvBigVideo = cvBigVideo;
        this.cvCache = cvCache;
        this.cvDocuments = cvDocuments;
        this.cvInstallPackage = cvInstallPackage;
        this.cvPic = cvPic;
        this.cvZip = cvZip;
        this.rvRecentFile = rvRecentFile;
        this.spaceView = spaceView;
        this.tvSpace = tvSpace;
        this.bgView = bgView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
