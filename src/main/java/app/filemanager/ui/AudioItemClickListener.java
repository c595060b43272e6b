/*
 * Handles taps in the audio options popup by branching on the ordinal of the tapped FilterItem's
 * type. Ordinal 0 clears the audio list and reloads it, 1 opens the filter dialog, 2 the
 * more-options dialog and 3 the sort dialog. Each dialog is created lazily, stored on the activity
 * and reused. Whenever the adapter has data, the popup is dismissed after the branch.
 */
package app.filemanager.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.PopupWindow;

import com.noah.filemanager.activity.AudioListActivity;

import java.util.ArrayList;
import java.util.List;

import app.common.model.FileItem;
import app.dialog.FilterDialog;
import app.dialog.MoreOptionsDialog;
import app.dialog.SortDialog;
import app.filemanager.model.FilterItem;
import app.log.Logger;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public final class AudioItemClickListener implements OnItemClickListener {

    public final AudioListActivity activity;

    public AudioItemClickListener(AudioListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        // A null adapter leaves the list null, and then nothing happens at all, including the
        // popup dismissal below.
        ArrayList list = (ArrayList) (quickAdapter == null ? null : quickAdapter.getData());
        if (list != null) {
            // Branching uses the enum ordinal, so reordering the type's constants changes which
            // action each item triggers. Ordinals above 3 only dismiss the popup.
            int ordinal = ((FilterItem) list.get(position)).type.ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal == 3) {
                            // The sort dialog is created once and wired to
                            // AudioSortAction. Later clicks reuse it.
                            if (activity.sortDialog == null) {
                                activity.sortDialog = new SortDialog(activity);
                                SortDialog sortDialog = activity.sortDialog;
                                if (sortDialog != null) {
                                    sortDialog.listener = new AudioSortAction(activity);
                                }
                            }
                            // show() is called on every tap, whether the dialog was just made or
                            // reused.
                            Dialog dialog = activity.sortDialog;
                            if (dialog != null) {
                                dialog.show();
                            }
                            Logger.log("app_activity", "activity_name", "音频管理", "activity_state", "点击排序");
                        }
                    } else {
                        // The more-options dialog is created once, and its listener is
                        // ViewTypeChangeAction.
                        if (activity.moreOptionsDialog == null) {
                            activity.moreOptionsDialog = new MoreOptionsDialog(activity);
                            MoreOptionsDialog moreOptionsDialog = activity.moreOptionsDialog;
                            if (moreOptionsDialog != null) {
                                moreOptionsDialog.listener = new ViewTypeChangeAction(activity);
                            }
                        }
                        Dialog dialog = activity.moreOptionsDialog;
                        if (dialog != null) {
                            dialog.show();
                        }
                    }
                } else {
                    // Without a selected-files list no dialog is shown, but the tap is still
                    // logged below.
                    if (activity.filterViewModel().selectedFiles != null) {
                        List<FileItem> audioFiles = activity.filterViewModel().selectedFiles;
                        ArrayList<FileItem> arrayList = (ArrayList) audioFiles;
                        // The confirm listener captures the list present when the dialog is first
                        // created. Later taps reuse the dialog and do not hand it a newer list.
                        if (activity.filterDialog == null) {
                            FilterDialog filterDialog = new FilterDialog(activity);
                            activity.filterDialog = filterDialog;
                            filterDialog.resetListener = new ResetAudioListAction(activity);
                            filterDialog.confirmListener = new AudioFilterAction(activity, arrayList);
                        }
                        Dialog dialog = activity.filterDialog;
                        if (dialog != null) {
                            dialog.show();
                        }
                    }
                    Logger.log("app_activity", "activity_name", "音频管理", "activity_state", "点击筛选");
                }
            } else {
                // For ordinal 0, the title is disabled and the adapter is emptied before
                // loadAudioList refills it, so old rows are not left on screen during the reload.
                activity.binding.title.setEnabled(false);
                BaseQuickAdapter audioAdapter = activity.audioAdapter;
                if (audioAdapter != null) {
                    audioAdapter.setList(null);
                }
                activity.loadAudioList();
            }
            // Closed after any handled tap, so the popup does not stay over an opened dialog or
            // the reloaded list.
            PopupWindow popupWindow = activity.morePopupWindow;
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        }
    }
}
