/*
 * Runs a feedback form where the user types a suggestion and an optional mobile number, sees a
 * live character count, and submits both through a view model scoped to this fragment. onLazyLoad
 * sets things up in a fixed order: it shows or hides the record entry based on the stored login
 * token, then binds the click and text listeners, then observes the view model's success and error
 * results. A success shows a thanks toast and navigates back, while an error shows the server's
 * message or a generic one. Widgets are fetched through getCachedView, and onDestroyView empties
 * that cache.
 */
package com.android.ui.common.usercenter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.network.tools.CMApiException;
import com.android.network.user.viewmodel.CMFeedbackViewModel;
import com.app.ui.utils.CMBaseFragment;
import com.app.ui.utils.FragmentStack;
import com.app.ui.utils.SettingsStore;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mc.sxsuixt.R;

import kotlin.Lazy;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

@Route(path = "/module_king/feedback")
public final class CMFeedbackFragment extends CMBaseFragment {
    /**
     * Built on first getViewModel call: StoreProvider asks OwnerProvider for this fragment and
     * uses its ViewModelStore, so the view model is kept in this fragment's store rather than the
     * activity's.
     */
    private final Lazy viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(CMFeedbackViewModel.class), new StoreProvider(new OwnerProvider(this)), null);
    /**
     * Set by refreshRecordEntry and sent with each submission; nothing in this class sets it back
     * to false.
     */
    private boolean hasToken;
    /**
     * Only decides the counter colour; this class does not truncate the text.
     */
    private final int maxLength = 300;
    /**
     * View id to view, filled lazily by getCachedView and emptied in clearViewCache.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    private final CMFeedbackViewModel getViewModel() {
        return (CMFeedbackViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_feedback, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        refreshRecordEntry();
        bindListeners();
        observeViewModel();
    }

    // The record entry is only shown once a login token is stored.
    private final void refreshRecordEntry() {
        // A missing token reads as the default "", and an empty token leaves hasToken unchanged,
        // so the entry stays hidden.
        CharSequence token = SettingsStore.INSTANCE.getPrefs().getString("token", "");
        if (token != null) {
            if (token.length() > 0) {
                this.hasToken = true;
            }
        }
        ((TextView) getCachedView(R.id.record_entry)).setVisibility(!this.hasToken ? View.GONE : View.VISIBLE);
    }

    private final void bindListeners() {
        ((TextView) getCachedView(R.id.record_entry)).setOnClickListener(view -> onRecordEntryClick(this, view));
        ((ImageView) getCachedView(R.id.back_button)).setOnClickListener(view -> onBackClick(this, view));
        ((TextView) getCachedView(R.id.submit_button)).setOnClickListener(view -> onSubmitClick(this, view));
        ((EditText) getCachedView(R.id.edit_suggest)).addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                // Runs on every edit, so the counter and its colour always match the current text.
                CMFeedbackFragment.updateWordCountOf(CMFeedbackFragment.this);
            }
        });
    }

    private static final void onRecordEntryClick(CMFeedbackFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Opens the record list route without arguments; the remaining flags are all false.
        FragmentStack.navigate(fragment.getRouter(), "/module_king/feedback_record", null, null, false, false);
    }

    private static final void onBackClick(CMFeedbackFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.getRouter().navigateBack();
    }

    private static final void onSubmitClick(CMFeedbackFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Only a zero-length text is rejected, so whitespace-only input is still submitted.
        if (((EditText) fragment.getCachedView(R.id.edit_suggest)).getText().length() == 0) {
            Toast.makeText(fragment.requireContext(), "请填写反馈内容", Toast.LENGTH_SHORT).show();
        } else {
            fragment.submitFeedback();
        }
    }

    // Lets the text watcher reach the private word count update.
    public static final void updateWordCountOf(CMFeedbackFragment fragment) {
        fragment.updateWordCount();
    }

    /**
     * For example, 299 characters show "299/300" in dark grey, and 300 or more show "300/300" (or
     * higher) in red.
     */
    private final void updateWordCount() {
        int length = ((EditText) getCachedView(R.id.edit_suggest)).getText().toString().length();
        ((TextView) getCachedView(R.id.word_count)).setText(length + "/300");
        TextView textView = (TextView) getCachedView(R.id.word_count);
        // Red once the limit is reached.
        int color = length < this.maxLength ? Color.parseColor("#333333") : Color.RED;
        textView.setTextColor(color);
    }

    private final void observeViewModel() {
        // Both observers use the fragment as lifecycle owner, so results are delivered only while
        // the fragment is active.
        getViewModel().getSubmitResult().observe(this, result -> onSubmitSuccess(this, result));
        getViewModel().getSubmitError().observe(this, exception -> onSubmitError(this, exception));
    }

    private static final void onSubmitSuccess(CMFeedbackFragment fragment, Object result) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Toast.makeText(fragment.requireContext(), "感谢您的反馈，我们会尽快处理~", Toast.LENGTH_SHORT).show();
        fragment.getRouter().navigateBack();
    }

    private static final void onSubmitError(CMFeedbackFragment fragment, CMApiException error) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Context context = fragment.requireContext();
        // Prefers the message carried by the exception; a null message falls back to the generic
        // network notice.
        String msg = error.getMsg();
        if (msg == null) {
            msg = "网络错误，请稍后重试";
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public final void submitFeedback() {
        // Only content_other carries the typed text, and mobile is sent as typed, possibly empty;
        // the other two content fields are always empty and the type is fixed at 2.
        Map params = MapsKt.mapOf(TuplesKt.to("content_illegal", ""), TuplesKt.to("content_effect", ""), TuplesKt.to("content_other", ((EditText) getCachedView(R.id.edit_suggest)).getText().toString()), TuplesKt.to("content_type", Integer.valueOf(2)), TuplesKt.to("mobile", ((EditText) getCachedView(R.id.edit_mobile)).getText().toString()));
        getViewModel().submitFeedBack(params, this.hasToken);
    }

    /**
     * On a cache miss it searches the root view and stores only non-null hits, so an absent id or
     * missing root returns null and is retried on the next call.
     */
    public View getCachedView(int i) {
        View view = this.viewCache.get(i);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(i);
            if (view != null) {
                this.viewCache.put(i, view);
            }
        }
        return view;
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    /**
     * Zero-argument function that always returns the fragment it was given; it supplies
     * StoreProvider with its owner.
     */
    private static final class OwnerProvider extends Lambda<Fragment> implements Function0<Fragment> {
        final Fragment fragment;

        public OwnerProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final Fragment invoke() {
            return this.fragment;
        }
    }

    private static final class StoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
        final Function0 ownerProducer;

        public StoreProvider(Function0 thunkFunction) {
            super(0);
            this.ownerProducer = thunkFunction;
        }

        @Override
        public final ViewModelStore invoke() {
            // The owner is fetched again on every call and cast to ViewModelStoreOwner, which
            // Fragment implements.
            ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
            return viewModelStore;
        }
    }
}
