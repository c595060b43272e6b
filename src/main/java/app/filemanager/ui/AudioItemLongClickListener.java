package app.filemanager.ui;

import android.view.View;

import com.noah.filemanager.activity.AudioListActivity;

import b.g.a.a.a.b_2;

/**
 * A long press on an audio row enters select mode.
 */
public final class AudioItemLongClickListener implements b_2.d_2 {

    public final AudioListActivity activity;

    public AudioItemLongClickListener(AudioListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean a(b_2 quickAdapter, View view, int position) {
        AudioListActivity activity = this.activity;
        if (!activity.getSelectViewModel().selectMode) {
            activity.enterSelectMode();
            // Returns true only when it switches modes, so the press is consumed. In select mode
            // it returns false.
            return true;
        }
        return false;
    }
}
