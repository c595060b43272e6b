/*
 * Keeps device storage totals and per-category file summaries for the file-manager screen and
 * exposes them as LiveData. startCategoryScan starts a FileScanTask whose results flow through
 * MainThreadDispatcher. Result handlers such as ImageSizeCalculator add to scannedBytes, rewrite a
 * category description through buildSummary, call updateUsedSpace and republish the category list.
 * queryStorageSizes reads storage capacity, and its values are cached in systemTotalBytes,
 * systemFreeBytes and cachedTotalBytes so the system is not queried on every update.
 * RefreshDataContinuation must reset scannedBytes before a new round, because ImageSizeCalculator
 * adds to it rather than replacing it.
 */
package app.filemanager.viewmodel

import android.app.usage.StorageStatsManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.os.storage.StorageManager
import android.text.SpannableStringBuilder
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.base.viewmodel.BaseViewModel
import app.context.ContextHolder
import app.log.FileSizeUtils
import app.log.ReviewConfig
import app.model.FileCategoryItem
import app.text.SpannableTextBuilder
import app.scanner.task.FileScanTask
import app.scanner.model.FileItem
import com.aggreg.gtssuspen.R

/**
 * Holds storage totals and per-category summaries. The LiveData fields are written with value,
 * except that updateUsedSpace and publishCategories post, as they also run on a scan thread.
 */
class DocumentViewModel : BaseViewModel() {

    val TAG: String = "DocumentViewModel"
    val itemsLiveData = MutableLiveData<List<FileCategoryItem>?>()
    val scanSizeText = MutableLiveData<String>()
    val freeSizeText = MutableLiveData<String>()
    val totalSizeText = MutableLiveData<String>()
    val statusText = MutableLiveData<String>()
    val cleanSizeText = MutableLiveData<String>()
    val usedSizeText = MutableLiveData<String>()
    var cleanableBytes = 0L
    var reclaimableBytes = 0L
    var usedBytes = 0L

    // 系统存储基准缓存（避免每次重复查询）
    var systemTotalBytes = 0L
    var systemFreeBytes = 0L

    // 扫描到的文件总大小
    @Volatile
    @JvmField
    var scannedBytes = 0L

    // 各分类扫描到的字节数
    @JvmField
    var photosScannedBytes = 0L
    @JvmField
    var videosScannedBytes = 0L
    @JvmField
    var scannedAudioBytes = 0L
    @JvmField
    var documentsScannedBytes = 0L
    @JvmField
    val cleanableImagesLiveData = MutableLiveData<Long>()
    @JvmField
    val cleanableAudioLiveData = MutableLiveData<Long>()
    @JvmField
    val cleanableDocumentsLiveData = MutableLiveData<Long>()

    // 用于存储系统的总容量参考，避免反复查询 StorageStatsManager
    var cachedTotalBytes = 0L

    /**
     * Sum of FileItem.count over the latest image results, set by ImageSizeCalculator. It is null
     * when that result list was null, and buildSummary reads it for the images case.
     */
    var imageCount:Int? = 0
    /**
     * Holds -1 until ImageSizeCalculator records the byte total of the most recent image results.
     */
    var lastScanBytes = -1L
    var lastTotalBytes = -1L
    /**
     * Each category item is created once with a description built from literal count text.
     * buildSummary later replaces the description on the same instance, so publishCategories keeps
     * publishing these same objects.
     */
    val imageCategory = FileCategoryItem(R.drawable.ic_file_pic, "图片","image_folder",
        buildSummaryText("总计存储图片","xx","张"))
    val videoCategory = FileCategoryItem(R.drawable.ic_file_video, "视频","videos",
        buildSummaryText("总计存储视频","xx","个"))
    val audioCategory = FileCategoryItem(R.drawable.ic_file_music, "音频","audio",
        buildSummaryText("总计存储音频","xx","个"))
    val documentCategory = FileCategoryItem(R.drawable.ic_file_txt, "文档","all_documents",
        buildSummaryText("总计存储文档","xx","个"))
    val apkCategory = FileCategoryItem(R.drawable.ic_file_apk, "应用","INSTALL_APK",
        buildSummaryText("总计安装应用","xx","个"))
    //值传递使用
    //第一个scanSize
    val scanSizeLiveData = MutableLiveData<Long>()
    //第二个freeSize
    val freeSizeLiveData = MutableLiveData<Long>()
    //第三个totalSize
    val totalSizeLiveData = MutableLiveData<Long>()
    /**
     * Builds a fresh list in the fixed order images, videos, audio, documents. The apps entry is
     * added last only when review mode is off, so the list has four or five entries. postValue
     * lets this run from a scan thread, and several posts made before the main thread runs deliver
     * only the last list.
     */
    fun publishCategories() {
        val list = ArrayList<FileCategoryItem>()
        list.add(imageCategory)
        list.add(videoCategory)
        list.add(audioCategory)
        list.add(documentCategory)
        if (!ReviewConfig.isReviewEnabled(ContextHolder.getInstance().appContext)) {
            list.add(apkCategory)
        }
        itemsLiveData.postValue(list)
    }
    /**
     * Only the images case ignores the list size and uses imageCount. For example, three FileItems
     * with counts 10, 5 and 2 show 17. An unmatched type leaves the item's description unchanged.
     */
    fun buildSummary(data: List<FileItem>,type: String,item: FileCategoryItem){
        when(type){
            "images"->{
                item.description = buildSummaryText("总计存储图片", imageCount.toString(), "张")
            }
            "videos"->{
                item.description = buildSummaryText("总计存储视频", data.size.toString(), "个")
            }
            "audio"->{
                item.description = buildSummaryText("总计存储音频", data.size.toString(), "个")
            }
            "all_documents"->{
                item.description = buildSummaryText("总计存储文档", data.size.toString(), "个")
            }
            "INSTALL_APK"->{
                item.description = buildSummaryText("总计安装应用", data.size.toString(), "个")
            }
        }
    }
    /**
     * 拼接三段不同颜色的摘要文字
     */
    fun buildSummaryText(firstText:String,secondText:String,thirdText:String): SpannableStringBuilder {
        // Each of the three segments is given style 0, its text and a color, and is then flushed.
        // The middle segment, which carries the count, gets a different color from the two around
        // it. The first flush runs before any text is set. If the builder holds a TextView, that
        // view receives the result directly, and the same result is also returned.
        val builder = SpannableTextBuilder(null)
        builder.flush()
        builder.style = 0
        builder.text = firstText
        builder.color = Color.parseColor("#666666")
        builder.flush()
        builder.style = 0
        builder.text = secondText
        builder.color = Color.parseColor("#FA5842")
        builder.flush()
        builder.style = 0
        builder.text = thirdText
        builder.color = Color.parseColor("#666666")
        builder.flush()
        val textView = builder.textView
        if (textView != null) {
            textView.text = builder.result
        }
        builder.applied = true
        return builder.result
    }
    /**
     * 计算已用空间并推送给 UI
     */
    fun updateUsedSpace(context: Context?) {
        // Without a context, usedBytes and usedSizeText are left untouched.
        if (context == null) return
        // 1. 只有在缓存为空时，才去读取系统存储容量/总容量
        if (systemTotalBytes == 0L) {
            // Only a call made while the cached total is zero queries the system. Later calls
            // reuse the free-space figure from that first query even while scans continue.
            val sizes = queryStorageSizes(context)
            systemTotalBytes = sizes.first
            systemFreeBytes = sizes.second
        }

        // 2. 核心计算：已用空间 = 系统总容量 - 系统剩余容量 - 软件扫描到的文件总大小
        usedBytes = systemTotalBytes -systemFreeBytes - scannedBytes

        // 3. 格式化并推送给 UI
        Log.d("lx","大小:计算大小"+usedBytes)
        // Example: 128 GB total, 40 GB free and 10 GB scanned give 78 GB used. Here scannedBytes
        // is whatever handlers have added since the last RefreshDataContinuation reset.
        usedSizeText.postValue(FileSizeUtils.formatSizeAuto(usedBytes))
    }

