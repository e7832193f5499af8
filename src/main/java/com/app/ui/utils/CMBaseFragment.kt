package com.app.ui.utils

import android.os.Bundle
import android.os.SystemClock
import android.view.KeyEvent
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Base of every screen: its `@Autowired` fields are filled from its arguments, [onLazyLoad] runs
 * once when it first shows (also as a tab or page shown later), and Back and keys reach it first.
 */
open class CMBaseFragment : Fragment() {
    companion object {
        /** When set, the main screen takes the next Back without acting. */
        var globalFlag = false
        private const val ACTION_INTERVAL_MS = 2000L
    }

    private var loaded = false
    private var lastActionTime: Long? = null

    val router: FragmentStack
        get() = FragmentStack

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the @Autowired fields before a subclass's onCreate continues, so the subclass can
        // read them there.
        ARouter.getInstance().inject(this)
    }

    override fun onResume() {
        super.onResume()
        loadOnce()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            loadOnce()
            onShow()
        }
    }

    private fun loadOnce() {
        // A view is required: onResume of a hidden tab, or before the view exists, does nothing,
        // and the next show loads it.
        if (!loaded && !isHidden && view != null) {
            loaded = true
            onLazyLoad()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A recreated view loads again the next time it shows.
        loaded = false
    }

    /** Runs once when the screen first shows; screens set themselves up here. */
    open fun onLazyLoad() {}

    /** Runs each time the screen shows again. */
    open fun onShow() {}

    /** Runs when the back stack shrank and this screen is on top or just below it. */
    open fun onReady() {}

    /** Back was pressed on this screen: true when the screen handled it, false to close it. */
    open fun onBackPressed(): Boolean = false

    /** A key was pressed on this screen: true when the screen handled it. */
    open fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean = false

    /** False when the previous action was less than two seconds ago. */
    fun canTriggerAction(): Boolean {
        val now = SystemClock.elapsedRealtime()
        val last = lastActionTime
        // The time is stamped even when the action is refused, so rapid taps keep being refused.
        lastActionTime = now
        // E.g. taps at 0, 1500 and 4000 ms: only the first and the third pass.
        return last == null || now - last > ACTION_INTERVAL_MS
    }

    open fun clearViewCache() {}

    fun getHostActivity(): FragmentActivity = requireActivity()

    fun showToast(msg: String) {
        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
    }
}
