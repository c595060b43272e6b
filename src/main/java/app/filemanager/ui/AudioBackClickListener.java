/*
 * Closes the audio list screen when its back control is tapped, by finishing the activity this
 * listener was built with.
 */
package app.filemanager.ui;

import android.view.View;

import com.noah.filemanager.activity.AudioListActivity;

public final class AudioBackClickListener implements View.OnClickListener {

    public final AudioListActivity activity;

    public AudioBackClickListener(AudioListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
