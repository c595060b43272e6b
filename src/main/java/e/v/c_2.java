package e.v;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.blankj.utilcode.util.SizeUtils;

import app.context.ContextHolder;

/**
 * App helpers: the application context and id, dp to pixels, an app's label, WebView set-up.
 */
public final class c_2 {

    /** The application context. */
    public static Context j() {
        return ContextHolder.Companion.getInstance().getAppContext();
    }

    /** The application id, which also prefixes the FileProvider authority. */
    public static String m() {
        return j().getPackageName();
    }

    /** dp to whole pixels at the screen's density. */
    public static int n(int dp) {
        return SizeUtils.dp2px(dp);
    }

    /** The label of an installed package, or null when the package is not installed. */
    public static String l(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            return packageManager.getApplicationInfo(packageName, 0).loadLabel(packageManager).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Sets the WebView up for a web page: scripts and DOM storage on, zoom as asked. */
    public static void H(Activity activity, WebView webView, boolean zoom) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(zoom);
        settings.setBuiltInZoomControls(zoom);
    }
}
