/*
 * Switches the audio list into selection mode on a long press, and consumes the event only when
 * selection mode was off.
 */
package app.filemanager.ui;

import android.view.View;

import com.noah.filemanager.activity.AudioListActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;

public final class AudioItemLongClickListener implements OnItemLongClickListener {

    public final AudioListActivity activity;

    public AudioItemLongClickListener(AudioListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(BaseQuickAdapter quickAdapter, View view, int position) {
        // When selection mode is already on, returning false leaves the long press unconsumed and
        // nothing else is done here.
        if (!activity.filterViewModel().selectMode) {
            activity.enterSelectMode();
            return true;
        }
        return false;
    }
}
