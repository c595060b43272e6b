/*
 * Click handler for the confirm button: it closes the dialog first, then calls onConfirm on the
 * dialog's callback if one is set.
 */
package app.location.dialog;

import android.view.View;

public final class ConfirmClickListener implements View.OnClickListener {

    public final LocationAskDialog dialog;

    public ConfirmClickListener(LocationAskDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (dialog.callback != null) {
            dialog.callback.onConfirm();
        }
    }
}
