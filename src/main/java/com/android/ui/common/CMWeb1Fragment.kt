/*
 * Hosts a bridged WebView that loads the webview1 URL from UrlConfig, shows a progress bar while a
 * page loads, switches to a tappable error view when loading fails, and retries on tap once the
 * network is back. Every view is looked up through getCachedView, which keeps findViewById results
 * in viewCache until onDestroyView clears it. onLazyLoad does all the setup in order: chrome
 * client and settings, an error-handling WebViewClient, the "bigDataOnEvent" bridge handler that
 * forwards event names to CMBaseCommonReport, the page load, and then the retry listener.
 * Lifecycle callbacks pass pause, resume and destroy on to the WebView.
 */
package com.android.ui.common

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.app.ui.utils.BaseApplication
import com.app.ui.utils.CMBaseFragment
import com.app.ui.utils.CMBaseCommonReport
import com.app.ui.utils.Logger
import com.app.ui.utils.WebViewHelper
import com.app.sdk.CMProgressView
import java.util.LinkedHashMap
import org.json.JSONObject
import com.mc.sxsuixt.R
import app.config.core.core.core.common.UrlConfig
import wendu.webviewjavascriptbridge.WVJBWebView

/**
 * ARouter finds this fragment by this path, so the string must stay unique among routes.
 */
@Route(path = "/module_king/webview1")
class CMWeb1Fragment : CMBaseFragment() {
    /**
     * Read once when the fragment is constructed, so a later change in UrlConfig does not reach an
     * existing instance.
     */
    private val startUrl = UrlConfig.getWebview1Url()

