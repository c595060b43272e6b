/*
 * Fills the static AppManager cache in the background with queried details for each known app,
 * working from a snapshot of the list.
 */
package app.appmanager;

import com.gmiles.base.bean.appinfo.AppInfoBean;

import app.util.AppInfoUtils;

import java.util.ArrayList;

public class AppCacheThread extends Thread {
    public final AppManager manager;

    public AppCacheThread(AppManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (manager.appInfos != null) {
            ArrayList<AppInfoBean> list = new ArrayList<>(manager.appInfos);
            for (AppInfoBean bean : list) {
                try {
                    // Packages already cached are not queried again, and a failure for one package
                    // is ignored so the rest still load.
                    if (!AppManager.cache.containsKey(bean.getPackageName())) {
                        AppManager.cache.put(bean.getPackageName(), AppInfoUtils.queryAppInfo(manager.context, bean.getPackageName()));
                    }
                } catch (Exception e) {
                }
            }
        }
    }
}
