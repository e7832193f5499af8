/*
 * Loads every URL the page navigates to back into the same WebView, returning true from both the
 * request-based and the string-based override so the WebView does not handle the navigation
 * itself.
 */
package com.mc.sxsuixt;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

// Keeps every followed link inside the same WebView.
public final class PolicyWebViewClient
    extends WebViewClient {

    PolicyWebViewClient() {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (view != null) {
            // String.valueOf turns the request's Uri into its text form before loading.
            view.loadUrl(String.valueOf(request == null ? null : request.getUrl()));
        }

        return true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
