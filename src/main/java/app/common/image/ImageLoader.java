/*
 * Loads an image path into an ImageView through Glide, with one shared loader reached via Holder.
 */
package app.common.image;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads a picture file into an image view.
 */
public final class ImageLoader {

    public void load(String path, ImageView imageView) {
        // Glide.with(imageView) ties the request to that view's lifecycle and cancels an earlier
        // load into the same view.
        Glide.with(imageView).load(path).into(imageView);
    }

    public static final class Holder {
        /**
         * The JVM creates the instance on first access to Holder.
         */
        public static final ImageLoader instance = new ImageLoader();
    }
}
