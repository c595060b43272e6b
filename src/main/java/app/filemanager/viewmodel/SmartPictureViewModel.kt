/*
 * Finds similar and identical pictures among MediaStore images and serves them page by page.
 * refresh hashes every picture, then rewrites the stored rows in one transaction: groups sharing
 * an MD5 as type 2000, groups sharing an 8x8 average-hash key as type 1000. loadStore reads the
 * stored lists back into imageStore. loadData groups stored rows by filterKey and posts one page
 * of groups with every file but the first selected; type 3000 pages screenshots instead. delete
 * removes files, rows and media entries, then reloads from page 0.
 */
package app.filemanager.viewmodel

import android.content.ContentUris
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.viewmodel.BaseViewModel
import app.context.ContextHolder
import app.dao.ImageFileDao
import app.storage.SmartPictureState
import app.storage.model.FileGroup
import app.storage.model.FileItem
import app.utils.FileSize
import com.gmiles.base.database.ImageFile
import com.gmiles.base.database.XmRoomDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Delegates to FileSize.format with the given scale.
 */
fun Long.formatSize(scale: Int): String = FileSize.format(this, scale)

/**
 * The stored scan result: similar candidates (imageType 1000) and identical ones (2000).
 */
class ImageStore {
    // All three fields are overwritten together by each loadStore call.
    var count = 0L
    var similarList: List<ImageFile> = emptyList()
    var sameList: List<ImageFile> = emptyList()
}

/**
 * The image_file rows of the screenshots (imageType 3000) and the DAO for the others.
 */
class ImageRepository(@JvmField val dao: ImageFileDao) {
    /**
     * Pass-through calls to the DAO; the view model reaches the DAO directly for paging and typed
     * queries.
     */
    fun queryAll(): List<ImageFile> = dao.getAll()

    fun deleteAll() = dao.clearAll()

    fun countByPath(path: String, type: Int): Long = dao.countByPath(path, type)

    fun insert(image: ImageFile) = dao.insert(image)
}

/**
 * Smart picture scan and its lists. The scan stores pictures of equal filter key (an 8x8 average
 * hash) as similar and pictures of equal content (MD5) as same; screenshots are the pictures in a
 * Screenshots folder.
 */
class SmartPictureViewModel : BaseViewModel() {
    /**
     * refresh runs its DAO writes inside this same database's runInTransaction.
     */
    @JvmField val repository = ImageRepository(XmRoomDatabase.instance.imageFileDao())
    @JvmField val imageStore = ImageStore()
    @JvmField val similarSummary = MutableLiveData<SmartPictureState>()
    @JvmField val sameSummary = MutableLiveData<SmartPictureState>()
    @JvmField val stateLiveData = MutableLiveData<SmartPictureState>()
    @JvmField var similarReady = false
    @JvmField var loaded = false

    // The lists: the groups of the page just loaded, screenshot pages and delete results.
    @JvmField val selectedGroups = MutableLiveData<List<FileGroup>>()
    @JvmField val screenshots = MutableLiveData<List<FileItem>>()
    @JvmField val message = MutableLiveData<String>()
    /**
     * page is the index of the last page posted. nextPage is the index the next loadData call
     * takes; only delete resets it to 0.
     */
    @JvmField var page = 0
    private var nextPage = 0
    /**
     * bestKept holds the first file of each loaded group and bestSelected the rest. bestCount and
     * bestSize total bestSelected; they grow page by page and reset when page 0 loads.
     */
    @JvmField var bestKept: MutableList<FileItem> = ArrayList()
    @JvmField var bestSelected: MutableList<FileItem> = ArrayList()
    /**
     * New lists holding the same FileItem objects: adds to the best lists don't reach them, but an
     * item's changed selected flag shows in both.
     */
    @JvmField var savedBestKept: MutableList<FileItem> = ArrayList()
    @JvmField var savedBestSelected: MutableList<FileItem> = ArrayList()
    /**
     * Reset to bestCount and bestSize after every loadData page.
     */
    @JvmField var selectedCount = 0
    @JvmField var selectedSize = 0L
    @JvmField var bestCount = 0
    @JvmField var bestSize = 0L

    /**
     * Shows the stored similar and same pictures (scanning first when none are stored) and the
     * screenshots.
     */
    fun scan() {
        // viewModelScope runs on the main dispatcher, so only loadStore moves to IO, and
        // SimilarPictureQuery runs on the main thread after imageStore is filled.
        viewModelScope.launch {
            withContext(Dispatchers.IO) { loadStore() }
            SimilarPictureQuery(this@SmartPictureViewModel)()
        }
        // Runs alongside the store load, with no ordering between them.
        viewModelScope.launch(Dispatchers.IO) { ScreenShotQueryTask(this@SmartPictureViewModel).run() }
    }

    private fun loadStore() {
        // Called on IO by scan and at the end of refresh.
        imageStore.count = repository.dao.count()
        imageStore.similarList = repository.dao.getFavorites()
        imageStore.sameList = repository.dao.getRecent()
    }

