/*
 * A WebViewClient that decides how each navigation is handled and passes most other callbacks to
 * an optional delegate client. Both shouldOverrideUrlLoading overloads lead into handleUrl:
 * non-web schemes are sent to another installed app, URLs accepted by PendingUrlHandler open a
 * pending flow that its callback URL closes, and remaining web URLs are either left to the WebView
 * or rewritten with goindex=true, passed to the callback and loaded directly. The pending handler
 * is the only state kept between navigations. SSL errors cancel the load, and only main-frame
 * resource errors reach the delegate.
 */
package com.app.ui.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UrlWebViewClient extends WebViewClient {
    /**
     * Holder of helper methods that keep no state, reached through this static instance.
     */
    public static final UrlUtils companion = new UrlUtils(null);
    /**
     * Called with the rewritten URL before it is loaded; it is invoked without a null check, so it
     * must be non-null whenever handleInternally is false.
     */
    private Function1<? super String, Unit> adCallback;
    /**
     * Optional client that receives the forwarded page-finished, error and interception callbacks;
     * may be null.
     */
    private final WebViewClient delegate;
    /**
     * When true, ordinary web URLs are left for the WebView to load itself; when false, handleUrl
     * rewrites and loads them.
     */
    private final boolean handleInternally;
    /**
     * Pending flow started by a URL that PendingUrlHandler accepts; cleared when its callback URL
     * arrives or when any other web URL is navigated to.
     */
    private PendingUrlHandler pendingHandler;

    public static final class UrlUtils {
        private UrlUtils() {
        }

        public UrlUtils(DefaultConstructorMarker marker) {
            this();
        }

        public final boolean isIntentResolvable(String url) {
            Uri parsedUri = Uri.parse(url);
            String host = parsedUri.getHost();
            String scheme = parsedUri.getScheme();
            if (TextUtils.isEmpty(host) || TextUtils.isEmpty(scheme)) {
                return false;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, parsedUri);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            Activity activity = FragmentStack.INSTANCE.getCurrentActivity();
            Integer resolvedCount = null;
            if (activity != null) {
                PackageManager packageManager = activity.getPackageManager();
                if (packageManager != null) {
                    List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    if (list != null) {
                        resolvedCount = list.size();
                    }
                }
            }
            return resolvedCount != null && resolvedCount.intValue() > 0;
        }

        public final void logReportParams(String loadUrl) {
            Uri u = Uri.parse(loadUrl);
            // Opaque URIs are rejected first because Uri.getQueryParameter throws on them.
            if (u == null || !u.isHierarchical()) {
                return;
            }
            String report = u.getQueryParameter("report");
            if (report == null || report.length() == 0) {
                return;
            }
            // A report value of 0, an empty one or none at all means no report was asked for.
            if ("0".equals(report)) {
                return;
            }
            // Collects the query parameters when the url asks for a report
            Map linkedHashMap = new LinkedHashMap();
            Iterable<String> queryParameterNames = u.getQueryParameterNames();
            if (queryParameterNames != null) {
                Iterator<String> it = queryParameterNames.iterator();
                while (it.hasNext()) {
                    String key = it.next();
                    if (key != null) {
                        String value = u.getQueryParameter(key);
                        // Parameters whose value is null are left out.
                        if (value == null) {
                            continue;
                        } else {
                            linkedHashMap.put(key, value);
                        }
                    }
                }
            }
        }

        public final String appendGoIndex(String url) {
            if (url.indexOf("goindex=true") > 0) {
                return url;
            }
            return url + (url.indexOf("?") > 0 ? "&goindex=true" : "?goindex=true");
        }

        /**
         * Only non-web schemes are launched; http, https, ftp and rtsp URLs are ignored, as are
         * URIs lacking a host or scheme. Any failure to start an activity is swallowed.
         */
        public final void openExternalUrl(String url) {
            try {
                if (!url.startsWith("http")
                        && !url.startsWith("https")
                        && !url.startsWith("ftp")
                        && !url.startsWith("rtsp")) {
                    Uri parsedUri = Uri.parse(url);
                    String host = parsedUri.getHost();
                    String scheme = parsedUri.getScheme();
                    if (!TextUtils.isEmpty(host) && !TextUtils.isEmpty(scheme)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, parsedUri);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        // Clearing component and selector leaves resolution to the action,
                        // category and data alone, so the URL cannot name a specific component.
                        intent.setComponent(null);
                        intent.setSelector(null);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Activity activity = FragmentStack.INSTANCE.getCurrentActivity();
                        if (activity != null) {
                            activity.startActivity(intent);
                        }
                    }
                }
            } catch (Exception unused) {
            }
        }
    }

    public UrlWebViewClient(WebViewClient delegate, boolean handleInternally, Function1<? super String, Unit> adcallback) {
        this.delegate = delegate;
        this.handleInternally = handleInternally;
        this.adCallback = adcallback;
    }

    /**
     * Returns true when the WebView must not load the URL itself. Empty, null and unparsable URLs
     * are blocked. Non-web URLs go to another app when one can open them and are always blocked.
     * Web URLs may start or finish the pending flow; the rest are either left to the WebView or
     * rewritten and loaded here.
     */
    private final boolean handleUrl(String url, WebView view) {
        Uri uri;
        boolean handled;
        if (url == null || url.length() == 0) {
            return true;
        }
        try {
            uri = Uri.parse(url);
        } catch (Exception e) {
            e.printStackTrace();
            uri = null;
        }
        if (uri == null) {
            return true;
        }
        // URLUtil.isNetworkUrl accepts only http and https, so every other scheme takes this
        // branch.
        if (!URLUtil.isNetworkUrl(url)) {
            PendingUrlHandler pendingUrlHandler = this.pendingHandler;
            if (pendingUrlHandler != null) {
                // During a pending flow, an external scheme that nothing can open shows a toast
                // instead of failing silently.
                if (pendingUrlHandler.isExternalScheme(url)) {
                    if (companion.isIntentResolvable(url)) {
                        companion.openExternalUrl(url);
                    } else {
                        Toast.makeText(BaseApplication.accessor.getApp(), "您未安装微信，请先安装微信~", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }
            }
            // Outside a pending flow, a scheme that nothing can open is dropped without notice.
            try {
                if (companion.isIntentResolvable(url)) {
                    companion.openExternalUrl(url);
                }
            } catch (Exception e2) {
            }
            return true;
        }
        // A start URL replaces any earlier pending flow; handleStart's result decides whether the
        // WebView still loads it.
        if (PendingUrlHandler.companion.shouldHandle(url)) {
            this.pendingHandler = new PendingUrlHandler();
            return this.pendingHandler.handleStart(url);
        }
        PendingUrlHandler pendingUrlHandler = this.pendingHandler;
        if (pendingUrlHandler != null) {
            // A matching callback finishes the flow, and its result becomes the return value; the
            // handler is cleared so later URLs are treated normally.
            if (pendingUrlHandler.isCallbackUrl(url)) {
                boolean result = pendingUrlHandler.complete();
                this.pendingHandler = null;
                return result;
            }
            // Any other web URL abandons the pending flow.
            this.pendingHandler = null;
        }
        if (this.handleInternally) {
            handled = false;
        } else {
            String pageUrl = companion.appendGoIndex(url);
            companion.logReportParams(pageUrl);
            this.adCallback.invoke(pageUrl);
            if (view != null) {
                view.loadUrl(pageUrl);
            }
            handled = true;
        }
        return handled;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        WebViewClient webViewClient = this.delegate;
        if (webViewClient != null) {
            webViewClient.onPageFinished(view, url);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // From API 23 the default WebResourceRequest overload, called through super in the newer
        // override, sends main-frame errors to this method, so forwarding here too would report
        // them twice.
        if (Build.VERSION.SDK_INT >= 23) {
            return;
        }
        WebViewClient webViewClient = this.delegate;
        if (webViewClient != null) {
            webViewClient.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Every certificate error cancels the load; neither the delegate nor the user is asked.
        if (handler != null) {
            handler.cancel();
        }
    }

    @Override
    @RequiresApi(23)
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Only main-frame failures are forwarded; errors from images, scripts and other
        // subresources stop here.
        if (request != null && request.isForMainFrame()) {
            WebViewClient webViewClient = this.delegate;
            if (webViewClient != null) {
                webViewClient.onReceivedError(view, request, error);
            }
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        WebResourceResponse response;
        WebViewClient webViewClient = this.delegate;
        // The delegate's response wins; a null one falls back to super, which returns null, so the
        // WebView fetches the resource as usual.
        if (webViewClient != null) {
            response = webViewClient.shouldInterceptRequest(view, request);
        } else {
            response = null;
        }
        if (response == null) {
            return super.shouldInterceptRequest(view, request);
        }
        return response;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url;
        // A missing request or URL reaches handleUrl as null, which blocks the load.
        if (request != null) {
            Uri uri = request.getUrl();
            if (uri != null) {
                url = uri.toString();
                Log.e("wvjbtest", "shouldOverrideUrlLoading-WebResourceRequest-url:" + url);
                return handleUrl(url, view);
            }
        }
        url = null;
        Log.e("wvjbtest", "shouldOverrideUrlLoading-WebResourceRequest-url:" + url);
        return handleUrl(url, view);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Older form of the callback; both overloads end in handleUrl, so they behave the same.
        Log.e("wvjbtest", "shouldOverrideUrlLoading-url:" + url);
        return handleUrl(url, view);
    }
}
