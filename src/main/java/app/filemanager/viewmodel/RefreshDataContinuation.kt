/*
 * Resets the accumulated scan counters before a refresh and makes sure a total capacity is cached.
 */
package app.filemanager.viewmodel

import android.content.Context
import android.util.Log

class RefreshDataContinuation (private val viewModel: DocumentViewModel, private val context: Context)  {
    fun invoke()  {
        // 清空上一次的扫描值，确保每次刷新都从 0 开始累加
        viewModel.scannedBytes = 0L
        viewModel.reclaimableBytes = 0L

        // 尚未缓存总容量时查询系统存储信息
        if (viewModel.cachedTotalBytes == 0L) {
            // The returned pair is ignored; the call is made only for its side effect of setting
            // cachedTotalBytes.
            viewModel.queryStorageSizes(context)
        }
        Log.d("lx", "scanUseStorage:"+viewModel.scannedBytes)

    }
}
