/*
 * Shows the stored records in a vertical list, or an empty layout when there are none.
 * onCreateView inflates the layout and keeps it in binding. onLazyLoad then wires the toolbar and
 * the RecyclerView, and fills the list from RecordStore. Every binding access throws while binding
 * is unset, so onLazyLoad must run after onCreateView. The adapter is created on the first
 * getAdapter call and reused after that.
 */
package com.mc.sxsuixt.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mc.sxsuixt.adapter.SxsxRecordAdapter;
import com.mc.sxsuixt.data.SxsxRecordEntity;
import com.mc.sxsuixt.databinding.FragmentRecordBinding;
import com.mc.sxsuixt.records.RecordStore;
import com.app.ui.utils.CMBaseFragment;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.LazyKt;

@Route(path = "/module_flavors/record")
public final class SxsxRecordFragment extends CMBaseFragment {

    private FragmentRecordBinding binding;

    /**
     * Kotlin lazy runs RecordAdapterFactory once, on the first getValue, and caches the result, so
     * setupViews and loadRecords share the same adapter.
     */
    private final Lazy adapter = LazyKt.lazy(RecordAdapterFactory.INSTANCE);

    /**
     * Emptied through clearViewCache each time the view is destroyed.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    private final SxsxRecordAdapter getAdapter() {
        return (SxsxRecordAdapter) adapter.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself; attaching here as well would add it twice.
        FragmentRecordBinding binding = FragmentRecordBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "binding");
        this.binding = binding;
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        // setupViews runs first so the adapter is already attached to the RecyclerView when
        // loadRecords hands it data.
        setupViews();
        loadRecords();
    }

    private final void setupViews() {
        FragmentRecordBinding binding = this.binding;
        // A null binding means onCreateView has not run; the Kotlin helper throws
        // UninitializedPropertyAccessException naming "binding", so the following throw is never
        // reached.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.toolbar.setNavigationOnClickListener(v -> onNavigationClick(this, v));
        FragmentRecordBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // LinearLayoutManager with only a context lays rows out vertically.
        binding2.recordsRecycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        FragmentRecordBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding3.recordsRecycler.setAdapter(getAdapter());
    }

    private final void loadRecords() {
        List<SxsxRecordEntity> records = RecordStore.instance.getRecords();
        // The record count picks which view is shown. With 0 records the list is hidden and
        // emptyLayout is shown, and the adapter is not touched, so it keeps any earlier data. With
        // 3 records the list is shown, emptyLayout is hidden, and the adapter receives those 3
        // items.
        if (records.isEmpty()) {
            FragmentRecordBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.recordsRecycler.setVisibility(View.GONE);
            FragmentRecordBinding binding2 = this.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding2.emptyLayout.setVisibility(View.VISIBLE);
        } else {
            FragmentRecordBinding binding3 = this.binding;
            if (binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding3.recordsRecycler.setVisibility(View.VISIBLE);
            FragmentRecordBinding binding4 = this.binding;
            if (binding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding4.emptyLayout.setVisibility(View.GONE);
            // The records are passed through toMutableList before reaching the adapter rather than
            // handing over the store's list directly.
            getAdapter().setList(CollectionsKt.toMutableList(records));
        }
    }

    /**
     * Back is delegated to the hosting activity; getActivity returns null once the fragment is
     * detached, and then the click does nothing.
     */
    private static final void onNavigationClick(SxsxRecordFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    @Override
    public void clearViewCache() {
        viewCache.clear();
    }
}