    /**
     * Scans the pictures again and replaces the stored similar and same rows.
     */
    suspend fun refresh() = withContext(Dispatchers.IO) {
        // Type 0 with no selection reads every MediaStore image, newest first; hash fills the keys
        // and drops files that cannot be read or decoded. Example: A and B share MD5 m, C has MD5
        // n, and A and C share a filter key. same is then [A, B]. distinctBy keeps A and C, so
        // similar is [A, C], and B is not listed as similar too.
        val images = queryImages(0, null, null).filter { hash(it) }
        // Equal content: every picture whose MD5 occurs more than once, keyed by that MD5.
        val same = images.sortedWith(SourceHashComparator()).groupBy { it.sourceHashCode }.values.filter { it.size > 1 }.flatten()
        // Equal filter key among distinct contents.
        val similar = images.distinctBy { it.sourceHashCode }.groupBy { it.filterKey }.values.filter { it.size > 1 }.flatten()
        // One transaction, so the lists never read a half-written result.
        XmRoomDatabase.instance.runInTransaction(Runnable {
            repository.dao.deleteInvalid()
            repository.dao.release()
            // Type 1000 rows store the average-hash key as filterKey and type 2000 rows store the
            // MD5, so loadData groups both types by filterKey alone.
            similar.forEach { repository.insert(copy(it, 1000, it.filterKey)) }
            same.forEach { repository.insert(copy(it, 2000, it.sourceHashCode)) }
        })
        // Refills imageStore from the new rows, still on the IO dispatcher.
        loadStore()
    }

    /**
     * Builds a fresh row of the given type with key as its filterKey and copies the MD5 and
     * average over.
     */
    private fun copy(image: ImageFile, type: Int, key: String?) =
        ImageFile(image.filePath, type, image.fileSize, image.uri, image.date, image.dateModified, 0).apply {
            filterKey = key
            sourceHashCode = image.sourceHashCode
            avgPixel = image.avgPixel
        }

    // Sets sourceHashCode (MD5 of the bytes), avgPixel and filterKey (64 bits: 8x8 grey pixels at
    // or above their average). False when the file cannot be read or decoded.
    private fun hash(image: ImageFile): Boolean {
        val file = File(image.filePath)
        // One digest per call, since a MessageDigest accumulates state across updates.
        val digest = MessageDigest.getInstance("MD5")
        // A read failure returns false before any decoding, so the image gets no keys and refresh
        // drops it.
        try {
            file.inputStream().use { input ->
                val buffer = ByteArray(8192)
                var read = input.read(buffer)
                while (read > 0) {
                    digest.update(buffer, 0, read)
                    read = input.read(buffer)
                }
            }
        } catch (e: Exception) {
            return false
        }
        // This pass reads only the dimensions; no pixels are allocated.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        file.inputStream().use { BitmapFactory.decodeStream(it, null, options) }
        // Short side divided by 64, at least 1. Example: 4000x3000 gives 46, a far smaller bitmap
        // that is still above 8x8; 100x50 gives 0, raised to 1. If the bounds pass fails, outWidth
        // is -1 and the size becomes 1.
        options.inSampleSize = maxOf(1, minOf(options.outWidth, options.outHeight) / 64)
        options.inJustDecodeBounds = false
        // Null for a file that is not a decodable image, so hash returns false even though the MD5
        // was computed.
        val bitmap = file.inputStream().use { BitmapFactory.decodeStream(it, null, options) } ?: return false
        // Filtered scaling, so each of the 64 cells averages a region of the picture.
        val small = Bitmap.createScaledBitmap(bitmap, 8, 8, true)
        // Index it maps to column it % 8 and row it / 8, row by row. Each value is integer luma
        // from 0 to 255 with weights 299, 587 and 114 per thousand. Example: pure red (255, 0, 0)
        // gives 76.
        val grey = IntArray(64) {
            val pixel = small.getPixel(it % 8, it / 8)
            (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000
        }
        // Integer mean, truncated: grey values summing to 8100 give 126.
        val average = grey.sum() / 64
        // Each digest byte becomes two lowercase hex digits, 32 characters in all.
        image.sourceHashCode = digest.digest().joinToString("") { "%02x".format(it) }
        image.avgPixel = average
        // 64 characters in the same row-major order; only identical strings group as similar.
        image.filterKey = grey.joinToString("") { if (it >= average) "1" else "0" }
        return true
    }

    /**
     * Builds one ImageFile per row, tagged with type, newest first; returns an empty list when the
     * resolver gives no cursor.
     */
    fun queryImages(type: Int, selection: String?, args: Array<String>?): MutableList<ImageFile> {
        val images = ArrayList<ImageFile>()
        val uri: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        // The column order fixes the indexes read below: 0 id, 1 path, 2 size, 3 modified time.
        val projection = arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATE_MODIFIED)
        val cursor = ContextHolder.getInstance().appContext.contentResolver.query(uri, projection, selection, args, MediaStore.MediaColumns.DATE_MODIFIED + " DESC") ?: return images
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        cursor.use {
            while (it.moveToNext()) {
                // DATE_MODIFIED is in seconds, so it is multiplied by 1000 for Date; the raw
                // seconds are stored as dateModified.
                val modified = it.getLong(3)
                // The uri is the images content uri with the row id appended; delete later uses it
                // to remove the media entry.
                images.add(ImageFile(it.getString(1), type, it.getLong(2), ContentUris.withAppendedId(uri, it.getLong(0)).toString(), format.format(Date(modified * 1000)), modified, 0))
            }
        }
        return images
    }

