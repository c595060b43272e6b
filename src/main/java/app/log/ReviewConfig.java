/*
 * Review mode is read from the shared cross-process store and counts as on when the key has never
 * been written.
 */
package app.log;

import android.content.Context;

public class ReviewConfig {
    public static final String KEY_REVIEW_MODEL = "key_review_model";
    public static boolean isReviewEnabled(Context context) {
        return InterProcessKv.getBoolean(KEY_REVIEW_MODEL, true);
    }
}
