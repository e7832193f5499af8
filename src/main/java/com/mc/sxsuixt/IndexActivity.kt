package com.mc.sxsuixt

import android.os.Bundle
import com.app.ui.utils.CMBaseActivity
import com.app.ui.utils.FragmentStack

/**
 * The main activity (route `/main/mainActivity`): it shows the tab host as its root screen.
 */
class IndexActivity : CMBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on a fresh start; after recreation the fragment manager restores the screens
        // itself.
        if (savedInstanceState == null) FragmentStack.navigate(FragmentStack, "/module_king/index")
    }
}
