/*
 * Configures a WVJBWebView for the app's H5 pages. It picks and cleans the URL to load, installs a
 * UrlWebViewClient, and registers named bridge handlers that the page's JavaScript calls to
 * navigate, copy text, reload or save an image. Each handler reads its argument as JSON or as a
 * Base64 data string, and most answer through the response callback with "1" for success or "0"
 * for failure. File uploads go through FileChooserChromeClient, which stores the page's callback
 * in the shared filePathCallback field and opens a picker. The host's result handling must then
 * call handleActivityResult to deliver the chosen files and clear that field.
 */
package com.app.ui.utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.fragment.app.Fragment
import org.json.JSONObject
import wendu.webviewjavascriptbridge.WVJBWebView

object WebViewHelper {

    /**
     * Set by loadH5Page and read by setupWebView when it builds UrlWebViewClient, which gets the
     * value as it stands at that moment. loadH5Page must run first for the client to see the
     * current page's flag.
     */
    private var hasJumpFlag: Boolean = false

    /**
     * Ties the startActivityForResult call in openImageChooser to the request-code check in
     * handleActivityResult.
     */
    private const val FILE_CHOOSER_REQUEST_CODE = 10000

    /**
     * Holds at most one pending chooser callback, and a new chooser replaces any earlier one.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null


    /**
     * 长链接跳转
     */
    fun loadH5Page(
        webView: WVJBWebView, h5Url: String, bundle: Bundle?,
        loadUrl: Boolean = true
    ) {
        // A page opened with a url (pushUri) shows that url, else the route's start page
        var realUrl: String? = bundle?.getString("url")
        // TextUtils.isEmpty treats null as empty, so a missing or empty bundle url falls back to
        // h5Url. If both are empty, nothing is loaded or logged.
        if (TextUtils.isEmpty(realUrl)) {
            realUrl = h5Url
        }
        if (realUrl.isNullOrEmpty()) {
            return
        }


        // Removes the marker together with its leading & or ?. Example: "page?a=1&jumpyket6=2"
        // becomes "page?a=1" and hasJumpFlag becomes true. A URL without the marker resets the
        // flag to false.
        val regex = Regex("&jumpyket6=2|\\?jumpyket6=2")
        if (realUrl.contains("jumpyket6=2")) {
            hasJumpFlag = true

            realUrl = realUrl.replace(regex, "")
        } else {
            hasJumpFlag = false
        }

        // With loadUrl false, the URL is still cleaned, the flag updated and the parameters
        // logged; only the load is skipped.
        if (loadUrl) webView.loadUrl(UrlWebViewClient.companion.appendGoIndex(realUrl))
        UrlWebViewClient.companion.logReportParams(realUrl)

    }


    fun setupWebView(
        webview: WVJBWebView,
        webViewClient: WebViewClient?,
    ) {
        // Lets media start without a tap. The hardware layer and high render priority favour
        // drawing speed.
        webview.settings.mediaPlaybackRequiresUserGesture = false
        webview.settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        webview.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        // UrlWebViewClient receives the caller's client and the current Boolean value of
        // hasJumpFlag, so later loadH5Page calls do not change this instance.
        webview.webViewClient = UrlWebViewClient(webViewClient, hasJumpFlag) { }
        // Each registered name is what the page's JavaScript calls through the bridge. The lambda
        // receives that call's data and the callback used for the reply.
        webview.registerHandler("payByWX") { data, jt -> handlePayByWX(data, jt) }
        webview.registerHandler("goBack") { data, jt -> handleGoBack(data, jt) }
        webview.registerHandler("goAppPage") { data, jt -> handleGoAppPage(data, jt) }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webview.settings.safeBrowsingEnabled = false
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            WebView.setSafeBrowsingWhitelist(
                listOf("app-host.example")
            ) { success ->
                onSafeBrowsingResult(success)
            }
        }
        webview.registerHandler("pushUri") { data, jt -> handlePushUri(data, jt) }

        //拦截web拷贝方法，设置为自己本地的拷贝
        webview.registerHandler("copyText") { data, jt -> handleCopyText(data, jt) }

        //调用刷新h5并清除历史记录
        webview.registerHandler("refreshAndClear") { data, jt ->
            handleRefreshAndClear(webview, data, jt)
        }

