package com.mc.sxsuixt

import android.os.Bundle
import com.app.ui.utils.CMBaseActivity
import com.app.ui.utils.FragmentStack

/**
 * A policy page opened from the agreement dialog (route `/module_mine/index/secrets_hw`): it shows
 * the page of its `url` extra in the policy web screen.
 */
class SxsxPolicyWebAct : CMBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            // Only on a fresh start. A missing url extra is null and is left out of the arguments.
            FragmentStack.navigate(FragmentStack, "/module_mine/index/secrets", mapOf("url" to intent.getStringExtra("url")))
        }
    }
}
