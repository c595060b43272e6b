/*
 * Binds fragment_document, a screen of six circle items, a SpaceView with its text, a recent-files
 * recycler and an apps recycler. inflate builds the tree and hands it to bind, which wraps each
 * circle container in a CircleItemBinding, builds the outer binding, then sets rvApps after
 * construction. A circle missing any of its three children makes the whole bind throw.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.aggreg.gtssuspen.R;
import com.noah.filemanager.view.SpaceView;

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
     * The apps stat: valueText is tvInstallPackage, the installed apps' total size.
     */
    public final Stat appsStat;
    /**
     * The installed-apps list, set by bind.
     */
    public RecyclerView rvApps;

    /**
     * Holds one value TextView so a stat travels as a single object; it keeps the reference and
     * adds no behavior.
     */
    public static final class Stat {
        public final TextView valueText;

        public Stat(TextView valueText) {
            this.valueText = valueText;
        }
    }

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
        // Built here rather than passed in, so appsStat is never null, though its valueText is
        // whatever was passed as tvInstallPackage, null included.
        this.appsStat = new Stat(tvInstallPackage);
    }

    public static StatsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent lets the root take layout params suited to the parent's type,
        // while false leaves attaching to the step below.
        View root = inflater.inflate(R.layout.fragment_document, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException; with false, parent may be null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of fragment_document; the ones the constructor drops are passed as null.
     */
    public static StatsBinding bind(View root) {
        // The root serves as both rootView and main, and must be a ConstraintLayout or this cast
        // throws ClassCastException.
        ConstraintLayout main = (ConstraintLayout) root;
        // Each cv_ lookup must find its container: a null result makes CircleItemBinding.bind
        // throw NullPointerException on its first findViewById, and a container missing a child
        // makes it throw with that child's id.
        StatsBinding binding = new StatsBinding(main, null, main, null, null, null, null, null,
                root.findViewById(R.id.ll_space),
                CircleItemBinding.bind(root.findViewById(R.id.cv_big_video)),
                CircleItemBinding.bind(root.findViewById(R.id.cv_cache)),
                CircleItemBinding.bind(root.findViewById(R.id.cv_documents)),
                CircleItemBinding.bind(root.findViewById(R.id.cv_install_package)),
                CircleItemBinding.bind(root.findViewById(R.id.cv_pic)),
                CircleItemBinding.bind(root.findViewById(R.id.cv_zip)),
                root.findViewById(R.id.rv_recent_file),
                root.findViewById(R.id.space_view),
                null, null, null, null,
                root.findViewById(R.id.tv_install_package),
                null, null,
                root.findViewById(R.id.tv_space),
                root.findViewById(R.id.bg_view));
        // Set after construction, so a StatsBinding made directly through the constructor has a
        // null rvApps until the caller assigns it.
        binding.rvApps = root.findViewById(R.id.rv_apps);
        return binding;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
