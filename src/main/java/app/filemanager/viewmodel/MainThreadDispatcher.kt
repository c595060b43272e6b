/*
 * Turns scan results into SizeCalcTask runs and decides where they execute. On the main thread the
 * task is posted to a shared background Handler; on any other thread it runs in place. The
 * background HandlerThread is created lazily and stored on ThreadUtils, so every dispatcher posts
 * to the same thread.
 */
package app.filemanager.viewmodel

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.model.FileCategoryItem
import app.util.concurrent.ThreadUtils
import app.scanner.model.FileItem

/**
 * Scan-result callback. It wraps each result in a SizeCalcTask and keeps that task off the
 * main thread.
 */
class  MainThreadDispatcher (
    private val viewModel: DocumentViewModel,
    private val category: String,
    private val resultItem: FileCategoryItem,
    private val textLiveData: MutableLiveData<String>,
    private val context: Context
) : (List<FileItem>?) -> Unit  {

    override fun invoke(data: List<FileItem>?)  {
        // 1. 创建任务对象
        val task = SizeCalcTask(
            viewModel, data, category, resultItem, textLiveData, context
        )

        // 2. 在主线程上时转交后台线程执行
        if (Looper.getMainLooper() === Looper.myLooper()) {
            // The null check and the creation happen under one lock, so this code starts at most
            // one handler thread.
            val bgHandler = synchronized(ThreadUtils::class.java){
                // 没启动起来先启动后台分发线程
                if (ThreadUtils.backgroundHandler == null) {
                    ThreadUtils.handlerThread = HandlerThread("com.starbaba.base.thread.ThreadUtils")
                    ThreadUtils.handlerThread?.start()
                    ThreadUtils.backgroundHandler = Handler(ThreadUtils.handlerThread!!.looper)
                }
                ThreadUtils.backgroundHandler
            }
            // The handler runs on a single thread, so tasks posted from successive dispatches are
            // processed one after another, in posting order.
            bgHandler!!.post(task)
        } else {
            // 其他后台线程直接原地执行
            task.run()
        }
    }
}
