package com.app.ui.utils;

import android.net.Uri;

/**
 * One WeChat H5 payment in the web page: it starts at the pay entry page, leaves for the WeChat
 * app ({@code weixin://}) and comes back at the entry's {@code redirect_url}.
 */
public final class PendingUrlHandler {
    public static final Companion companion = new Companion();
    private static final String PAY_ENTRY = "https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb";
    private String callbackUrl;

    public static final class Companion {
        private Companion() {
        }

        /** True for the pay entry page. */
        public boolean shouldHandle(String url) {
            return url != null && url.startsWith(PAY_ENTRY);
        }
    }

    public boolean isExternalScheme(String url) {
        return url != null && url.startsWith("weixin://");
    }

    /** Remembers where the payment returns to; false: the web page loads the entry itself. */
    public boolean handleStart(String url) {
        // Null when the entry has no redirect_url; in that case no address counts as the return
        // page.
        callbackUrl = Uri.parse(url).getQueryParameter("redirect_url");
        return false;
    }

    public boolean isCallbackUrl(String url) {
        // A prefix match, so the return page still counts when extra query parameters follow.
        return callbackUrl != null && url != null && url.startsWith(callbackUrl);
    }

    /** Ends the payment; false: the web page loads the return page itself. */
    public boolean complete() {
        // Cleared so that later pages under the same address are not taken for a return.
        callbackUrl = null;
        return false;
    }
}
