/*
 * Finds the height in pixels of the screen's top cutout. On Android 9 and later it first reads the
 * safe top inset from the current activity's DisplayCutout. If that gives nothing, it tries a
 * chain of vendor checks in a fixed order, each probed through reflection, a system property or a
 * system feature, and the first match decides where the height comes from. Probe failures count as
 * no notch, and 0 is returned when nothing matches.
 */
package com.app.ui.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.view.DisplayCutout
import java.lang.reflect.InvocationTargetException

object NotchHelper {
    /**
     * A safeInsetTop of 0 does not end the search here; it falls through to the vendor checks, and
     * 0 is returned only after all of them fail.
     */
    fun getNotchHeight(): Int {
        // Android 9 及以后系统：使用 DisplayCutout 直接获取缺口区域高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getDisplayCutout()?.let {
                if (it.safeInsetTop > 0) {
                    return it.safeInsetTop
                }
            }
        }

        // 再根据厂商个性化适配方案尝试获取刘海屏大小
        if (hasMiuiNotch()) {
            // Only the first matching check is used, so a device that passes both the first and
            // second checks gets the first one's height.
            return getMiuiNotchHeight()
        } else if (hasHuaweiNotch()) {
            return getHuaweiNotchSize()
        } else if (hasOppoNotch()) {
            return getOppoNotchHeight()
        } else if (hasVivoNotch()) {
            return getVivoNotchHeight()
        }
        return 0
    }

    private fun getDisplayCutout(): DisplayCutout? {
        try {
            // If there is no current activity, or its decor view has no root insets yet, the
            // cutout is null and getNotchHeight moves on to the vendor checks.
            val activity = CMBaseActivity.companion.activity
            val rootWindowInsets = activity?.window?.decorView?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    it.rootWindowInsets
                } else {
                    null
                }
            }
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) rootWindowInsets?.displayCutout else null
        } catch (e: Exception) {

        }
        return null
    }

    /**
     * 判断是否为小米手机
     */
    private val isXiaomi: Boolean
        get() = Build.MANUFACTURER == "Xiaomi"

    /**
     * 判断是否为小米刘海屏
     */
    private fun hasMiuiNotch(): Boolean {
        // getInt yields 0 when isXiaomi is false or the lookup fails, so only a property value of
        // exactly 1 counts as a notch.
        return getInt(
            "ro.miui.notch",
            BaseApplication.accessor.app.getApplicationContext()
        ) == 1
    }

    /**
     * 获取小米刘海屏高度
     */
    private fun getMiuiNotchHeight(): Int {
        val application = BaseApplication.accessor.app ?: return 0
        // getIdentifier returns 0 when the named framework dimen does not exist, and in that case
        // the status bar height is used instead.
        val resourceId: Int = application.getResources()
            .getIdentifier("notch_height", "dimen", "android")
        if (resourceId > 0) {
            return application.getResources()
                .getDimensionPixelSize(resourceId)
        } else {
            val statusBarHeightId: Int = BaseApplication.accessor.app.getResources()
                .getIdentifier("status_bar_height", "dimen", "android")
            if (statusBarHeightId > 0) {
                return BaseApplication.accessor.app.getResources()
                    .getDimensionPixelSize(statusBarHeightId)
            }
        }
        return 0
    }

    /**
     * 判断 vivo 是否有刘海屏
     */
    fun hasVivoNotch(): Boolean {
        try {
            val classLoader: ClassLoader =
                BaseApplication.accessor.app.classLoader

            // The class is loaded by name at runtime; if it is absent, the Throwable catch below
            // turns this into false.
            val FtFeature = classLoader.loadClass("android.util.FtFeature")
            val method = FtFeature.getMethod(
                "isFeatureSupport",
                Int::class.javaPrimitiveType
            )
            // isFeatureSupport is invoked on the class itself, so the receiver argument is only
            // the Class object; a non-Boolean result throws and is caught as false.
            return method.invoke(FtFeature, 0x00000020) as Boolean
        } catch (e: Throwable) {
            return false
        }
    }

    /**
     * 获取 vivo 刘海屏尺寸
     */
    private fun getVivoNotchHeight(): Int {
        return vivoNotchHeightPx
    }


    /** vivo 刘海屏高度（单位px）  */
    private val vivoNotchHeightPx: Int
        get() {
            // The height is not read from the device; a fixed 32 dp is converted to pixels through
            // UIUtil.dpToPx.
            val corner = 32
            return UIUtil.dpToPx(corner.toFloat()).toInt()
        }

    /**
     * 判断 华为 是否有刘海屏
     */
    private fun hasHuaweiNotch(): Boolean {
        try {
            val classLoader: ClassLoader =
                BaseApplication.accessor.app.classLoader
            val HwNotchSizeUtil =
                classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil")
            val method = HwNotchSizeUtil.getMethod("hasNotchInScreen")
            // Any reflection failure, including a non-Boolean result, ends in the catch and
            // returns false.
            return method.invoke(HwNotchSizeUtil) as Boolean
        } catch (e: Throwable) {
            return false
        }
    }

    /**
     * 获取 华为 刘海屏尺寸
     */
    private fun getHuaweiNotchSize(): Int {
        var ret: IntArray?
        try {
            val classLoader: ClassLoader =
                BaseApplication.accessor.app.classLoader
            val HwNotchSizeUtil =
                classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil")
            val get = HwNotchSizeUtil.getMethod("getNotchSize")
            // Only a two-element result is accepted, and index 1 is taken as the height, so [200,
            // 80] gives 80. A null result throws at the !! and is caught, so it returns 0.
            ret = get.invoke(HwNotchSizeUtil) as IntArray?
            if (ret!!.size == 2) {
                return ret[1]
            }
            return 0
        } catch (e: Exception) {
        }
        return 0
    }

    /**
     * 判断 oppo 是否有刘海屏
     */
    private fun hasOppoNotch(): Boolean {
        // This checks only whether the system feature is declared; the height comes from
        // getOppoNotchHeight.
        return BaseApplication.accessor.app?.getPackageManager()
            ?.hasSystemFeature("com.oppo.feature.screen.heteromorphism") ?: false
    }

    /**
     * 获取 oppo 刘海屏尺寸
     */
    private fun getOppoNotchHeight(): Int {
        // A fixed pixel value, returned whatever the screen density is.
        return 80
    }


    /**
     * Calls SystemProperties.getInt(String, int) through reflection with a default of 0. The call
     * is made only when isXiaomi holds; otherwise the result stays 0.
     */
    private fun getInt(key: String?, context: Context?): Int {
        var result = 0
        if (isXiaomi) {
            try {
                val classLoader = context!!.classLoader
                @SuppressLint("PrivateApi") val SystemProperties =
                    classLoader.loadClass("android.os.SystemProperties")
                //参数类型
                val paramTypes: Array<Class<*>?> = arrayOfNulls(2)
                paramTypes[0] = String::class.java
                paramTypes[1] = Int::class.javaPrimitiveType
                // The method is looked up by exact parameter types, String and primitive int, so
                // the boxed Integer type would not match.
                val getInt = SystemProperties.getMethod("getInt", *paramTypes)
                //参数
                val params = arrayOfNulls<Any>(2)
                params[0] = key
                params[1] = 0
                result = getInt.invoke(SystemProperties, *params) as Int
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            }
        }
        return result
    }
}
