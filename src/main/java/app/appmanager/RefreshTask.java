/*
 * Refreshes the manager's app cache from the current list and dispatches code 20111 with a copy of
 * it. Without a context or with no apps, only the bare code is sent and the cache is left as is.
 */
package app.appmanager;

import android.os.Message;

import com.gmiles.base.bean.appinfo.AppInfoBean;

import java.util.ArrayList;

public class RefreshTask implements Runnable {

    public final AppManager manager;

    public RefreshTask(AppManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (manager.context == null || manager.appInfos == null || manager.appInfos.isEmpty()) {
            // 应用列表更新
            manager.sendWhat(20111);
            return;
        }
        manager.cacheAppInfos(manager.context, manager.appInfos);
        final ArrayList<AppInfoBean> appInfos = new ArrayList<>();
        appInfos.addAll(manager.appInfos);
        Message message = new Message();
        message.what = 20111;
        message.obj = appInfos;
        manager.dispatchMessage(message);
    }

}
