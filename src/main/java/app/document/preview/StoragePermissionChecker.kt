/*
 * Runs when the user confirms the storage-permission prompt and reports the outcome through
 * resultCallback. A new request is made at most once per 24 hours, timed by a value stored under
 * the WRITE_EXTERNAL_STORAGE key. Within that window, and on cancel, a toast points to settings
 * and false is reported. Otherwise, if both permissions are already held, true is reported at
 * once. If not, PermissionGuideActivity is started with a callback, and that callback reports the
 * result and stores the new time.
 */
package app.document.preview

import android.Manifest
import android.app.Activity
import android.content.Intent
import app.location.dialog.LocationAskDialog
import app.log.InterProcessKv
import b.j.a.g_2
import b.j.a.v
import com.blankj.utilcode.util.ToastUtils
import com.xmiles.tool.utils.permission.PermissionGuideActivity
import androidx.fragment.app.FragmentActivity

class StoragePermissionChecker(val activity: Activity, val resultCallback: (Boolean)->Unit) :
    LocationAskDialog.LocationAskCallback {

    override fun onConfirm() {
        val timeStamp = InterProcessKv.getLong(Manifest.permission.WRITE_EXTERNAL_STORAGE, 0L)
        // 24 * 60 * 60 * 1000 is 86,400,000 ms; a value of 0 means no request has been recorded
        // yet.
        if (timeStamp == 0L || System.currentTimeMillis() - InterProcessKv.getLong(Manifest.permission.WRITE_EXTERNAL_STORAGE, 0L) > 24 * 60 * 60 * 1000) {
            val fragmentActivity = activity as FragmentActivity
            // toMutableList returns an ArrayList, so this cast succeeds, and
            // putStringArrayListExtra needs that type.
            val permissions = PermissionConstants.storagePermissions.toMutableList() as ArrayList<String>
            val callback = PermissionResultCallback(resultCallback)
            // If the activity is finishing or destroyed, nothing runs and resultCallback is never
            // called.
            if (!fragmentActivity.isFinishing && !fragmentActivity.isDestroyed) {
                var allGranted = true
                for (permission in permissions) {
                    // Each permission is checked on its own, and the first one that is missing
                    // stops the loop.
                    if (!g_2.c(fragmentActivity, v.b(arrayOf(permission)))) {
                        allGranted = false
                        break
                    }
                }
                if (allGranted) {
                    // Going through onResult also stores the timestamp, so a grant found at this
                    // point still starts the 24-hour window.
                    callback.onResult(true, permissions)
                    return
                }
                val msg = "为了能正常读取设备识别号码，保证您能正常保存图片、视频或缓存信息到手机上使用，我们会向系统申请“读取手机状态和身份、启用写入外部存储卡权限”。"
                val intent = Intent(fragmentActivity, PermissionGuideActivity::class.java)
                intent.putExtra("EXTRA_MESSAGE", msg)
                intent.putStringArrayListExtra("EXTRA_PERMISSIONS", permissions)
                val tag = System.currentTimeMillis()
                intent.putExtra("EXTRA_TAG", tag)
                // The tag keys the callback in a static map, so PermissionGuideActivity can find
                // it from the EXTRA_TAG it receives.
                PermissionGuideActivity.callbackMap.put(tag, callback)
                fragmentActivity.startActivity(intent)
            }
        }else {
            ToastUtils.showShort("请打开设置页授予存储权限")
            resultCallback(false)
        }
    }

    override fun onCancel() {
        ToastUtils.showShort("请打开设置页授予存储权限")
        resultCallback(false)
    }

    class PermissionResultCallback(val callback: (Boolean)->Unit): PermissionGuideActivity.PermissionCallback {

        override fun onResult(success: Boolean, permissions: MutableList<String>?) {
            callback(success)
            val timeStamp = System.currentTimeMillis()
            // The time is stored after the result is reported, whether the request succeeded or
            // failed.
            InterProcessKv.kvStore.putLong(Manifest.permission.WRITE_EXTERNAL_STORAGE, timeStamp)
        }
    }
}
