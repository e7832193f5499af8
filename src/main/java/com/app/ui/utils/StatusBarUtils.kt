/*
 * Switches an activity's status bar between color, transparency, icon shade and full-screen modes
 * by changing window flags and decor-view system UI visibility bits. Dark icons are tried in order
 * through setMiuiDarkIcon, setMeizuDarkIcon and the API 23 light-status-bar flag, stopping at the
 * first that reports success. The first two use reflection and return false when the fields or
 * methods they look for are absent. On API 19 and 20 the status bar cannot be colored directly, so
 * setStatusBarColor2 makes the bar translucent, places a colored view of status-bar height in the
 * decor view, and pads the content so it is not drawn under that view. The isMiui flag is read
 * once, when the object is first used, and every call shares it.
 */
package com.app.ui.utils

import android.annotation.TargetApi
import android.app.Activity
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import com.mc.sxsuixt.R

/**
 * @description 状态栏工具类
 */
object StatusBarUtils {
    /**
     * 状态栏View标识ID
     */
    private val statusBarViewId = R.id.status_bar_view
    /**
     * Immersive full-screen set: hides the status and navigation bars, lays content out under
     * both, and lets the bars reappear only briefly on a swipe. resetStatusBar clears exactly
     * these six bits.
     */
    private val systemUiFlags = View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

