/*
 * Non-cancelable prompt with confirm and cancel buttons; a click on either button closes it and
 * notifies the optional callback field.
 */
package app.location.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.aggreg.gtssuspen.R;

public class LocationAskDialog extends BaseDialog {

    public interface LocationAskCallback {
        void onConfirm();

        void onCancel();
    }

    public TextView confirmView;
    public TextView cancelView;
    public LocationAskCallback callback;

    public LocationAskDialog(Context context) {
        super(context, R.layout.dialog_location_ask);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This stops the dialog closing on an outside touch, and with the empty onBackPressed
        // below the user has to pick a button.
        setCancelable(false);

        // These lookups run after super.onCreate has set the layout; the layout must contain both
        // ids, or the listener calls below throw.
        confirmView = findViewById(R.id.tv_confirm);
        cancelView = findViewById(R.id.tv_cancel);

        confirmView.setOnClickListener(new ConfirmClickListener(this));
        cancelView.setOnClickListener(new CancelClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // 注意这里不允许直接点击返回键取消弹窗，必须选择
    }
}
