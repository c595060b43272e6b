/*
 * Routes Handler messages by their what code to a DocumentFragment held through a SoftReference,
 * so the fragment can still be collected while messages are pending. fragmentRef must be set
 * before messages arrive; while it is null every message is dropped. Code 20101 starts an
 * AppManager refresh with request code 20110, and 20111 carries an app list that updates the
 * adapter, the summary text and the byte totals. Codes 20200 and 20202 go to
 * DocumentFragment.handleMessageResult, and 20801 only replaces the list.
 */
package app.docs

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import app.appmanager.AppManager
import app.appmanager.RefreshTask
import app.log.FileSizeUtils
import com.gmiles.base.bean.appinfo.AppInfoBean
import com.noah.filemanager.fragment.DocumentFragment
import java.lang.ref.SoftReference

class MessageHandler(looper: Looper) : Handler(looper) {
    var fragmentRef: SoftReference<DocumentFragment?>? = null

    override fun handleMessage(msg: Message) {
        val ref = fragmentRef ?: return
        val fragment = ref.get()
        when (msg.what) {
            // Reads the reference again instead of using fragment; if the fragment is gone or
            // detached, the activity is null and no task starts.
            20101 -> ref.get()?.activity?.let {
                val manager = AppManager.get(it)
                manager.setRequestCode(20110)
                manager.runTask(RefreshTask(manager), false)
            }
            20111 -> if (fragment != null) {
                msg.obj?.let {
                    // An unchecked cast, so an obj that is not a list throws ClassCastException
                    // here.
                    val appList = it as ArrayList<AppInfoBean?>
                    // The list goes to the fragment only when an adapter exists, but the summary
                    // and totals below are updated either way.
                    if (fragment.appAdapter != null) {
                        fragment.updateAppList(appList)
                    }
                    fragment.viewModel?.apkCategory?.description = fragment.viewModel?.buildSummaryText(
                        "总计安装应用",
                        appList.size.toString(),
                        "个"
                    )
                    fragment.viewModel?.publishCategories()
                    // Sums every app's size, for example 100 and 250 give 350; a null entry fails
                    // on the !! below.
                    var appSize = 0L
                    appList.size.let {
                        for (i in 0 until it) {
                            appList.get(i)!!.appSize.let {
                                appSize += it
                            }
                        }
                    }
                    if (fragment.viewModel != null) {
                        // reclaimableBytes holds the app total already in scannedBytes; it is
                        // taken out again, so each 20111 message counts the apps once.
                        val previousAppSize = fragment.viewModel!!.reclaimableBytes
                        fragment.viewModel?.reclaimableBytes = appSize
                        Log.d("lx", "app：$appSize")
                        // With scannedBytes 1000, a previous app total of 300 and a new total of
                        // 350, scannedBytes becomes 1000 - 300 + 350 = 1050.
                        fragment.viewModel?.scannedBytes = fragment.viewModel!!.scannedBytes - previousAppSize + appSize
                        fragment.viewModel?.updateUsedSpace(fragment.context)
                    }
                    // The label is set even when viewModel is null.
                    fragment.binding.appsStat.valueText.text = "应用:" + FileSizeUtils.formatSizeAuto(appSize)
                }
            }
            20200 -> if (fragment != null) {
                DocumentFragment.handleMessageResult(fragment, msg)
            }
            20201 -> {
                (msg.obj as? AppInfoBean)?.let {
                    val fileArrayList = ArrayList<AppInfoBean>()
                    fileArrayList.add(it)
                }
            }
            20202 -> if (fragment != null) {
                DocumentFragment.handleMessageResult(fragment, msg)
            }
            20601 -> {
                val list = msg.obj as ArrayList<AppInfoBean?>?
            }
            20801 -> if (fragment != null) {
                (msg.obj as ArrayList<AppInfoBean?>?)?.let {
                    // A null obj leaves the list unchanged.
                    fragment.updateAppList(it)
                }
            }
        }
    }
}