    /**
     * Lets content draw under the status bar while keeping insets stable. setTransparentStatusBar
     * ORs these bits onto the existing visibility, so other bits survive.
     */
    private val layoutFlags = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)

    /**
     * 是否是miui
     */
    private var isMiui = false

    /**
     * Runs once, when StatusBarUtils is first accessed. The hidden SystemProperties.get is reached
     * by reflection, and because it is static the receiver passed to invoke is ignored. isMiui
     * becomes true only when the property equals "V6" exactly. Any other value leaves it false, as
     * does any failure, such as a missing class or method or a result that is not a String.
     */
    init {
        try {
            val c = Class.forName("android.os.SystemProperties")
            val get = c.getDeclaredMethod("get", String::class.java)
            val miuiVersion = get.invoke(c, "ro.miui.ui.version.name") as String
            isMiui = "V6" == miuiVersion
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setMeizuDarkIcon(activity: Activity, dark: Boolean): Boolean {
        // On API 23 and above this path is skipped, so setDarkStatusIcon falls through to
        // setLightStatusBarFlag.
        if (Build.VERSION.SDK_INT >= 23) {
            return false
        }

        return try {
            val params = activity.window.attributes
            // If either field is missing from this platform's LayoutParams, getDeclaredField
            // throws and the catch returns false.
            val darkFlag = WindowManager.LayoutParams::class.java.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
            val meizuFlags = WindowManager.LayoutParams::class.java.getDeclaredField("meizuFlags")
            darkFlag.isAccessible = true
            meizuFlags.isAccessible = true
            val bit = darkFlag.getInt(null)
            var value = meizuFlags.getInt(params)
            // Sets or clears only the dark-icon bit and leaves the other bits of meizuFlags
            // intact. Reassigning window.attributes is what makes the window apply the change.
            value = if (dark) {
                value or bit
            } else {
                value and bit.inv()
            }
            meizuFlags.setInt(params, value)
            activity.window.attributes = params
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Each direct ViewGroup child of the content view gets fitsSystemWindows, so its padding
     * leaves room for the status bar, and clipToPadding keeps its drawing inside that padding.
     * Children that are not ViewGroups are left as they are.
     */
    private fun fitChildrenToWindow(activity: Activity) {
        val contentView = activity.findViewById<ViewGroup>(Window.ID_ANDROID_CONTENT)
        val count = contentView.childCount
        for (i in 0 until count) {
            val child = contentView.getChildAt(i)
            if (child is ViewGroup) {
                child.fitsSystemWindows = true
                child.clipToPadding = true
            }
        }
    }

    /**
     * Stops at the first path that succeeds. Example: on API 24 with isMiui false, setMiuiDarkIcon
     * and setMeizuDarkIcon both return false, then the light-status-bar flag is set and true is
     * returned. On API 21 with neither reflection path available, all three return false. A null
     * activity returns false before any attempt.
     */
    @TargetApi(Build.VERSION_CODES.M)
    fun setDarkStatusIcon(activity: Activity?, dark: Boolean): Boolean {
        if (activity == null) return false
        var result = setMiuiDarkIcon(activity, dark)
        if (result) return true

        result = setMeizuDarkIcon(activity, dark)
        if (result) return true

        return setLightStatusBarFlag(activity, dark)
    }

    fun setLightStatusBarFlag(activity: Activity, dark: Boolean): Boolean {
        // Setting SYSTEM_UI_FLAG_LIGHT_STATUS_BAR draws the status bar icons dark, and dark=false
        // clears only that bit. Below API 23 nothing changes and false is returned.
        if (Build.VERSION.SDK_INT >= 23) {
            val decorView = activity.window.decorView
            var systemUiVisibility = decorView.systemUiVisibility
            systemUiVisibility = if (dark) {
                systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
            decorView.systemUiVisibility = systemUiVisibility
            return true
        }
        return false
    }

    /**
     * 设置透明状态栏
     */
    fun setTransparentStatusBar(activity: Activity) {
        val window = activity.window
        // statusBarColor only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
        // FLAG_TRANSLUCENT_STATUS cleared, which is why both flags are adjusted before the color
        // is set.
        if (Build.VERSION.SDK_INT >= 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = Color.TRANSPARENT
            val systemUiVisibility = window.decorView.systemUiVisibility
            window.decorView.systemUiVisibility = systemUiVisibility or layoutFlags
        } else if (Build.VERSION.SDK_INT >= 19) {
            // On API 19 and 20 only the translucent flag is available. Below 19 the method does
            // nothing.
            activity.window.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            )
        }
    }

    fun setMiuiDarkIcon(activity: Activity, bDarkMode: Boolean): Boolean {
        if (isMiui) {

            // Both branches pass darkModeFlag as the second argument of setExtraFlags, with either
            // darkModeFlag or 0 as the first, which selects between setting and clearing that
            // flag. The constant is a static field, so the object passed to getInt is not used.
            // Returns false when isMiui is false or any reflective lookup fails.
            val clazz: Class<*> = activity.window.javaClass
            try {
                val layoutParams = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
                val field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
                val darkModeFlag = field.getInt(layoutParams)
                val extraFlagField = clazz.getMethod("setExtraFlags", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                extraFlagField.invoke(activity.window, if (bDarkMode) darkModeFlag else 0, darkModeFlag)
                return true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return false
    }

    fun getStatusBarHeight(): Int {
        // Reads the platform's own dimension, so the result is in pixels for the current display.
        // If the identifier is not found, getIdentifier returns 0 and getDimensionPixelSize throws
        // Resources.NotFoundException.
        val system = Resources.getSystem()
        val resourceId = system.getIdentifier("status_bar_height", "dimen", "android")
        return system.getDimensionPixelSize(resourceId)
    }

    /**
     * 设置状态栏的颜色
     */
    fun setStatusBarColor2(activity: Activity, @ColorInt color: Int) {
        val window = activity.window
        if (Build.VERSION.SDK_INT >= 21) {
            // Same flag pair as setTransparentStatusBar, but here the system paints the bar with
            // the given color directly.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = color
        } else if (Build.VERSION.SDK_INT >= 19) {
            // Fallback for API 19 and 20. An existing bar view found by statusBarViewId is made
            // visible and recolored, so repeated calls never add a second view. Only when none
            // exists is a new one created and added to the decor view.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            val decorView = window.decorView as ViewGroup
            var statusBar = decorView.findViewById<View>(statusBarViewId)
            statusBar?.also {
                if (it.visibility == View.GONE) it.visibility = View.VISIBLE
                it.setBackgroundColor(color)
            } ?: run {
                decorView.addView(createStatusBarView(activity, color))
            }
            // Runs in both branches, so the content is padded below the colored view instead of
            // being drawn under it.
            fitChildrenToWindow(activity)
        }
    }

    fun setLightStatusBar(activity: Activity) {
        // White is applied only when dark icons were set, so light icons are never left on a white
        // bar.
        if (setDarkStatusIcon(activity, true)) {
            setStatusBarColor2(activity, Color.WHITE)
        }
    }

    /**
     * 设置系统 UI 标志
     */
    fun setSystemUiFlags(activity: Activity, flags: Int) {
        // Replaces the whole visibility value instead of merging bits. runCatching swallows any
        // exception.
        runCatching {
            val decorView = activity.window.decorView
            decorView.systemUiVisibility
            decorView.systemUiVisibility = flags
        }
    }

    /**
     * 没有 vivo 刘海屏时应用全屏系统 UI 标志
     */
    fun applyFallbackUiFlags(activity: Activity) {
        // The immersive flags are applied only when NotchHelper.hasVivoNotch() returns false.
        if (!NotchHelper.hasVivoNotch()) {
            setSystemUiFlags(activity, systemUiFlags)
        }
    }

    /**
     * 重置状态栏
     */
    fun resetStatusBar(activity: Activity) {
        // Undoes applyFallbackUiFlags and the window's FLAG_FULLSCREEN. Bits outside those six,
        // such as the light-status-bar flag, are kept.
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        val vis = activity.window.decorView.systemUiVisibility
        //清除全屏、隐藏导航栏及布局相关标志
        val tmp = vis and View.SYSTEM_UI_FLAG_FULLSCREEN.inv() and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION.inv() and View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION.inv() and View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY.inv() and View.SYSTEM_UI_FLAG_LAYOUT_STABLE.inv() and View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN.inv()
        activity.window.decorView.systemUiVisibility = tmp
    }

    /**
     * 创建状态栏View后设置颜色
     *
     */
    fun createStatusBarView(
        activity: Activity, @ColorInt color: Int
    ): View {
        //绘制一个和状态栏一样高的矩形
        val statusBarView = View(activity)
        // Full width and exactly status-bar height. The id lets setStatusBarColor2 find and reuse
        // this view on later calls.
        statusBarView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight())
        statusBarView.setBackgroundColor(color)
        statusBarView.setId(statusBarViewId)
        return statusBarView
    }

}
