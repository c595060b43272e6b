/*
 * Reacts to the keep-best switch on the smart picture list. It logs the toggle under a label
 * chosen from the activity's picture type, sets the adapter's keepBest flag and redraws all rows,
 * then updates the delete button. Turning the switch on copies the view model's best count and
 * size into its selection. Turning it off disables the button and runs UnKeepBest on the IO
 * dispatcher in the view model's scope.
 */
package app.filemanager.ui;

import android.widget.CompoundButton;

import com.noah.filemanager.activity.SmartPictureListActivity;

import app.filemanager.viewmodel.SmartPictureViewModel;
import app.filemanager.viewmodel.UnKeepBest;
import app.log.Logger;
import app.utils.FileSize;
import kotlin.jvm.internal.Intrinsics;

public final class SmartPictureCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SmartPictureListActivity activity;

    public SmartPictureCheckedListener(SmartPictureListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Any picture type other than the first label is logged under the other label.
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
        // Every row is redrawn because the keepBest flag can change how each item looks.
        activity.getAdapter().notifyDataSetChanged();
        if (isChecked) {
            activity.getViewModel().selectedCount = activity.getViewModel().bestCount;
            activity.getViewModel().selectedSize = activity.getViewModel().bestSize;
            // For example, with bestCount 5 the button reads 删除5张 followed by the formatted best
            // size in parentheses.
            activity.binding.btnDelete.setText("删除" + activity.getViewModel().selectedCount + "张 (" + FileSize.format(activity.getViewModel().selectedSize, 1) + ')');
            activity.binding.btnDelete.setEnabled(true);
            return;
        }
        activity.binding.btnDelete.setText("删除");
        activity.binding.btnDelete.setEnabled(false);
        SmartPictureViewModel viewModel = activity.getViewModel();
        // Launched on the IO dispatcher so UnKeepBest runs off the main thread. The button stays
        // disabled here and is re-enabled elsewhere.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new UnKeepBest(viewModel).invoke(continuation));
    }
}
