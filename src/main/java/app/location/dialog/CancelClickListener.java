/*
 * Click handler for the cancel button: it closes the dialog first, then calls onCancel on the
 * dialog's callback if one is set.
 */
package app.location.dialog;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {

    public final LocationAskDialog dialog;

    public CancelClickListener(LocationAskDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (dialog.callback != null) {
            dialog.callback.onCancel();
        }
    }
}
