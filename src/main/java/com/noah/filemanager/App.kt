/*
 * Runs this setup once per process, before any activity starts.
 */
package com.noah.filemanager

import android.app.Application
import app.context.ContextHolder
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils
import com.tencent.mmkv.MMKV

/**
 * Sets up what the code reads from the start: the app context, the key-value store, the router and the
 * utilities.
 */
class App : Application() {
    override fun onCreate() {
        super.onCreate()
        // Set first, because XmRoomDatabase builds its shared instance from this context when the
        // class first loads.
        ContextHolder.getInstance().appContext = this
        MMKV.initialize(this)
        ARouter.init(this)
        Utils.init(this)
    }
}
