/*
 * Collects static helpers for an Android file app: turning a filesystem path into a Uri another
 * app can open, launching files, formatting sizes, and adjusting views and system bars. getFileUri
 * does most of the work. It checks persisted tree grants from StorageLocations and blanks stale
 * tree Uris in the shared StoragePrefs. It then builds a document Uri under a granted Android/data
 * or Android/obb tree, walks a DocumentFile tree for OTG paths, or queries MediaStore and falls
 * back to a FileProvider Uri. openFile passes non-APK files to FileOpenCallback on a background
 * thread and opens APKs through a VIEW intent typed by getMimeType, while the window helpers set
 * visibility flags and colors on the activity's decor view.
 */
package app.storage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.UriPermission;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import app.task.FileOpenCallback;
import app.util.AppUtils;
import app.task.MediaTypes;
import app.task.RunCallbackRunnable;
import app.task.StorageLocations;
import app.task.StoragePrefs;

import androidx.core.content.FileProvider;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.FragmentActivity;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no state: every member is static and reads what it needs from the Context, StoragePrefs,
 * view or window passed in.
 */
public final class StorageUtils {
    /**
     * Returns a content Uri for path, or null when the OTG tree walk finds nothing. A content:
     * path comes back parsed as it is. applicationId is used only to form the FileProvider
     * authority applicationId + ".fileprovider" when MediaStore has no matching row.
     */
    public static final Uri getFileUri(Context context, String path, String applicationId) {
        Uri uri;
        List<String> androidSubDirs = StorageLocations.ANDROID_SUB_DIRS;
        // The tree Uri stored for path's volume and its data or obb directory; hasPermission
        // becomes true only when it equals, as a string, one of the app's persisted grants.
        String androidTreeUri = StorageLocations.getAndroidTreeUri(context, path);
        List<UriPermission> permissions = context.getContentResolver().getPersistedUriPermissions();
        boolean hasPermission = false;
        if(!permissions.isEmpty()) {
            for(UriPermission permission: permissions) {
                if(permission.getUri().toString().equals(androidTreeUri)) {
                    hasPermission = true;
                    break;
                }
            }
        }

        if(!hasPermission) {
            // the stored tree uri is no longer granted, forget it
            if(StorageLocations.isOtgPath(context, path)) {
                boolean isDataDir = StorageLocations.isAndroidDataPath(path);
                StoragePrefs storagePrefs = StorageLocations.getStoragePrefs(context);
                if(isDataDir) {
                    storagePrefs.prefs.edit().putString("otg_android_data_tree__uri_2", "").apply();
                } else {
                    storagePrefs.prefs.edit().putString("otg_android_obb_tree_uri_2", "").apply();
                }
            } else {
                boolean isSdCardPath = StorageLocations.isSdCardPath(context, path);
                boolean isDataDir = StorageLocations.isAndroidDataPath(path);
                StoragePrefs storagePrefs = StorageLocations.getStoragePrefs(context);
                if(isSdCardPath) {
                    if(isDataDir) {
                        storagePrefs.prefs.edit().putString("sd_android_data_tree_uri_2", "").apply();
                    } else {
                        storagePrefs.prefs.edit().putString("sd_android_obb_tree_uri_2", "").apply();
                    }
                } else if(isDataDir) {
                    storagePrefs.prefs.edit().putString("primary_android_data_tree_uri_2", "").apply();
                } else {
                    storagePrefs.prefs.edit().putString("primary_android_obb_tree_uri_2", "").apply();
                }
            }
        }

        // Stays "/" when path starts with none of the three volume roots, so the relative path
        // then just drops the first character.
        String rootPath = "/";
        if(hasPermission) {
            boolean isRestrictedPath = false;
            // Only from Android 11 on are paths below the Android sub-directories of internal or
            // SD storage sent through the tree grant; on older releases the method falls through
            // to the routes below even when a grant exists.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Iterable<String> internalSubDirs = StorageLocations.ANDROID_SUB_DIRS;
                ArrayList<String> internalDirs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(internalSubDirs, 10));
                for(String subDir: internalSubDirs) {
                    internalDirs.add(StorageUtils.getInternalStoragePath(context) + subDir);
                }

                Iterable<String> sdSubDirs = StorageLocations.ANDROID_SUB_DIRS;
                ArrayList<String> sdDirs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sdSubDirs, 10));
                for(String subDir: sdSubDirs) {
                    sdDirs.add(StorageLocations.getSdCardPath(context) + subDir);
                }

                List<String> restrictedDirs = CollectionsKt.plus(internalDirs, sdDirs);
                if(!restrictedDirs.isEmpty()) {
                    for(String dir: restrictedDirs) {
                        // Trailing slashes are reduced to exactly one before this case-sensitive
                        // prefix test, so "x/" and "x//" compare the same as "x".
                        if(StringsKt.startsWith(StringsKt.trimEnd(path, '/') + "/", dir, false)) {
                            isRestrictedPath = true;
                            break;
                        }
                    }
                }
            }

            if(isRestrictedPath) {
                Uri treeUri = Uri.parse(StorageLocations.getAndroidTreeUri(context, path));
                if(StringsKt.startsWith(path, StorageUtils.getInternalStoragePath(context), false)) {
                    rootPath = StorageUtils.getInternalStoragePath(context);
                } else if(StorageLocations.isSdCardPath(context, path)) {
                    rootPath = StorageLocations.getSdCardPath(context);
                } else if(StorageLocations.isOtgPath(context, path)) {
                    rootPath = StorageLocations.getOtgPath(context);
                }

                // Example: path "/storage/emulated/0/Android/data/pkg/files/" with root
                // "/storage/emulated/0" gives "/Android/data/pkg/files/", which the loop below
                // trims to "Android/data/pkg/files".
                String relativePath = path.substring(rootPath.length());
                char[] trimChars = new char[]{'/'};
                // trim the slashes on both ends of the relative path
                int end = relativePath.length() - 1;
                int start = 0;
                boolean startFound = false;
                // start moves past leading slashes until a non-slash is seen, then the same loop
                // walks end back over trailing slashes. An all-slash string ends with start past
                // end and yields "".
                while(start <= end) {
                    char c = relativePath.charAt((startFound ? end : start));
                    boolean isTrimChar = ArraysKt.contains(trimChars, c);
                    if(startFound) {
                        if(!isTrimChar) {
                            break;
                        }

                        --end;
                    } else if(isTrimChar) {
                        ++start;
                    } else {
                        startFound = true;
                    }
                }

                String documentPath = relativePath.subSequence(start, end + 1).toString();
                String treeUriString = StorageLocations.getAndroidTreeUri(context, path);
                String suffix;
                if(StorageLocations.isAndroidDataPath(path)) {
                    suffix = "%3AAndroid%2Fdata";
                } else {
                    suffix = "%3AAndroid%2Fobb";
                }

                // The document id reuses the tree's own id prefix. For example, a tree Uri ending
                // in "/tree/primary%3AAndroid%2Fdata" loses the suffix, and the text after its
                // last '/', "primary", is joined with ':' to documentPath, giving
                // "primary:Android/data/pkg/files".
                if(StringsKt.endsWith(treeUriString, suffix, false)) {
                    treeUriString = treeUriString.substring(0, treeUriString.length() - suffix.length());
                }

                uri = DocumentsContract.buildDocumentUriUsingTree(treeUri, StringsKt.trimEnd(StringsKt.substringAfterLast(treeUriString, '/', treeUriString), '/') + ":" + documentPath);
                return uri;
            }
        }

        // OTG paths are resolved by walking the DocumentFile tree under the stored OTG grant, one
        // path segment at a time.
        if(StorageLocations.isOtgPath(context, path)) {
            boolean isOtg = StorageLocations.isOtgPath(context, path);
            String basePath = (isOtg ? StorageLocations.getOtgPath(context) : StorageLocations.getSdCardPath(context));
            String relativePath = path.substring(basePath.length());
            String separator = File.separator;
            if(StringsKt.startsWith(relativePath, separator, false)) {
                relativePath = relativePath.substring(1);
            }

            DocumentFile documentFile = null;
            try {
                String treeUriString;
                if(isOtg) {
                    treeUriString = StorageLocations.getStoragePrefs(context).prefs.getString("otg_tree_uri_2", "");
                } else {
                    treeUriString = StorageLocations.getStoragePrefs(context).prefs.getString("tree_uri_2", "");
                }

                Uri treeUri = Uri.parse(treeUriString);
                Context applicationContext = context.getApplicationContext();
                documentFile = DocumentFile.fromTreeUri(applicationContext, treeUri);
                // Empty segments from doubled or trailing slashes are dropped, so "a//b/" walks
                // "a" and then "b".
                List<String> parts = StringsKt.split(relativePath, new String[]{"/"}, false, 0);
                ArrayList<String> names = new ArrayList<>();
                for(String part: parts) {
                    if(part.length() > 0) {
                        names.add(part);
                    }
                }

                // walk down the tree one name at a time
                nextName:
                for(String name: names) {
                    // For each name the children are scanned for an exact, case-sensitive name
                    // match, and on a match the walk descends into that child. With no match, or
                    // once documentFile is null, it becomes null and stays null for every
                    // remaining name.
                    if(documentFile != null) {
                        DocumentFile[] children = documentFile.listFiles();
                        for(DocumentFile child: children) {
                            documentFile = child;
                            if(name.equals(documentFile.getName())) {
                                continue nextName;
                            }
                        }
                    }

                    documentFile = null;
                }
            }
            catch(Exception ex) {
                // Any exception while parsing the grant or listing children yields a null result
                // instead of propagating.
                documentFile = null;
            }

            uri = null;
            if(documentFile != null) {
                uri = documentFile.getUri();
            }
        }
        else {
            // A content: string is returned as parsed; any other value is treated as a file path.
            uri = Uri.parse(path);
            if(!"content".equals(uri.getScheme())) {
                String uriString = uri.toString();
                File file = new File((StringsKt.startsWith(uriString, "/", false) ? uri.toString() : uri.getPath()));
                String absolutePath = file.getAbsolutePath();
                // images, videos, gifs, raw photos, svgs and portrait shots are looked up as media
                boolean isMedia = true;
                // isMedia only chooses which MediaStore collection is queried; both outcomes query
                // MediaStore before the FileProvider fallback.
                if(!MediaTypes.isImage(absolutePath) && !MediaTypes.isVideo(absolutePath)) {
                    if(!StringsKt.endsWith(absolutePath, ".gif", true)) {
                        String[] rawExtensions = {".dng", ".orf", ".nef", ".arw", ".rw2", ".cr2", ".cr3"};
                        boolean isRaw = false;
                        for(String extension: rawExtensions) {
                            if(StringsKt.endsWith(absolutePath, extension, true)) {
                                isRaw = true;
                                break;
                            }
                        }

                        if(!isRaw && !StringsKt.endsWith(absolutePath, ".svg", true)) {
                            String fileName = absolutePath.substring(absolutePath.lastIndexOf("/") + 1);
                            boolean isPortrait = false;
                            // A name containing "portrait" in any case counts as media only when
                            // its parent directory name starts with "img_" in any case, e.g.
                            // ".../IMG_0012/portrait_1.jpg".
                            if(StringsKt.contains(fileName, "portrait", true)) {
                                File parentFile = new File(absolutePath).getParentFile();
                                String parentName = parentFile == null ? null : parentFile.getName();
                                isPortrait = parentName != null && StringsKt.startsWith(parentName, "img_", true);
                            }

                            if(!isPortrait) {
                                isMedia = false;
                            }
                        }
                    }
                }

                if(isMedia) {
                    String mediaPath = file.getAbsolutePath();
                    Uri contentUri;
                    // Images and videos use their own collections; gifs, raw photos, svgs and
                    // portrait shots that MediaTypes does not report as image or video use the
                    // Files collection.
                    if(MediaTypes.isImage(mediaPath)) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    }
                    else if(MediaTypes.isVideo(mediaPath)) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    }
                    else {
                        contentUri = MediaStore.Files.getContentUri("external");
                    }

                    uri = StorageUtils.findMediaUri(context, mediaPath, contentUri);
                }
                else {
                    String filePath = file.getAbsolutePath();
                    Uri contentUri = MediaStore.Files.getContentUri("external");
                    uri = StorageUtils.findMediaUri(context, filePath, contentUri);
                }

                // Neither lookup found a row with that exact _data path, so the file is shared
                // through the app's FileProvider instead.
                if(uri == null) {
                    uri = FileProvider.getUriForFile(context, applicationId + ".fileprovider", file);
                }
            }
        }

        return uri;
    }

    /**
     * Returns the activity's android.R.id.content container, or null when the activity has no
     * window.
     */
    public static final ViewGroup getContentView(FragmentActivity activity) {
        Window window = activity.getWindow();
        ViewGroup decorView = ((ViewGroup)(window == null ? null : window.getDecorView()));
        if(decorView != null) {
            return decorView.findViewById(android.R.id.content);
        }

        return null;
    }

    /**
     * Returns the stored "internal_storage_path" even when it is stored as an empty string. The
     * default from StorageLocations is computed and returned only when the key is absent.
     */
    public static final String getInternalStoragePath(Context context) {
        StoragePrefs storagePrefs = StorageLocations.getStoragePrefs(context);
        SharedPreferences prefs = storagePrefs.prefs;
        String key = "internal_storage_path";
        String defaultPath = prefs.contains(key) ? "" : StorageLocations.getDefaultInternalPath(storagePrefs.context);
        return prefs.getString(key, defaultPath);
    }

    /**
     * Finds the row whose _data column equals path exactly and returns the collection Uri with
     * that row's _id appended, e.g. ".../images/media/42". Returns null when the cursor is null,
     * has no rows, or any exception occurs. The cursor is closed on both the normal and the
     * failing path, and a rethrown error ends in the outer catch as null.
     */
    public static final Uri findMediaUri(Context context, String path, Uri uri) {
        Uri mediaUri;
        String[] projection = {"_id"};
        String[] selectionArgs = {path};
        try {
            Cursor cursor = context.getContentResolver().query(uri, projection, "_data= ?", selectionArgs, null);
            if(cursor == null) {
                return null;
            }

            try {
                mediaUri = (cursor.moveToFirst() ? Uri.withAppendedPath(uri, String.valueOf(cursor.getInt(cursor.getColumnIndex("_id")))) : null);
            }
            catch(Throwable throwable) {
                CloseableKt.closeFinally(cursor, throwable);
                throw throwable;
            }

            CloseableKt.closeFinally(cursor, null);
            return mediaUri;
        }
        catch(Exception ex) {
            return null;
        }
    }

    /**
     * Opens path in another app. Bit 4 of defaultsMask resets mimeTypeIndex to 0 and bit 8 resets
     * finishActivity to false, whatever values were passed. An APK goes straight to a VIEW intent
     * unless skipApkInstall is set; every other file goes through FileOpenCallback.
     */
    public static void openFile(Activity activity, String path, boolean skipApkInstall, int mimeTypeIndex, boolean finishActivity, int defaultsMask) {
        if((defaultsMask & 4) != 0) {
            mimeTypeIndex = 0;
        }

        if((defaultsMask & 8) != 0) {
            finishActivity = false;
        }

        if(skipApkInstall || !StringsKt.endsWith(path, ".apk", true)) {
            String applicationId = AppUtils.getApplicationId();
            String forceMimeType = (mimeTypeIndex == 0 ? "" : (mimeTypeIndex == 1 ? "text/*" : (mimeTypeIndex == 2 ? "image/*" : (mimeTypeIndex == 3 ? "audio/*" : (mimeTypeIndex == 4 ? "video/*" : "*/*")))));
            HashMap<String, Boolean> extras = new HashMap<>();
            FileOpenCallback callback = new FileOpenCallback(activity, path, applicationId, forceMimeType, extras, skipApkInstall);
            // keep the callback off the main thread
            if(Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new RunCallbackRunnable(callback)).start();
            }
            else {
                callback.invoke();
            }

            // When called from the main thread, the activity finishes right after the worker
            // thread starts, without waiting for the callback to run.
            if(finishActivity) {
                activity.finish();
            }
        }
        else {
            // The APK's Uri comes from the app's FileProvider and its type from getMimeType. A
            // failure to start the viewer is swallowed, so the caller gets no signal.
            Uri uri = FileProvider.getUriForFile(activity, AppUtils.getApplicationId() + ".fileprovider", new File(path));
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setDataAndType(uri, StorageUtils.getMimeType(activity, uri));
            // The viewer needs this flag to read the provider Uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                activity.startActivity(intent);
            }
            catch(Exception ex) {
            }
        }
    }

    public static final String formatFileSize(long size) {
        // Zero and negative sizes return early, which also keeps Math.log10 away from zero and
        // negative input.
        if(size <= 0L) {
            return "0 B";
        }

        String[] units = new String[]{"B", "kB", "MB", "GB", "TB"};
        // Uses decimal units of 1000, not 1024. For 1,536,000, log10 is 6.19, so digitGroup is 2
        // and 1,536,000 / 1000^2 = 1.536 formats as "1.5 MB". For 999, the quotient 0.9998
        // truncates to 0, giving "999 B".
        int digitGroup = (int)(Math.log10(size) / Math.log10(1000.0));
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(new DecimalFormat("#,##0.#").format(size / Math.pow(1000.0, digitGroup)));
        stringBuilder.append(" ");
        stringBuilder.append(units[digitGroup]);
        return stringBuilder.toString();
    }

    /**
     * Resolves a framework dimension (package "android") by resource name and returns it in whole
     * pixels.
     */
    public static final int getDimensionByName(Context context, String name) {
        return context.getResources().getDimensionPixelSize(context.getResources().getIdentifier(name, "dimen", "android"));
    }

    /**
     * Collects all descendants depth-first in pre-order, so each child is followed immediately by
     * its own subtree. The view itself is never included, and a view that is not a ViewGroup
     * yields an empty list.
     */
    public static final List<View> getAllChildViews(View view) {
        ArrayList<View> children = new ArrayList<>();
        if(view instanceof ViewGroup) {
            int childCount = ((ViewGroup)view).getChildCount();
            if(0 < childCount) {
                int index = 0;
                do {
                    View child = ((ViewGroup)view).getChildAt(index);
                    children.add(child);
                    children.addAll(StorageUtils.getAllChildViews(child));
                    ++index;
                }
                while(index < childCount);
            }
        }

        return children;
    }

    public static final int dpToPx(int dp) {
        Resources resources = Resources.getSystem();
        // Uses the system display metrics. The result is truncated: 10 dp at density 2.625
        // gives 26.
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    public static final boolean isLandscape(Context context) {
        Resources resources = context.getResources();
        return resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Tries the path's extension through MediaTypes first and asks the ContentResolver only when
     * that gives an empty string. A null type, a null path with no resolver type, or an
     * IllegalStateException leaves "" as the result.
     */
    public static final String getMimeType(Context context, Uri uri) {
        String path = uri.getPath();
        String fallback = "";
        String mimeType;
        if(path == null) {
            mimeType = "";
        }
        else {
            mimeType = MediaTypes.getMimeType(path);
        }

        if(mimeType.length() == 0) {
            try {
                String type = context.getContentResolver().getType(uri);
                mimeType = type != null ? type : fallback;
            }
            catch(IllegalStateException ex) {
            }
        }

        return mimeType;
    }

    /**
     * Runs the getprop command and returns the first line of its output. Returns null when there
     * is no output line or an IOException occurs. The finally block closes the reader again, and
     * closing a BufferedReader twice has no effect.
     */
    public static final String getSystemProperty(String key) {
        BufferedReader reader = null;
        try {
            Process process = Runtime.getRuntime().exec("getprop " + key);
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            String value = reader.readLine();
            reader.close();
            return value;
        }
        catch(IOException ex) {
            ex.printStackTrace();
            return null;
        }
        finally {
            if(reader != null) {
                try {
                    reader.close();
                }
                catch(IOException closeException) {
                    closeException.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the first child of the content container, or null without a window or when the
     * container has no children.
     */
    public static final View getRootView(FragmentActivity activity) {
        ViewGroup contentView = StorageUtils.getContentView(activity);
        return contentView == null ? null : contentView.getChildAt(0);
    }

    /**
     * Replaces the whole system UI visibility value instead of adding to it, so any flags set
     * earlier are cleared.
     */
    public static final void setStatusBarLightIcons(FragmentActivity activity, boolean lightStatusBar) {
        Window window = activity.getWindow();
        if(window != null) {
            View decorView = window.getDecorView();
            if(decorView != null) {
                // layout stable + fullscreen layout, plus light status bar when asked
                decorView.setSystemUiVisibility((lightStatusBar ? 9472 : 1280));
            }
        }
    }

    public static final void setSystemUiLightFlags(FragmentActivity activity, boolean lightStatusBar, boolean lightNavigationBar) {
        int sdkInt = Build.VERSION.SDK_INT;
        Window window = activity.getWindow();
        if(window != null) {
            View decorView = window.getDecorView();
            if(decorView != null) {
                // layout stable + fullscreen + hide navigation layout, plus light status bar when asked
                int flags = 9984;
                // From Android O the light navigation bar flag is added on top of the base flags;
                // before O the lightNavigationBar argument has no effect. Without a light status
                // bar, 1792 keeps the same layout flags minus the light status bar flag.
                if(sdkInt >= Build.VERSION_CODES.O) {
                    if(!lightStatusBar) {
                        flags = 1792;
                    }

                    if(lightNavigationBar) {
                        flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                    }
                } else if(!lightStatusBar) {
                    flags = 1792;
                }

                decorView.setSystemUiVisibility(flags);
            }
        }
    }

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        if(window != null) {
            // The status bar is painted in color only when translucent status is cleared and
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, so these steps must run before
            // setStatusBarColor.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Uses the same stable, fullscreen-layout and light-status-bar combination as
            // setStatusBarLightIcons with true, so status icons are drawn dark.
            window.getDecorView().setSystemUiVisibility(9472);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    public static final void setStatusBarTransparent(FragmentActivity activity) {
        // From Android 10 the system may draw a contrast scrim behind a transparent status bar;
        // turning enforcement off keeps the bar fully clear.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Window window = activity.getWindow();
            window.setStatusBarContrastEnforced(false);
        }

        Window window = activity.getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
