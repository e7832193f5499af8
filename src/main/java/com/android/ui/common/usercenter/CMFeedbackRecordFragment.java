/*
 * Shows the user's feedback records, loaded through a view model, and opens a detail route when a
 * row is tapped. onLazyLoad sets up the RecyclerView and back button, registers LiveData
 * observers, then asks the view model to load. Records arrive through the observer, are stored in
 * recordList and handed to the adapter, while load errors become a toast. recordList is the state
 * shared between the load callback and the click handler, so a tap indexes the last delivered
 * list. Views are looked up through a per-id cache that is emptied when the view is destroyed.
 */
package com.android.ui.common.usercenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.network.tools.CMApiException;
import com.android.network.user.model.CMFeedbackRecordListModel;
import com.android.network.user.model.CMFeedbackRecordModel;
import com.android.network.user.viewmodel.CMFeedbackViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.app.ui.utils.CMBaseFragment;
import com.app.ui.utils.FragmentStack;
import com.app.ui.utils.DateFormatter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import app.ui.ui.res.LayoutIds;
import app.ui.ui.res.ViewIds;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

@Route(path = "/module_king/feedback_record")
public final class CMFeedbackRecordFragment extends CMBaseFragment {
    /**
     * Replaced as a whole, never appended to, by each delivered result; the click handler reads
     * rows from it by adapter position.
     */
    private ArrayList<CMFeedbackRecordModel> recordList = new ArrayList<>();
    private final Lazy adapterLazy = LazyKt.lazy(new Function0<CMFeedbackRecordAdapter>() {
        public final CMFeedbackRecordAdapter invoke() {
            return new CMFeedbackRecordAdapter();
        }
    });
    /**
     * Created on first getViewModel call and scoped to this fragment's own ViewModelStore, which
     * FragmentProvider and ViewModelStoreProvider supply; with no factory producer given, the
     * default factory builds it.
     */
    private final Lazy viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(CMFeedbackViewModel.class), new ViewModelStoreProvider(new FragmentProvider(this)), null);
    /**
     * Keyed by view id; entries belong to the current view hierarchy only.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    private final CMFeedbackRecordAdapter getAdapter() {
        return (CMFeedbackRecordAdapter) this.adapterLazy.getValue();
    }

    private final CMFeedbackViewModel getViewModel() {
        return (CMFeedbackViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache drops views of the destroyed hierarchy, so a recreated view is
        // searched afresh instead of being served the old views.
        clearViewCache();
    }

    /**
     * Binds one record per row: the content_other text into one cell and the creation time,
     * formatted as date and time, into the other.
     */
    public final class CMFeedbackRecordAdapter extends BaseQuickAdapter<CMFeedbackRecordModel, BaseViewHolder> {
        public CMFeedbackRecordAdapter() {
            super(LayoutIds.rowLayout);
        }

        @Override
        protected void convert(BaseViewHolder holder, CMFeedbackRecordModel item) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            Intrinsics.checkNotNullParameter(item, "item");
            ((TextView) holder.getView(ViewIds.dateCell)).setText(item.getContent_other());
            // The timestamp is in seconds; the formatter expects milliseconds.
            ((TextView) holder.getView(ViewIds.tabLayout)).setText(DateFormatter.INSTANCE.format(item.getCreated_at_stamp() * 1000, "yyyy-MM-dd HH:mm:ss"));
        }
    }

    private final void initRecyclerView() {
        // findCachedView returns null when the view is not created yet, so this runs only from
        // onLazyLoad, after the view exists; a null here would fail on the next call.
        RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.weekRow);
        recyclerView.setAdapter(getAdapter());
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        getAdapter().setOnItemClickListener((adapter, view, position) -> onRecordItemClick(this, adapter, view, position));
    }

    private final void fetchRecords() {
        // The result arrives asynchronously through the observers that onLazyLoad registers before
        // calling this.
        getViewModel().getFeedBackList();
    }

    /**
     * The position is read from recordList, not from the adapter, so both must agree; the record is
     * passed under the key "recordModel".
     */
    private static final void onRecordItemClick(CMFeedbackRecordFragment fragment, BaseQuickAdapter adapter, View view, int position) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(view, "view");
        // For a tap on row 2, recordList.get(2) is sent to the detail route as its only argument.
        FragmentStack.navigate(fragment.getRouter(), "/module_king/feedback_record_detail", MapsKt.mapOf(TuplesKt.to("recordModel", fragment.recordList.get(position))), null, false, false);
    }

    private final void initListeners() {
        ((ImageView) findCachedView(ViewIds.imageView)).setOnClickListener(view -> onBackClick(this, view));
    }

    private static final void onBackClick(CMFeedbackRecordFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.getRouter().navigateBack();
    }

    private final void observeViewModel() {
        // Records and errors come through two separate LiveData streams, both observed with the
        // fragment as lifecycle owner.
        getViewModel().getRecordList().observe(this, model -> onRecordListLoaded(this, model));
        getViewModel().getListError().observe(this, error -> onLoadError(this, error));
    }

    /**
     * recordList and the adapter both take each result; the empty placeholder shows only when it
     * has no records.
     */
    private static final void onRecordListLoaded(CMFeedbackRecordFragment fragment, CMFeedbackRecordListModel model) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ArrayList<CMFeedbackRecordModel> list = model.getList();
        fragment.recordList = list;
        ((LinearLayout) fragment.findCachedView(ViewIds.recyclerList)).setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
        fragment.getAdapter().setList(fragment.recordList);
    }

    private static final void onLoadError(CMFeedbackRecordFragment fragment, CMApiException error) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // A null message falls back to a fixed network-error text.
        String msg = error.getMsg();
        if (msg == null) {
            msg = "网络错误，请返回重试";
        }
        Toast.makeText(fragment.requireContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(LayoutIds.popupLayout, container, false);
    }

    @Override
    public void onLazyLoad() {
        // The list and back button need the inflated view; observers are registered before the
        // fetch so its result has a receiver.
        super.onLazyLoad();
        initRecyclerView();
        initListeners();
        observeViewModel();
        fetchRecords();
    }

    // Looks up a view by id, caching the result.
    public View findCachedView(int i) {
        // Returns null when the fragment has no view or the id is not found; misses are not
        // stored, so a later call searches again. For example, the first lookup of an id searches
        // the root view and stores the hit, and the second returns the stored view.
        Map<Integer, View> map = this.viewCache;
        Integer key = Integer.valueOf(i);
        View view = map.get(key);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                view = null;
            } else {
                view = rootView.findViewById(i);
                if (view != null) {
                    map.put(key, view);
                }
            }
        }
        return view;
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    /**
     * Supplies this fragment as the owner whose ViewModelStore holds the view model; Lambda is
     * given arity 0.
     */
    private static final class FragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {
        final Fragment fragment;

        public FragmentProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final Fragment invoke() {
            return this.fragment;
        }
    }

    /**
     * Asks the owner producer for the owner on every call, casts it to ViewModelStoreOwner and
     * returns its store; the not-null check throws if that store is null.
     */
    private static final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
        final Function0 ownerProducer;

        public ViewModelStoreProvider(Function0 ownerProducer) {
            super(0);
            this.ownerProducer = ownerProducer;
        }

        @Override
        public final ViewModelStore invoke() {
            ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
            return viewModelStore;
        }
    }
}
