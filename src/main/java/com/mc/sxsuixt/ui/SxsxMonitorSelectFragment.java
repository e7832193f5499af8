/*
 * Lets the user pick a monitoring location from a fixed list of seven entries shown in a
 * two-column grid, then opens the quick-cast route with that location's name and background
 * drawable. selectedIndex is the shared state: the adapter reads it while binding each cell to
 * show the selection marker, the item click handler updates it and refreshes the old and new
 * cells, and the start button reads it to choose what to send. The recycler and listeners are set
 * up in onLazyLoad, after onCreateView has created the binding.
 */
package com.mc.sxsuixt.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mc.sxsuixt.R;
import com.mc.sxsuixt.databinding.MonitorSelectFragmentBinding;
import com.app.ui.utils.CMBaseFragment;
import com.app.ui.utils.FragmentStack;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * 监控位置选择 Fragment
 */
@Route(path = "/module_flavors/monitor_select")
public final class SxsxMonitorSelectFragment extends CMBaseFragment {
    private MonitorSelectFragmentBinding binding;
    /**
     * The order here is the grid order: the same list is handed to the adapter, so a grid position
     * is also an index into this list.
     */
    private final List<LocationItem> locations = CollectionsKt.listOf(
            new LocationItem("门口", R.drawable.bg_location_doorway),
            new LocationItem("客厅", R.drawable.bg_location_living_room),
            new LocationItem("卧室", R.drawable.bg_location_bedroom),
            new LocationItem("儿童房", R.drawable.bg_location_kids_room),
            new LocationItem("厨房", R.drawable.bg_location_kitchen),
            new LocationItem("宠物房", R.drawable.bg_location_pet_room),
            new LocationItem("其他", R.drawable.bg_location_other));
    /**
     * Starts at 0, so the first location is selected and marked before any tap, and the start
     * button works without a selection being made.
     */
    private int selectedIndex;
    /**
     * Created on first use and reused afterwards, so setupRecycler and setupListeners operate on
     * the same adapter.
     */
    private final Lazy adapter = LazyKt.lazy(new Function0<MonitorLocationAdapter>() {
        @Override
        public final MonitorLocationAdapter invoke() {
            return new MonitorLocationAdapter();
        }
    });
    public Map<Integer, View> findViewCache = new LinkedHashMap<>();

    /**
     * Declared as an inner class so convert can read the enclosing fragment's selectedIndex.
     */
    public final class MonitorLocationAdapter extends BaseQuickAdapter<LocationItem, BaseViewHolder> {
        public MonitorLocationAdapter() {
            super(R.layout.item_monitor_location);
        }

        @Override
        protected void convert(BaseViewHolder holder, LocationItem item) {
            holder.setText(R.id.tv_name, item.getName());
            holder.setImageResource(R.id.iv_bg, item.getImageRes());
            // Only the cell whose position equals selectedIndex shows the marker; with
            // selectedIndex 2, only the third cell does.
            holder.setVisible(R.id.v_selected, holder.getLayoutPosition() == SxsxMonitorSelectFragment.this.selectedIndex);
        }
    }

    private final void setupRecycler() {
        RecyclerView recyclerView = this.binding.locationList;
        // Two columns across the seven items give four rows, and the last row holds one cell.
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        recyclerView.setAdapter(getAdapter());
        getAdapter().setList(locations);
    }

    private final MonitorLocationAdapter getAdapter() {
        return (MonitorLocationAdapter) this.adapter.getValue();
    }

    private final void setupListeners() {
        this.binding.backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SxsxMonitorSelectFragment.onBackClick(SxsxMonitorSelectFragment.this, view);
            }
        });
        this.binding.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SxsxMonitorSelectFragment.onStartClick(SxsxMonitorSelectFragment.this, view);
            }
        });
        // The position passed here is the cell's adapter position, which matches the index in
        // locations.
        getAdapter().setOnItemClickListener((adapter, view, position) ->
                SxsxMonitorSelectFragment.onLocationClick(SxsxMonitorSelectFragment.this, adapter, view, position));
    }

    private static final void onBackClick(SxsxMonitorSelectFragment fragment, View view) {
        // getActivity returns null once the fragment is detached, so the back press is skipped in
        // that case.
        ComponentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    private static final void onStartClick(SxsxMonitorSelectFragment fragment, View view) {
        // selectedIndex is either 0 or a position from this same list, so it is a valid index.
        LocationItem location = fragment.locations.get(fragment.selectedIndex);
        FragmentStack navigationManager = fragment.getRouter();
        // The quick-cast page receives the location's display name under "location" and its
        // drawable id under "bgResId".
        String QUICK_CAST_PATH = "/module_flavors/quick_cast";
        // The destination receives the location's display name and its drawable id under
        // "location" and "bgResId".
        FragmentStack.navigate(navigationManager, QUICK_CAST_PATH,
                MapsKt.mapOf(TuplesKt.to("location", location.getName()),
                        TuplesKt.to("bgResId", Integer.valueOf(location.getImageRes()))),
                null, false, false);
    }

    /**
     * Tapping the already selected cell does nothing; otherwise both the old and the new cell are
     * rebound, e.g. moving from 0 to 3 refreshes cells 0 and 3, which hides one marker and shows
     * the other.
     */
    private static final void onLocationClick(SxsxMonitorSelectFragment fragment, BaseQuickAdapter adapter, View view, int position) {
        int previousIndex = fragment.selectedIndex;
        if (previousIndex != position) {
            fragment.selectedIndex = position;
            fragment.getAdapter().notifyItemChanged(previousIndex);
            fragment.getAdapter().notifyItemChanged(fragment.selectedIndex);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MonitorSelectFragmentBinding binding = MonitorSelectFragmentBinding.inflate(inflater, container, false);
        this.binding = binding;
        return binding.getRoot();
    }

    /**
     * Immutable pair of a display name and a drawable id; equality and hashing use both fields.
     */
    public static final class LocationItem {
        private final String name;
        private final int imageRes;

        public LocationItem(String name, int imageRes) {
            this.name = name;
            this.imageRes = imageRes;
        }

        public final String getName() {
            return this.name;
        }

        public final int getImageRes() {
            return this.imageRes;
        }

        @Override
        public String toString() {
            return "LocationItem(name=" + this.name + ", imageRes=" + this.imageRes + ')';
        }

        @Override
        public int hashCode() {
            // Combines the two fields in declaration order, e.g. a name hash of 10 and imageRes of
            // 5 gives 10*31+5 = 315.
            return (this.name.hashCode() * 31) + this.imageRes;
        }

        @Override
        public boolean equals(Object other) {
            // The same reference skips the field checks and falls through to true.
            if (this != other) {
                if (!(other instanceof LocationItem)) {
                    return false;
                }
                LocationItem locationItem = (LocationItem) other;
                if (!Intrinsics.areEqual(this.name, locationItem.name) || this.imageRes != locationItem.imageRes) {
                    return false;
                }
            }
            return true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        // Both setup methods read binding, so they only run here, after onCreateView has assigned
        // it.
        setupRecycler();
        setupListeners();
    }

    @Override
    public void clearViewCache() {
        this.findViewCache.clear();
    }
}
