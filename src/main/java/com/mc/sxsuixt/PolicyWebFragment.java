/*
 * Shows a web page in a WebView whose address arrives in the fragment's url field, with a toolbar
 * whose navigation button goes back through the router. Views are fetched through findCachedView,
 * which stores each found view in viewCache by id. onViewCreated runs setupViews once the view
 * hierarchy exists, and onDestroyView clears the cache so views from a destroyed hierarchy are not
 * handed out again. Links followed inside the page are handled by PolicyWebViewClient.
 */
package com.mc.sxsuixt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.Keep;
import androidx.appcompat.widget.Toolbar;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.ui.utils.CMBaseFragment;

import java.util.LinkedHashMap;
import java.util.Map;

@Route(
    path = "/module_mine/index/secrets"
)
public final class PolicyWebFragment
    extends CMBaseFragment {

    @Keep
    @Autowired
    public String url = "";
    /**
     * Maps view id to the view found under it; valid only for the current view hierarchy.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    private final void setupViews() {
        // A layout without a toolbar yields null here, and the listener is then skipped.
        Toolbar bar = (Toolbar) this.findCachedView(ViewIds.toolbarId);
        if (bar != null) {
            bar.setNavigationOnClickListener((v) -> {
                onNavigationClick(this, v);
            });
        }

        WebView webview = (WebView) this.findCachedView(ViewIds.webViewId);
        webview.loadUrl(this.url);
        webview.setWebViewClient(new PolicyWebViewClient());
    }

    private static void onNavigationClick(PolicyWebFragment fragment, View view) {
        // Closes this page by navigating back through the router instead of finishing the
        // activity.
        fragment.getRouter().navigateBack();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment system attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_secrets, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this, a recreated view would get views from the old hierarchy out of the cache.
        this.clearViewCache();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs here rather than in onCreateView because findCachedView needs getView() to return
        // the inflated root.
        this.setupViews();
    }

    // Looks a view up once and keeps it for later calls.
    public View findCachedView(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        View found;
        // Only hits are cached. A lookup that returns null, or one made before the view exists, is
        // retried on the next call with the same id.
        if (view == null) {
            View root = this.getView();
            if (root != null) {
                found = root.findViewById(id);
            } else {
                found = null;
            }

            if (found != null) {
                view = found;
                cache.put(id, found);
            } else {
                view = null;
            }
        }

        return view;
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }
}
