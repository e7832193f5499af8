package app.config.core.core.core.common;

/**
 * Start addresses of the two H5 web pages; a run may point them elsewhere with the system
 * properties {@code webview1.url} and {@code webview2.url} (empty: the page's {@code url} argument).
 */
public final class UrlConfig {
    private UrlConfig() {
    }

    public static String getWebview1Url() {
        // The property is read on every call, so a value set at run time takes effect on the next
        // lookup.
        return System.getProperty("webview1.url", "https://h5.app.example/index.html");
    }

    public static String getWebview2Url() {
        return System.getProperty("webview2.url", "https://h5.app.example/discover.html");
    }
}
