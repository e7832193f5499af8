/*
 * Fragment reached through its router path that inflates its layout and binds texts and click
 * handlers once onLazyLoad runs. Views are looked up through a per-fragment id cache that is
 * emptied in onDestroyView. The handlers copy the contact text to the clipboard, confirm cache
 * clearing in a dialog, or navigate to the about page.
 */
package com.android.ui.common

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout

import com.alibaba.android.arouter.facade.annotation.Route
import com.app.ui.utils.CMBaseActivity
import com.app.ui.utils.CMBaseFragment
import com.app.ui.utils.FragmentStack
import com.app.ui.utils.ResourceUtils

import com.mc.sxsuixt.R

@Route(path = "/module_king/mine")
class CMUserCenterFragment : CMBaseFragment() {
    /**
     * Only non-null lookups are stored, and the entries belong to one view hierarchy, so they must
     * be dropped when that view is destroyed.
     */
    private val viewCache = mutableMapOf<Int, android.view.View?>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): android.view.View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_user_center, container, false)
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        // Binding needs the inflated view: the non-null casts in bindViews throw if getViewById
        // returns null for an id.
        bindViews()
    }

    private fun bindViews() {
        // Texts are resolved by resource name at runtime; ?.run skips a missing view.
        getViewById(R.id.app_name)?.run {
            (this as TextView).text = this@CMUserCenterFragment.context?.getText(
                ResourceUtils.getResourceId(
                    activity,
                    "app_name"
                )
            )
        }
        getViewById(R.id.logo_text)?.run {
            (this as TextView).text = this@CMUserCenterFragment.context?.getText(
                ResourceUtils.getResourceId(
                    activity,
                    "splash_logo_txt"
                )
            )
        }
        (getViewById(R.id.qq_layout) as ConstraintLayout).setOnClickListener {
            onCopyQqClick(it)
        }
        (getViewById(R.id.qq_text) as TextView).text = "contact@mail.example"

        (getViewById(R.id.clear_cache_layout) as ConstraintLayout).setOnClickListener {
            onClearCacheClick(it)
        }

        (getViewById(R.id.about_layout) as ConstraintLayout).setOnClickListener {
            onAboutClick(it)
        }
    }

    private fun onAboutClick(view: android.view.View) {
        FragmentStack.navigate(router, "/module_mine/index/about")
    }

    private fun onClearCacheClick(view: android.view.View) {
        // The positive button forwards to onClearCacheConfirm, and the null negative listener just
        // dismisses the dialog.
        AlertDialog.Builder(requireContext()).apply {
            setPositiveButton("确认") { dialogInterface, i ->
                onClearCacheConfirm(dialogInterface, i)
            }
            setNegativeButton("取消", null)
            setTitle("确定要删除所有缓存？")
        }.show()
    }

    private fun onClearCacheConfirm(dialogInterface: DialogInterface?, i: Int) {
        showToast("缓存清理完成")
    }

    private fun onCopyQqClick(view: android.view.View) {
        val clipboardManager =
            CMBaseActivity.companion.getActivity()?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData: ClipData =
            ClipData.newPlainText("qq_number", (getViewById(R.id.qq_text) as TextView).text)
        clipboardManager.setPrimaryClip(clipData)
        showToast("复制QQ号成功")
    }

    /**
     * On a cache hit the stored view is returned without a search; a null result is not cached, so
     * a later call searches again.
     */
    fun getViewById(id: Int): android.view.View? {
        if (viewCache.containsKey(id)) {
            return viewCache[id]
        }
        val view: android.view.View? = this.view?.findViewById(id)
        if (view != null) {
            viewCache[id] = view
        }
        return view
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing after the view is gone means the next view hierarchy is searched afresh rather
        // than served stale views.
        clearViewCache()
    }

}
