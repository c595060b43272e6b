package app.filemanager.ui;

import android.widget.CompoundButton;

import com.noah.filemanager.activity.SmartPictureListActivity;

import app.binding.CheckablePanelBinding;
import app.filemanager.viewmodel.SmartPictureViewModel;
import app.filemanager.viewmodel.UnKeepBest;
import app.log.Logger;
import app.util.FileSizeUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Toggles keep-best on the smart picture list. It logs the change, flags the adapter and updates
 * the selection and delete button.
 */
public final class SmartPictureCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SmartPictureListActivity activity;

    public SmartPictureCheckedListener(SmartPictureListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SmartPictureListActivity activity = this.activity;
        // Only the "相似图片" type is logged as similar; every other type is logged as duplicates.
        if (Intrinsics.areEqual(activity.pictureType, "相似图片")) {
            if (isChecked) {
                Logger.log("app_activity", "activity_name", "相似图片", "activity_state", "开启保留最佳");
            } else {
                Logger.log("app_activity", "activity_name", "相似图片", "activity_state", "关闭保留最佳");
            }
        } else if (isChecked) {
            Logger.log("app_activity", "activity_name", "重复图片", "activity_state", "开启保留最佳");
        } else {
            Logger.log("app_activity", "activity_name", "重复图片", "activity_state", "关闭保留最佳");
        }
        activity.getAdapter().keepBest = isChecked;
        activity.getAdapter().a_4.b();
        if (isChecked) {
            // Turning it on takes the selection from the precomputed best totals. The button is
            // enabled even if those totals are zero.
            activity.getViewModel().selectedCount = activity.getViewModel().bestCount;
            activity.getViewModel().selectedSize = activity.getViewModel().bestSize;
            ((CheckablePanelBinding) activity.binding).action.setText("删除" + activity.getViewModel().selectedCount + "张 (" + ((Object) FileSizeUtils.formatSize(activity.getViewModel().selectedSize, 1)) + ')');
            ((CheckablePanelBinding) activity.binding).action.setEnabled(true);
            return;
        }
        ((CheckablePanelBinding) activity.binding).action.setText("删除");
        ((CheckablePanelBinding) activity.binding).action.setEnabled(false);
        SmartPictureViewModel viewModel = activity.getViewModel();
        h.z.o.b.a1.m.k1.c_2.M(e.h.b.d_2.u(viewModel), c.a.h0.b, null, new UnKeepBest(viewModel, null), 2, null);
    }
}
