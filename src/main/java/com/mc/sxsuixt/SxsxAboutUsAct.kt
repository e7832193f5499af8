/*
 * Inflates the about layout, lets the toolbar's navigation button close the activity, and shows
 * the version name after a "V".
 */
package com.mc.sxsuixt

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.app.ui.utils.AppIdentity

/**
 * About (route `/module_mine/index/about`): the app's name and version.
 */
class SxsxAboutUsAct : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { finish() }
        // Plain concatenation: a version name of 1.2 shows as "V1.2".
        findViewById<TextView>(R.id.tv_version).text = "V" + AppIdentity.getVersionName()
    }
}
