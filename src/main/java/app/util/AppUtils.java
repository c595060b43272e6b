/*
 * Small static helpers that read from the PackageManager or the application context, plus a
 * WebView settings preset; none keeps state.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * App helpers: the application id, an app's label, WebView set-up.
 */
public final class AppUtils {

    /** The application id, which also prefixes the FileProvider authority. */
    public static String getApplicationId() {
        // Read from the context on each call, through AppInfoUtils.getContext.
        return AppInfoUtils.getContext().getPackageName();
    }

    /** The label of an installed package, or null when the package is not installed. */
    public static String getAppLabel(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            return packageManager.getApplicationInfo(packageName, 0).loadLabel(packageManager).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Sets the WebView up for a web page: scripts and DOM storage on, zoom as asked. */
    public static void setupWebView(Activity activity, WebView webView, boolean zoom) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport with overview mode lays the page out at its own width and zooms it out to
        // fit the view.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Both zoom settings follow the flag, so gestures and the built-in controls are on or off
        // together.
        settings.setSupportZoom(zoom);
        settings.setBuiltInZoomControls(zoom);
    }
}
