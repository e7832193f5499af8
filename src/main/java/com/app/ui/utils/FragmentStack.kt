package com.app.ui.utils

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import java.io.Serializable
import java.lang.ref.WeakReference

/**
 * The app's screen stack: each ARouter fragment route opens above the current screen of the
 * current [CMBaseActivity] (the screen below is hidden) and back pops the top one again. The first
 * screen of an activity is its root; going back from the root closes the activity.
 */
object FragmentStack {
    private const val H5_ROUTE = "/module_king/webview1"
    /**
     * Held weakly, so a finished activity is not kept alive. The most recently attached activity
     * wins.
     */
    private var activityRef: WeakReference<CMBaseActivity>? = null

    val currentActivity: Activity?
        get() = activityRef?.get()

    fun attach(activity: CMBaseActivity) {
        activityRef = WeakReference(activity)
    }

    private fun screens(): List<CMBaseFragment> {
        val activity = activityRef?.get() ?: return emptyList()
        return activity.supportFragmentManager.fragments
            .filterIsInstance<CMBaseFragment>().filter { it.id == android.R.id.content }
    }

    fun getTopFragment(): CMBaseFragment? = screens().lastOrNull()

    fun getPreviousFragment(fragment: CMBaseFragment?): CMBaseFragment? {
        val screens = screens()
        // A fragment not in the list gives index -1, so null; the root screen also gives null.
        return screens.getOrNull(screens.indexOf(fragment) - 1)
    }

    /** Route arguments from the query of `route?k=v&k2=v2`. */
    fun buildParams(route: String): Map<String, Any?> {
        val query = route.substringAfter('?', "")
        // E.g. "/a?x=1&y" gives {x: "1", y: ""}. Values stay strings, and a repeated key keeps its
        // last value.
        return query.split('&').filter { it.isNotEmpty() }
            .associate { it.substringBefore('=') to it.substringAfter('=', "") }
    }

    fun createFragment(route: String, params: Map<String, Any?>?): Fragment? =
        ARouter.getInstance().build(route).with(toBundle(params)).navigation() as? Fragment

    /**
     * Opens [path]: a fragment route above the current screen (with [params] in its arguments,
     * [extras] added), an activity route as a new activity. [replace] closes the current screen
     * first.
     */
    @JvmStatic
    fun navigate(
        router: FragmentStack,
        path: String,
        params: Map<String, Any?>? = null,
        extras: Bundle? = null,
        replace: Boolean = false,
        allowStateLoss: Boolean = false
    ) {
        val activity = router.activityRef?.get() ?: return
        val bundle = toBundle(params)
        extras?.let { bundle.putAll(it) }
        // Activity routes start here and return no fragment, so the method ends on the next line.
        val target = ARouter.getInstance().build(path).with(bundle).navigation(activity)
        if (target !is Fragment) return
        val manager = activity.supportFragmentManager
        // From a root screen this finishes the activity instead of popping.
        if (replace) router.navigateBack()
        val top = router.getTopFragment()
        val transaction = manager.beginTransaction()
        // The first screen is added without a back-stack entry, so Back from it finishes the
        // activity.
        if (top != null) transaction.hide(top).addToBackStack(path)
        // The route path serves as both the fragment tag and the back-stack entry name.
        transaction.add(android.R.id.content, target, path)
        if (allowStateLoss) transaction.commitAllowingStateLoss() else transaction.commit()
    }

    fun open(route: String) = navigate(this, route)

    /** Opens [url] as a new H5 page. */
    fun pushUri(url: String) = navigate(this, H5_ROUTE, mapOf("url" to url))

    /** Closes the top screen; from an activity's root screen, the activity. */
    fun navigateBack() {
        val activity = activityRef?.get() ?: return
        val manager = activity.supportFragmentManager
        if (manager.backStackEntryCount > 0) manager.popBackStack() else activity.finish()
    }

    /** Screens shown again after the activity resumed hear [CMBaseFragment.onShow]. */
    fun resumeFragments() {
        // Only the top screen is told, and only when it is shown.
        getTopFragment()?.takeIf { it.isVisible }?.onShow()
    }

    private fun toBundle(params: Map<String, Any?>?): Bundle {
        val bundle = Bundle()
        // Values of other types, and null, are left out of the bundle.
        params?.forEach { (key, value) ->
            when (value) {
                is Int -> bundle.putInt(key, value)
                is Long -> bundle.putLong(key, value)
                is Boolean -> bundle.putBoolean(key, value)
                is CharSequence -> bundle.putString(key, value.toString())
                is Parcelable -> bundle.putParcelable(key, value)
                is Serializable -> bundle.putSerializable(key, value)
            }
        }
        return bundle
    }
}
