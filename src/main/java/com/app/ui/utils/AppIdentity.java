/*
 * Supplies an app identifier, computed lazily from the identity generator and cached in a static
 * field, plus a suffix check on that identifier and the app's version name read from the package
 * manager.
 */
package com.app.ui.utils;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import modules.identity.core.api.IdGenerator;

public class AppIdentity {

    private static String cachedQid = "";

    public static String getDefaultQid() {
        return "1511123456";
    }

    public static boolean isSpecialQid() {
        Logger.INSTANCE.log("defQid：" + getQid());
        return getQid().endsWith("00004");
    }

    /**
     * An empty or null generator result is replaced by the fallback; if the generator throws, the
     * cache stays empty, this call returns "" and the next call tries again.
     */
    public static String getQid() {
        if (TextUtils.isEmpty(cachedQid)) {
            try {
                if (TextUtils.isEmpty(cachedQid = IdGenerator.generate(BaseApplication.accessor.getApp()))) {
                    // 未取到时使用默认值
                    cachedQid = "sxsx56789";
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return cachedQid == null ? "" : cachedQid;
    }

    public static String getVersionName() {
        try {
            return BaseApplication.accessor.getApp().getBaseContext().getPackageManager().getPackageInfo(BaseApplication.accessor.getApp().getBaseContext().getPackageName(),
                    0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reached only when the package manager cannot find this package.
        return "";
    }
}
