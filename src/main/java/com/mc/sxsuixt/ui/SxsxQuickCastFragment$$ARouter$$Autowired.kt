/*
 * Copies the fragment's argument bundle into its two autowired fields when the router calls inject
 * on a fragment instance.
 */
package com.mc.sxsuixt.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SxsxQuickCastFragment$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(instance: Any?) { // 注入自动装配参数
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute = instance as SxsxQuickCastFragment
        // Requires a non-null bundle; an absent key reads as 0, which makes the page fall back to
        // its default background.
        substitute.bgResId = substitute.arguments!!.getInt("bgResId") // 背景图片
        substitute.location = substitute.arguments!!.getString("location") // 投屏位置
    }
}