    /**
     * 查询系统存储容量和剩余容量
     */
    fun queryStorageSizes(context: Context?):Pair<Long, Long> {
        // A null context yields (0, 0) and leaves cachedTotalBytes unchanged.
        if (context == null) return Pair(0,0)
        // 1. API 26+ (Android 8.0+)：使用 StorageStatsManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val storageStatsManager = context.getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager
            // Measures the primary shared storage volume. The total is stored in cachedTotalBytes
            // before the free space is read, so the cache is filled even when a caller ignores the
            // returned pair.
            val uuid = StorageManager.UUID_DEFAULT

            val total = storageStatsManager.getTotalBytes(uuid)
            cachedTotalBytes = total // 存入缓存
            val free = storageStatsManager.getFreeBytes(uuid)

            return Pair(total,free)

        } else {
            // 2. 传统兼容方案：针对低版本使用 StatFs
            val stat = StatFs(Environment.getExternalStorageDirectory().path)
            val blockSize = stat.blockSizeLong
            val total = stat.totalBytes
            cachedTotalBytes = total // 存入缓存

            // Free space is counted in whole free blocks: 1,000,000 free blocks of 4,096 bytes
            // give 4,096,000,000 bytes.
            val free = stat.freeBlocksLong * blockSize
            return Pair(total,free)

        }
    }

    fun startCategoryScan(
        category: String,
        context: Context,
        textLiveData: MutableLiveData<String>,
        resultItem: FileCategoryItem,
        callbackUI: ()->Unit,
        flag: Int
    ){
        // Holding the view model's lock around creating the scanner and calling scan means two
        // callers cannot be inside this section at the same time.
        synchronized(this) {
        // Results reach MainThreadDispatcher, which carries the category, the target item and the
        // text LiveData through to the size task.
        val scanner = FileScanTask(context, null,MainThreadDispatcher(this,category,resultItem,textLiveData,context),2)
        val allowedExtensions:Array<String>;
        // Extensions are chosen per category, and unknown categories fall back to the same list as
        // TXT. For example, audio scans mp3, aac, wav, m4a and flac.
        when(category){
            "images"->{
                allowedExtensions =  arrayOf("png" , "jpeg" ,"jpg" ,"gif")
            }
            "videos"->{
                allowedExtensions =  arrayOf("mp4" ,"3gp")
            }
            "audio"->{
                allowedExtensions =  arrayOf("mp3" ,"aac" ,"wav", "m4a", "flac")
            }
            "all_documents"-> allowedExtensions =  arrayOf("doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "txt", "zip", "rar")
            "TXT"-> allowedExtensions =  arrayOf("txt", "json", "xml")
            "APK"-> allowedExtensions =  arrayOf("apk")
            "archives"-> allowedExtensions =  arrayOf("zip")
            else->{
                allowedExtensions =  arrayOf("txt","json","xml")
            }
        }

         scanner.scan(allowedExtensions)


        }
    }

}
