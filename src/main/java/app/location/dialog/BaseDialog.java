/*
 * Base dialog that applies a fixed style, binds itself to the Activity passed in, and inflates an
 * optional layout on creation. It keeps contentView pointing at whichever view became its content,
 * and it swallows exceptions thrown while showing or dismissing.
 */
package app.location.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.aggreg.gtssuspen.R;

public class BaseDialog extends Dialog {

    public int layoutId;
    public View contentView;

    public BaseDialog(Context context, int layout) {
        super(context, R.style.SceneSdkCustomDialog);
        // The context must be an Activity; any other Context fails this cast.
        setOwnerActivity((Activity) context);

        layoutId = layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A layout id of zero or less skips inflation, which leaves the content to a later
        // setContentView call.
        if(layoutId > 0){
            View root = LayoutInflater.from(getContext()).inflate(layoutId, null);
            contentView = root;
            super.setContentView(root);
        }
    }

    @Override
    public void dismiss() {
        try {
            // Exceptions, such as those raised when the owner activity's window is already gone,
            // are dropped so callers need no guard.
            super.dismiss();
        } catch (Exception e) {
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        contentView = view;
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
        }
    }
}