        webview.registerHandler("uploadBase64Img") { data, jt ->
           handleUploadBase64Img(data,jt)
        }
    }

    fun clearAndReload(view: WVJBWebView?) {
        // Clears history before reloading, the reverse of the order in handleRefreshAndClear. A
        // null view is ignored.
        view?.clearHistory()
        view?.reload()
    }

    fun setupChromeClient(
        fragment: Fragment,
        webview: WVJBWebView,
        webChromeClient: WebChromeClient,
    ) {
        // The given client is wrapped so that it still receives progress updates while file
        // choosing is handled here.
        webview.webChromeClient = FileChooserChromeClient(fragment, webChromeClient)
    }

    private fun handlePayByWX(data: Any?, jt: WVJBWebView.WVJBResponseCallback) {
    }


    /**
     * 刷新h5并清除历史记录
     */
    private fun handleRefreshAndClear(
        webview: WVJBWebView,
        data: Any?,
        jt: WVJBWebView.WVJBResponseCallback,
    ) {
        // Replies "1" once reload and clearHistory return without throwing, and "0" otherwise.
        try {
            webview.reload()
            webview.clearHistory()
            jt.onResult("1")
        } catch (e: Exception) {
            jt.onResult("0")
        }
    }

    private fun handleGoAppPage(data: Any?, jt: WVJBWebView.WVJBResponseCallback) {
        Logger.info("jump page")
        FragmentStack.open("/module_flavors/jokeimage")

    }

    /**
     * 跳转到h5传入的url
     */
    private fun handlePushUri(data: Any?, jt: WVJBWebView.WVJBResponseCallback) {
        try {
            // A null data becomes the string "null", which JSONObject rejects, so it ends in the
            // catch with "0". An object without a url key also gets "0".
            JSONObject(data.toString()).let {
                if (it.has("url")) {
                    // The url passes through Uri.parse and back to a string before
                    // FragmentStack.pushUri receives it.
                    FragmentStack.pushUri(Uri.parse(it.getString("url")).toString())
                    jt.onResult("1")
                } else {
                    jt.onResult("0")
                }
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            jt.onResult("0")
        }
    }

    private fun handleUploadBase64Img(data: Any, jt: WVJBWebView.WVJBResponseCallback) {
        try {
            Log.i("WebTag", "uploadBase64Img data=$data")
            // A toast appears when decoding yields no bitmap. A decoding exception, for example
            // from malformed Base64, reaches the catch, which shows the toast and also replies
            // "0".
            val imageBitmap = decodeBase64Image(data.toString())
            imageBitmap?.let { image ->
                GalleryImageSaver.instance.saveBitmapToGallery(image, CMBaseActivity.companion.getActivity())
            } ?: Toast.makeText(CMBaseActivity.companion.getActivity(), "保存失败", Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            Toast.makeText(CMBaseActivity.companion.getActivity(), "保存失败", Toast.LENGTH_SHORT).show()
            jt.onResult("0")
        }
    }

    private fun onSafeBrowsingResult(success: Boolean?) {
    }

    /**
     * 将h5传入的文本复制到剪贴板
     */
    private fun handleCopyText(data: Any?, jt: WVJBWebView.WVJBResponseCallback) {
        try {
            JSONObject(data.toString()).let {
                if (it.has("text")) {

                    val text = it.getString("text")
                    // If there is no current activity, the cast of null to ClipboardManager
                    // throws, and the catch turns that into "0".
                    val clipboard =
                        FragmentStack.currentActivity
                            ?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

                    val textCd = ClipData.newPlainText("copyText", text)
                    clipboard.setPrimaryClip(textCd)
                    jt.onResult("1")

                } else {
                    jt.onResult("0")
                }
            }
        } catch (e: Exception) {
            jt.onResult("0")
        }

    }

    private fun handleGoBack(data: Any?, jt: WVJBWebView.WVJBResponseCallback) {
        Logger.info("h5 click goBack out")
        FragmentStack.navigateBack()
    }

    /**
     * 解码 "data:...;base64," 形式的图片数据
     */
    private fun decodeBase64Image(base64: String): Bitmap? {
        // Keeps everything after the first comma. Example: "data:image/png;base64,AAAA" decodes
        // "AAAA". With no comma, indexOf gives -1, so the whole string is decoded. BitmapFactory
        // returns null when the bytes are not an image.
        val content = base64.substring(base64.indexOf(",") + 1)
        val bytes = Base64.decode(content, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }


    /**
     * Returns true for the chooser request code even when no callback is pending, so the caller
     * can treat that code as consumed; other codes return false and change nothing. RESULT_OK
     * delivers the parsed URIs, or an empty array if parsing yields null, and any other result
     * delivers null. The field is cleared afterwards, so each callback is answered once.
     */
    fun handleActivityResult(requestCode: Int?, resultCode: Int?, data: Intent?): Boolean {
        var handled = false
        if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
            if (filePathCallback != null) {
                val result: Array<Uri>
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        result = WebChromeClient.FileChooserParams.parseResult(Activity.RESULT_OK, data) ?: arrayOf()
                        filePathCallback!!.onReceiveValue(result)
                    }

                    else -> filePathCallback!!.onReceiveValue(null)
                }
                filePathCallback = null
            }
            handled = true
        }

        return handled
    }

    private fun openImageChooser(fragment: Fragment, intent: Intent?) {
        // When the WebView supplies no intent, the picker falls back to any openable image.
        val newIntent = intent ?: Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            setType("image/*")
        }

        fragment.startActivityForResult(
            Intent.createChooser(newIntent, "Image Chooser"),
            FILE_CHOOSER_REQUEST_CODE,
        )
    }

    fun setFilePathCallback(callback: ValueCallback<Array<Uri>>?) {
        filePathCallback = callback
    }

    /**
     * Only onProgressChanged and onShowFileChooser are overridden. Other events go to the base
     * WebChromeClient, not to the wrapped client.
     */
    class FileChooserChromeClient(
        val fragment: Fragment,
        private val client: WebChromeClient,
    ) : WebChromeClient() {

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            client.onProgressChanged(view, newProgress)
        }

        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?,
        ): Boolean {
            // Returning true tells the WebView that this client has taken the callback, which
            // handleActivityResult answers later. When fileChooserParams is null, openImageChooser
            // builds its own image intent.
            setFilePathCallback(filePathCallback)
            val intent = fileChooserParams?.createIntent()
            openImageChooser(fragment, intent)
            return true
        }
    }

}
