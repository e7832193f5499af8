/*
 * Backs the "me" screen: the layout is inflated in onCreateView, but click handlers are attached
 * only in onLazyLoad, so the buttons stay inert until that hook runs. Each button forwards to a
 * static handler that receives the fragment explicitly and either shows the contact dialog or
 * navigates through the fragment's router, passing an agreement URL where needed. The view model
 * is created lazily on first use and asked to load data in onLazyLoad and again on every onResume.
 */
package com.mc.sxsuixt.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mc.sxsuixt.databinding.MeFragmentBinding;
import com.mc.sxsuixt.ui.dialog.SxsxContactDialog;
import com.mc.sxsuixt.viewmodel.SxsxMeViewModel;
import com.app.ui.utils.CMBaseFragment;
import com.app.ui.utils.FragmentStack;
import com.common.agreement.ui.kit.config.AgreementUrls;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

/**
 * 我的 Fragment
 */
@Route(path = "/module_pure/me")
public final class SxsxMeFragment extends CMBaseFragment {
    /**
     * Assigned in onCreateView and null before it, so anything that dereferences it must run after
     * the view is created.
     */
    private MeFragmentBinding binding;
    /**
     * Built once per fragment instance on first getValue; the provider is scoped to this fragment
     * and uses NewInstanceFactory, so SxsxMeViewModel must have a public no-argument constructor.
     */
    private final Lazy viewModel = LazyKt.lazy(new Function0<SxsxMeViewModel>() {
        @Override
        public final SxsxMeViewModel invoke() {
            return new ViewModelProvider(SxsxMeFragment.this, new ViewModelProvider.NewInstanceFactory()).get(SxsxMeViewModel.class);
        }
    });
    /**
     * Emptied by clearViewCache whenever the view is destroyed.
     */
    public Map<Integer, View> findViewCache = new LinkedHashMap<>();

    /**
     * Dereferences binding, so it must only run after onCreateView, which onLazyLoad guarantees
     * here.
     */
    private final void setupListeners() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SxsxMeFragment.onEmptyViewClick(view);
            }
        };
        this.binding.emptyView.setOnClickListener(onClickListener);
        this.binding.contactButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SxsxMeFragment.onContactClick(SxsxMeFragment.this, view);
            }
        });
        // The contact label gets a fixed string each time listeners are set up, rather than a
        // value from the view model.
        this.binding.emailText.setText("contact@mail.example");
        this.binding.secretsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SxsxMeFragment.onSecretsClick(SxsxMeFragment.this, view);
            }
        });
        this.binding.privacyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SxsxMeFragment.onPrivacyClick(SxsxMeFragment.this, view);
            }
        });
        this.binding.feedbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SxsxMeFragment.onFeedbackClick(SxsxMeFragment.this, view);
            }
        });
        this.binding.aboutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SxsxMeFragment.onAboutClick(SxsxMeFragment.this, view);
            }
        });
    }

    // Clicks on the empty view are swallowed.
    private static final void onEmptyViewClick(View view) {
    }

    /**
     * requireActivity throws if the fragment is detached; a click can only arrive while its view
     * is attached.
     */
    private static final void onContactClick(SxsxMeFragment fragment, View view) {
        SxsxContactDialog.Companion companion = SxsxContactDialog.Companion;
        companion.show(fragment.requireActivity());
    }

    private static final void onSecretsClick(SxsxMeFragment fragment, View view) {
        // The agreement URL is read at click time, so the page gets whatever getFirstLinkUrl
        // returns at that moment.
        FragmentStack navigationManager = fragment.getRouter();
        String SECRETS_PATH = "/module_mine/index/secrets";
        // Secrets and privacy both route to the same page and differ only in the "url" argument.
        FragmentStack.navigate(navigationManager, SECRETS_PATH,
                MapsKt.mapOf(TuplesKt.to("url", AgreementUrls.INSTANCE.getFirstLinkUrl())),
                null, false, false);
    }

    /**
     * Same route as onSecretsClick, but the "url" argument comes from getSecondLinkUrl.
     */
    private static final void onPrivacyClick(SxsxMeFragment fragment, View view) {
        FragmentStack navigationManager = fragment.getRouter();
        String SECRETS_PATH = "/module_mine/index/secrets";
        FragmentStack.navigate(navigationManager, SECRETS_PATH,
                MapsKt.mapOf(TuplesKt.to("url", AgreementUrls.INSTANCE.getSecondLinkUrl())),
                null, false, false);
    }

    /**
     * Opens the feedback route with no arguments, using the same trailing null and false options
     * as the other navigations here.
     */
    private static final void onFeedbackClick(SxsxMeFragment fragment, View view) {
        FragmentStack.navigate(fragment.getRouter(), "/module_king/feedback", null, null, false, false);
    }

    /**
     * Opens the about route with no arguments.
     */
    private static final void onAboutClick(SxsxMeFragment fragment, View view) {
        FragmentStack.navigate(fragment.getRouter(), "/module_mine/index/about", null, null, false, false);
    }

    /**
     * The first call triggers the lazy creation in the viewModel field; later calls return that
     * same instance.
     */
    private final SxsxMeViewModel getViewModel() {
        return (SxsxMeViewModel) this.viewModel.getValue();
    }

    private final void initHook() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MeFragmentBinding binding = MeFragmentBinding.inflate(inflater, container, false);
        this.binding = binding;
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment resumes, in addition to the load done in onLazyLoad, so
        // returning from a pushed page refreshes the data.
        getViewModel().loadData();
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        // Listeners are attached before the hook and the initial load, all after the binding
        // exists.
        setupListeners();
        initHook();
        getViewModel().loadData();
    }

    @Override
    public void clearViewCache() {
        this.findViewCache.clear();
    }
}
