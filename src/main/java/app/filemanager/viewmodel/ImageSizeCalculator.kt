/*
 * Handles one image scan result. It records count and byte totals on DocumentViewModel, adds the
 * bytes to the running scanned total, recomputes used space and republishes the category list with
 * a refreshed image summary.
 */
package app.filemanager.viewmodel

import android.content.Context
import app.log.FileSizeUtils
import app.scanner.model.FileItem

class ImageSizeCalculator (
    private val viewModel: DocumentViewModel,
    private val context: Context
) : (List<FileItem>?) -> Unit  {
    /**
     * Writes LiveData with value, so it must be invoked on the main thread. A null list gives a
     * byte total of 0 and an imageCount of null, but used space and categories are still updated.
     */
    override fun invoke(data: List<FileItem>?)  {
        //更新文件总数
        viewModel.imageCount = data?.sumOf { it.count }
        //计算所有图片的总占用字节
        val scanBytes = data?.sumOf {
            it.size
        } ?: 0L
        viewModel.lastScanBytes = scanBytes
        viewModel.scanSizeLiveData.value = scanBytes
        // 累加图片占用的空间
        viewModel.scannedBytes += scanBytes
        viewModel.scanSizeText.value = FileSizeUtils.formatSizeAuto(scanBytes)
        viewModel.updateUsedSpace(context)
        // 更新图片分类的摘要并发布分类列表
        if (data != null) {
            viewModel.buildSummary(data,"images",viewModel.imageCategory)
        }
        viewModel.publishCategories()
    }
}
