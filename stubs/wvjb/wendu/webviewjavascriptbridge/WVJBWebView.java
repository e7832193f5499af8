// Stand-in for the WVJBWebView library (wendu.webviewjavascriptbridge, not served by a registry): a WebView with a JS bridge.
package wendu.webviewjavascriptbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A WebView whose page and app call each other's handlers by name. The page calls
 * {@code WVJBInterface.send(handlerName, data, callbackId)}; the app's answer comes back as
 * {@code WVJBBridge._reply(callbackId, data)}. The app calls the page with
 * {@code WVJBBridge._call(handlerName, data, callbackId)}, and the page answers with
 * {@code WVJBInterface.reply(callbackId, data)}. Data travels as the text the sender gave.
 */
public class WVJBWebView extends WebView {
    /** Name of the app's object in the page. */
    public static final String INTERFACE = "WVJBInterface";

    public interface WVJBResponseCallback {
        void onResult(Object data);
    }

    public interface WVJBHandler {
        void handler(Object data, WVJBResponseCallback callback);
    }

    private final Map<String, WVJBHandler> handlers = new HashMap<>();
    private final Map<String, WVJBResponseCallback> callbacks = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private int nextCallbackId;

    public WVJBWebView(Context context) {
        this(context, null);
    }

    public WVJBWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), INTERFACE);
    }

    public void registerHandler(String handlerName, WVJBHandler handler) {
        handlers.put(handlerName, handler);
    }

    /** Calls the page's handler; its answer reaches {@code callback} (may be null). */
    public void callHandler(String handlerName, Object data, WVJBResponseCallback callback) {
        String callbackId = "native_" + (++nextCallbackId);
        if (callback != null) {
            callbacks.put(callbackId, callback);
        }
        evaluateJavascript("WVJBBridge._call(" + JSONObject.quote(handlerName) + ", "
                + JSONObject.quote(data == null ? "" : data.toString()) + ", "
                + JSONObject.quote(callbackId) + ")", null);
    }

    /** The object the page sees as {@link #INTERFACE}; the page calls it off the main thread. */
    public final class Bridge {
        @JavascriptInterface
        public void send(String handlerName, String data, String callbackId) {
            main.post(() -> {
                WVJBHandler handler = handlers.get(handlerName);
                if (handler == null) {
                    return;
                }
                handler.handler(data, result -> evaluateJavascript("WVJBBridge._reply("
                        + JSONObject.quote(callbackId) + ", "
                        + JSONObject.quote(result == null ? "" : result.toString()) + ")", null));
            });
        }

        @JavascriptInterface
        public void reply(String callbackId, String data) {
            main.post(() -> {
                WVJBResponseCallback callback = callbacks.remove(callbackId);
                if (callback != null) {
                    callback.onResult(data);
                }
            });
        }
    }
}