    // Views already looked up by id, cleared in clearViewCache()
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    private inner class ProgressChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            // A progress of 100 means loading finished and the bar is hidden; any lower value just
            // moves the bar.
            val pb = getCachedView(R.id.progress_view) as CMProgressView?
            if (newProgress == 100) {
                pb?.visibility = View.GONE
            } else {
                pb?.setProgress(newProgress)
            }
            val webView = getCachedView(R.id.webview) as WVJBWebView?
            if (webView?.visibility == View.GONE && (getCachedView(R.id.error_view) as ConstraintLayout).visibility == View.GONE) {
                if (newProgress == 100) {
                    (getCachedView(R.id.webview) as WVJBWebView).visibility = View.VISIBLE
                }
            }
            super.onProgressChanged(view, newProgress)
        }
    }

    private fun setupWebView() {
        // With no context, the chrome client and settings are skipped, but onLazyLoad still runs
        // the rest of its setup.
        if (context == null) return
        
        WebViewHelper.setupChromeClient(this, getCachedView(R.id.webview) as WVJBWebView, ProgressChromeClient())
        
        with((getCachedView(R.id.webview) as WVJBWebView).settings) {
            allowFileAccess = true
            cacheMode = WebSettings.LOAD_DEFAULT
        }
    }

    private fun bindRetryListener() {
        (getCachedView(R.id.error_view) as ConstraintLayout).setOnClickListener {
            // A retry happens only when a network is up; otherwise a toast says the network is
            // disconnected and the error view stays.
            if (isNetworkAvailable()) {
                reloadPage()
            } else {
                showToast("网络已断开，请检查网络设置后重试~")
            }
        }
    }

    fun isNetworkAvailable(): Boolean {
        // Uses the application context, so the check does not need this fragment to be attached.
        val context = BaseApplication.accessor.getApp()
        val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        // No active network, or one that is not available, gives false.
        return networkInfo?.isAvailable ?: false
    }

    /**
     * The progress bar is shown, but the WebView stays GONE until onProgressChanged reports 100.
     */
    fun reloadPage() {
        (getCachedView(R.id.error_view) as ConstraintLayout).visibility = View.GONE
        (getCachedView(R.id.progress_view) as CMProgressView?)?.visibility = View.VISIBLE
        // The loading itself is left to WebViewHelper.clearAndReload.
        WebViewHelper.clearAndReload(getCachedView(R.id.webview) as WVJBWebView?)
    }

    private fun showErrorView() {
        (getCachedView(R.id.error_view) as ConstraintLayout).visibility = View.VISIBLE
        (getCachedView(R.id.webview) as WVJBWebView).visibility = View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes results on to WebViewHelper so that requests the helper started get their
        // results.
        WebViewHelper.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false because the fragment manager adds the view to the
        // container.
        return inflater.inflate(R.layout.fragment_web, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (getCachedView(R.id.webview) as WVJBWebView).destroy()
        // Clearing the cache keeps later lookups from returning views of the layout that was just
        // destroyed.
        clearViewCache()
    }

    override fun onPause() {
        super.onPause()
        (getCachedView(R.id.webview) as WVJBWebView).onPause()
    }

    override fun onResume() {
        super.onResume()
        (getCachedView(R.id.webview) as WVJBWebView).onResume()
    }

    // On the H5 site the page itself handles back; a "0" reply goes back here
    override fun onBackPressed(): Boolean {
        // Before any page has loaded the WebView has no URL, and back closes the page.
        val curUrl = (getCachedView(R.id.webview) as WVJBWebView).url.orEmpty()
        // Only pages under the H5 host prefix are asked to handle back.
        if (curUrl.startsWith("https://h5.app.example")) {
            (getCachedView(R.id.webview) as WVJBWebView).callHandler(
                "clickBack",
                null
            ) { data ->
                if (data == "0") {
                    router.navigateBack()
                }
            }
            // True consumes the press while the page decides; any reply other than "0" leaves the
            // user where they are.
            return true
        }
        // False lets the base class or host handle back as usual.
        return false
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        val args = arguments
        // The chrome client and settings are set up before the WebViewClient, the bridge handler
        // and the first load.
        setupWebView()
        WebViewHelper.setupWebView(
            getCachedView(R.id.webview) as WVJBWebView,
            object : WebViewClient() {
                override fun onReceivedError(
                    view: WebView?,
                    errorCode: Int,
                    description: String?,
                    failingUrl: String?
                ) {
                    // Older overload, used by platforms before the request-based callback.
                    showErrorView()
                }

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    // This overload also fires for failing subresources, so one broken image or
                    // script replaces the whole page with the error view.
                    showErrorView()
                }

            }
        )

        (getCachedView(R.id.webview) as WVJBWebView).registerHandler(
            "bigDataOnEvent"
        ) { data, callback ->
            try {
                Logger.log("bigDataOnEvent data=$data")
                // The page sends JSON. An event is reported only when both "en" and "en_sub"
                // exist, and a value that is not a string throws at the cast.
                val jsonObject = JSONObject(data.toString())
                if (jsonObject.has("en")) {
                    val en = jsonObject["en"] as String
                    if (jsonObject.has("en_sub")) {
                        val enSub = jsonObject["en_sub"] as String
                        CMBaseCommonReport.reportCommon(en, enSub, null)
                    }
                }
            } catch (t: Throwable) {
                t.printStackTrace()
                // Any parse or cast failure prints the trace and answers "0" to the page.
                callback.onResult("0")
            }
        }

        Logger.log("h5-urlTrack$startUrl")
        // The load comes after registerHandler, so the page can call "bigDataOnEvent" as soon as
        // it runs.
        WebViewHelper.loadH5Page(
            getCachedView(R.id.webview) as WVJBWebView,
            startUrl,
            args
        )

        args?.getBoolean("no_bar", false)
        // The retry listener is bound last, after the first load has started.
        bindRetryListener()
    }

    /**
     * A hit is returned from viewCache; a miss searches the current view and caches the result.
     * When the fragment has no view, it returns null and caches nothing.
     */
    fun getCachedView(id: Int): View? {
        val cached = viewCache[id]
        if (cached != null) return cached
        val found = view?.findViewById<View>(id) ?: return null
        viewCache[id] = found
        return found
    }

    /**
     * Called from onDestroyView so that a recreated layout is looked up fresh.
     */
    override fun clearViewCache() {
        viewCache.clear()
    }

}
