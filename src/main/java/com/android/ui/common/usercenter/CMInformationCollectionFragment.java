/*
 * Shows a list of information-collection entries passed in through routing arguments and opens a
 * detail route for the tapped entry, first sending the user to login when that entry requires it.
 * onLazyLoad binds the list, wires the back button and subscribes to an update event. Each update
 * copies a detail list onto every entry whose title matches, then rebinds the adapter.
 * informationCollectionList is the state shared by binding, clicks and updates. Views are looked
 * up through an id cache that is emptied in onDestroyView.
 */
package com.android.ui.common.usercenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.model.CMInformationCollectionModel;
import com.android.utils.InformationUpdateEvent;
import com.android.utils.JumpLoginEvent;
import com.android.utils.UserUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.app.ui.utils.CMBaseFragment;
import com.app.ui.utils.FragmentStack;

import java.util.ArrayList;
import java.util.Iterator;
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

@Route(path = "/module_king/information_collection")
public final class CMInformationCollectionFragment extends CMBaseFragment {
    /**
     * Filled by the generated injector from the arguments key of the same name, which replaces
     * this initial empty list.
     */
    @Autowired
    public ArrayList<CMInformationCollectionModel> informationCollectionList = new ArrayList<>();
    private final Lazy adapterLazy = LazyKt.lazy(new Function0<CMInformationCollectionAdapter>() {
        public final CMInformationCollectionAdapter invoke() {
            return new CMInformationCollectionAdapter();
        }
    });
    /**
     * Keyed by view id; valid only for the current view hierarchy, hence cleared when the view is
     * destroyed.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    private final CMInformationCollectionAdapter getAdapter() {
        return (CMInformationCollectionAdapter) this.adapterLazy.getValue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Binds one row per entry, showing only its title.
     */
    public final class CMInformationCollectionAdapter extends BaseQuickAdapter<CMInformationCollectionModel, BaseViewHolder> {
        public CMInformationCollectionAdapter() {
            super(LayoutIds.dayLayout);
        }

        @Override
        protected void convert(BaseViewHolder holder, CMInformationCollectionModel item) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            Intrinsics.checkNotNullParameter(item, "item");
            ((TextView) holder.getView(ViewIds.headerTitle)).setText(item.getTitle());
        }
    }

    private final void initRecyclerView() {
        RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.weekdayLabel);
        recyclerView.setAdapter(getAdapter());
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The adapter receives the list once here; later changes reach it through
        // onInformationUpdated.
        getAdapter().setList(this.informationCollectionList);
        getAdapter().setOnItemClickListener((adapter, view, position) -> onInformationItemClick(this, adapter, view, position));
    }

    /**
     * The position is read from informationCollectionList directly, so it must match the adapter
     * order.
     */
    private static final void onInformationItemClick(CMInformationCollectionFragment fragment, BaseQuickAdapter adapter, View view, int position) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(view, "view");
        CMInformationCollectionModel model = fragment.informationCollectionList.get(position);
        Intrinsics.checkNotNullExpressionValue(model, "informationCollectionList[position]");
        // Entries that require login send the user to the login screen first.
        if (!model.getCheckLogin() || UserUtils.Session.isLoggedIn()) {
            // Sends the entry's title, detail list and no-data text under three keys; for example,
            // tapping row 1 forwards those three values of informationCollectionList.get(1).
            FragmentStack.navigate(fragment.getRouter(), "/module_king/information_detail", MapsKt.mapOf(TuplesKt.to("titleStr", model.getTitle()), TuplesKt.to("informationDetailList", model.getDetailList()), TuplesKt.to("noDataStr", model.getNoDataStr())), null, false, false);
            return;
        }
        // Posts 0 to the login event; in this case the handler does not open the detail route.
        JumpLoginEvent.postValue(0);
    }

    private final void initListeners() {
        ((ImageView) findCachedView(ViewIds.imageView)).setOnClickListener(view -> onBackClick(this, view));
        // Update events are observed with the fragment as lifecycle owner.
        InformationUpdateEvent.observe(this, model -> onInformationUpdated(this, model));
    }

    private static final void onBackClick(CMInformationCollectionFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.getRouter().navigateBack();
    }

    private static final void onInformationUpdated(CMInformationCollectionFragment fragment, CMInformationCollectionModel model) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Entries are matched by title alone. With titles A and B, an update titled B replaces B's
        // detail list; every entry sharing that title is updated, and with no match nothing
        // changes but the list is still rebound.
        Iterator<CMInformationCollectionModel> it = fragment.informationCollectionList.iterator();
        while (it.hasNext()) {
            CMInformationCollectionModel entry = it.next();
            if (Intrinsics.areEqual(entry.getTitle(), model.getTitle())) {
                entry.setDetailList(model.getDetailList());
            }
        }
        // The same list object is handed back; notifyDataSetChanged then makes every visible row
        // rebind.
        fragment.getAdapter().setList(fragment.informationCollectionList);
        fragment.getAdapter().notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(LayoutIds.calendarLayout, container, false);
    }

    @Override
    public void onLazyLoad() {
        // Both steps need the inflated view, so they run here rather than at creation.
        super.onLazyLoad();
        initRecyclerView();
        initListeners();
    }

    // Looks up a view by id, caching the result.
    public View findCachedView(int i) {
        // Returns null when the fragment has no view or the id is not found; misses are not
        // stored, so a later call searches again, while a hit is returned from the map on every
        // later call.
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
}