    /**
     * Loads the next page of a list: imageType 3000 gives screenshots, 1000 and 2000 the groups of
     * similar or same pictures, the largest of each group first and kept, the rest selected.
     */
    fun loadData(type: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // Each call takes the current counter and advances it, so successive calls load pages
            // 0, 1, 2 in turn.
            val index = nextPage++
            if (type == 3000) {
                // Rows come straight from the table. Example: index 2 passes PAGE_SIZE 20 and
                // offset 40.
                val rows = repository.dao.queryPage(type, PAGE_SIZE, index * PAGE_SIZE)
                page = index
                screenshots.postValue(rows.map { toItem(it) })
                return@launch
            }
            // Insertion order keeps groups in the order their first file appears among the sorted
            // rows.
            val groups = LinkedHashMap<String, ArrayList<FileItem>>()
            // Every row of the type is read (-1, 0) and grouped here, because paging counts
            // groups, not rows. All rows with a null filterKey fall into one shared group.
            repository.dao.queryPage(type, -1, 0).sortedWith(FileSizeComparator()).forEach {
                groups.getOrPut(it.filterKey ?: "") { ArrayList() }.add(toItem(it))
            }
            // Single-file groups are dropped before paging. Example: index 1 skips the first 20
            // groups and takes up to the next 20; past the end the page is empty.
            val pageGroups = groups.filterValues { it.size > 1 }.map { FileGroup(it.key, it.value) }.drop(index * PAGE_SIZE).take(PAGE_SIZE)
            // Page 0 starts the totals over; later pages add to them.
            if (index == 0) {
                bestKept = ArrayList()
                bestSelected = ArrayList()
                bestCount = 0
                bestSize = 0L
            }
            pageGroups.forEach { group ->
                group.files.forEachIndexed { i, item ->
                    item.selected = i != 0
                    // The first file of each group is kept unselected and every other file
                    // selected. Example: group [a, b, c] adds a to bestKept, b and c to
                    // bestSelected, 2 to bestCount and b's and c's sizes to bestSize.
                    if (i == 0) {
                        bestKept.add(item)
                    } else {
                        bestSelected.add(item)
                        bestCount++
                        bestSize += item.fileSize
                    }
                }
            }
            // Snapshots taken after this page is added; the selection totals restart from the
            // keep-best totals.
            savedBestKept = ArrayList(bestKept)
            savedBestSelected = ArrayList(bestSelected)
            selectedCount = bestCount
            selectedSize = bestSize
            page = index
            // postValue because this runs on an IO thread; observers receive only the page just
            // loaded, not all loaded groups.
            selectedGroups.postValue(pageGroups)
        }
    }

    /**
     * filterKey is set after construction.
     */
    private fun toItem(image: ImageFile) =
        FileItem(image.filePath, image.imageType, image.fileSize, image.uri, image.date, image.dateModified, image.sourceHashCode, image.avgPixel).apply {
            filterKey = image.filterKey
        }

    /**
     * Deletes the pictures (file, row and media entry), reports the result and reloads the list
     * from its first page.
     */
    fun delete(items: List<FileItem>, type: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val resolver = ContextHolder.getInstance().appContext.contentResolver
            var deleted = 0
            for (item in items) {
                // Counts only files actually removed from storage.
                if (File(item.filePath).delete()) {
                    deleted++
                }
                // The row and the media entry are removed whether or not the file delete
                // succeeded.
                repository.dao.deleteByPath(item.filePath)
                // Items without a uri skip the media delete.
                item.uri?.let { resolver.delete(Uri.parse(it), null, null) }
            }
            message.postValue("已删除" + deleted + "张")
            // Restarting at page 0 also resets the keep-best lists and totals in loadData.
            nextPage = 0
            // Launches a new coroutine; this one ends right after.
            loadData(type)
        }
    }

    companion object {
        /**
         * Rows per screenshots page, and groups per similar or same page.
         */
        const val PAGE_SIZE = 20

        /**
         * Every MediaStore image whose path contains a Screenshots folder, tagged 3000, newest
         * first.
         */
        @JvmStatic
        fun queryScreenShots(viewModel: SmartPictureViewModel): MutableList<ImageFile> =
            viewModel.queryImages(3000, MediaStore.MediaColumns.DATA + " LIKE ?", arrayOf("%/Screenshots/%"))
    }
}
