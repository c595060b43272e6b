package com.noah.filemanager

import android.app.Application
import app.context.ContextHolder
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.mmkv.MMKV

/**
 * Sets up what the code reads from the start: the app context, the key-value store and the router.
 */
class App : Application() {
    override fun onCreate() {
        super.onCreate()
        ContextHolder.getInstance().appContext = this
        MMKV.initialize(this)
        ARouter.init(this)
    }
}
