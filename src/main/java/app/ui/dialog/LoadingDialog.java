/*
 * Shows a non-cancelable loading dialog with a looping animation. It spans the full screen width
 * and the screen height less 70dp, with the window shifted down by that same 70dp.
 */
package app.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;

import app.log.ScreenDensity;

import com.aggreg.gtssuspen.R;

public class LoadingDialog extends AlertDialog {

    /**
     * Set in onCreate, so it is null until the dialog is first shown; the null checks below rely
     * on that.
     */
    public View loadingView;

    public LoadingDialog(Context context) {
        super(context, R.style.business_loading_dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.business_loading_dialog_layout);
        loadingView = findViewById(R.id.animationView);
        loadingView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.business_loading_dialog_anim));
        loadingView.getAnimation().start();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        params.width = dm.widthPixels;
        // 70dp 转换为像素
        int y = (int) (ScreenDensity.density * 70.0F + 0.5F);
        params.height = dm.heightPixels - y;
        /**
         * 设置窗口显示y轴偏移量
         */
        params.y = y;
        window.setAttributes(params);
        setCancelable(false);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onStart() {
        if (loadingView != null)
            loadingView.setVisibility(View.VISIBLE);
        super.onStart();
    }

    @Override
    public void onStop() {
        if (loadingView != null)
            loadingView.setVisibility(View.INVISIBLE);
        super.onStop();
    }

    /**
     * onCreate runs only on the first show, so the animation is reloaded and restarted here to
     * play again on each later show.
     */
    @Override
    public void show() {
        super.show();
        if (loadingView != null) {
            loadingView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.business_loading_dialog_anim));
            loadingView.getAnimation().start();
        }
    }
}
