/*
 * A routed home screen with a sideways row of four category tabs above a two-column grid of
 * wallpaper images, plus four entry views that each open another routed screen. onCreateView only
 * inflates the binding. onLazyLoad then attaches the adapters, wires the clicks and fills the
 * lists, in that order. Two fields are shared state. selectedIndex is changed by tab clicks and
 * read by the category adapter to decide which tab is highlighted. wallpaperIds is refilled for
 * each tab and read by the wallpaper click handler to choose the image passed on. Every binding
 * access throws if onCreateView has not run yet.
 */
package com.mc.sxsuixt.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mc.sxsuixt.R;
import com.mc.sxsuixt.databinding.Af10s7Binding;
import com.app.ui.utils.CMBaseFragment;
import com.app.ui.utils.FragmentStack;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.TuplesKt;
import kotlin.Lazy;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import kotlin.LazyKt;

@Route(path = "/module_flavors/home")
public final class SxsxHomeFragment extends CMBaseFragment {
    /**
     * Set in onCreateView; each use checks it for null and throws
     * UninitializedPropertyAccessException, so code that uses it must run after onCreateView.
     */
    private Af10s7Binding binding;
    /**
     * Starts at 0 to match loadData, which shows tab 0's wallpapers first; only onCategorySelected
     * changes it.
     */
    private int selectedIndex = 0;
    /**
     * A title's position in this list is the tab index given to loadWallpapers, whose cases 0 to 3
     * match these four entries.
     */
    private final List<String> titles = CollectionsKt.mutableListOf("\u65b0\u5e74\u5feb\u4e50", "\u751f\u65e5\u5feb\u4e50", "\u4e54\u8fc1\u4e4b\u559c", "\u5b9d\u5b9d\u6ee1\u6708");
    /**
     * Drawable resource ids of the current tab, in grid order; the click handler indexes it by
     * adapter position, so it must stay in step with the adapter's list.
     */
    private final List<Integer> wallpaperIds = new ArrayList<>();

    /**
     * Built on the first getCategoryAdapter call; later calls return the same instance.
     */
    private final Lazy<HomeCategoryAdapter> categoryAdapter = LazyKt.lazy(new Function0<HomeCategoryAdapter>() {
        @Override
        public final HomeCategoryAdapter invoke() {
            return new HomeCategoryAdapter();
        }
    });
    private final Lazy<HomeWallpaperAdapter> wallpaperAdapter = LazyKt.lazy(new Function0<HomeWallpaperAdapter>() {
        @Override
        public final HomeWallpaperAdapter invoke() {
            return new HomeWallpaperAdapter();
        }
    });
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Inflates with attachToParent false because the fragment framework adds the returned root
     * view to the container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Af10s7Binding binding = Af10s7Binding.inflate(inflater, container, false);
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
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        setupRecyclerViews();
        bindListeners();
        loadData();
    }

    /**
     * Each navigate helper pushes one route through the fragment's router and ignores the clicked
     * view.
     */
    private static final void navigateToRecord(SxsxHomeFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        FragmentStack.navigate(fragment.getRouter(), "/module_flavors/record", null, null, false, false);
    }

    private static final void navigateToMonitorSelect(SxsxHomeFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        FragmentStack.navigate(fragment.getRouter(), "/module_flavors/monitor_select", null, null, false, false);
    }

    private static final void navigateToQuickCast(SxsxHomeFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        FragmentStack.navigate(fragment.getRouter(), "/module_flavors/quick_cast", null, null, false, false);
    }

    private static final void navigateToCastTutorial(SxsxHomeFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Unlike the other entries, this route receives arguments: a map holding "type" set to 1.
        FragmentStack.navigate(fragment.getRouter(), "/module_flavors/cast_tutorial", MapsKt.mapOf(TuplesKt.to("type", 1)), null, false, false);
    }

    /**
     * The binding is re-read and null-checked before each use; each entry view maps to one route,
     * and the two lists forward item clicks to the static handlers below.
     */
    private final void bindListeners() {
        Af10s7Binding af10s7Binding = this.binding;
        if (af10s7Binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        af10s7Binding.quickCastEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SxsxHomeFragment.navigateToQuickCast(SxsxHomeFragment.this, view);
            }
        });
        Af10s7Binding af10s7Binding3 = this.binding;
        if (af10s7Binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        af10s7Binding3.monitorSelectEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SxsxHomeFragment.navigateToMonitorSelect(SxsxHomeFragment.this, view);
            }
        });
        Af10s7Binding af10s7Binding4 = this.binding;
        if (af10s7Binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        af10s7Binding4.castTutorialEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SxsxHomeFragment.navigateToCastTutorial(SxsxHomeFragment.this, view);
            }
        });
        getCategoryAdapter().setOnItemClickListener((adapter, view, position) -> SxsxHomeFragment.onCategorySelected(SxsxHomeFragment.this, adapter, view, position));
        Af10s7Binding af10s7Binding5 = this.binding;
        if (af10s7Binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        af10s7Binding5.recordEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SxsxHomeFragment.navigateToRecord(SxsxHomeFragment.this, view);
            }
        });
        getWallpaperAdapter().setOnItemClickListener((adapter, view, position) -> SxsxHomeFragment.onWallpaperItemClick(SxsxHomeFragment.this, adapter, view, position));
    }

    /**
     * Tapping the already selected tab does nothing. Example: with tab 0 selected, tapping tab 2
     * sets selectedIndex to 2, redraws the tabs, loads tab 2's eight wallpapers and scrolls the
     * grid to the top.
     */
    private static final void onCategorySelected(SxsxHomeFragment fragment, BaseQuickAdapter adapter, View view, int index) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(view, "view");
        if (fragment.selectedIndex != index) {
            fragment.selectedIndex = index;
            // convert reads selectedIndex only when a row is bound, so without a full redraw the
            // old tab would stay highlighted and the new one would not be.
            fragment.getCategoryAdapter().notifyDataSetChanged();
            fragment.loadWallpapers(index);
            Af10s7Binding af10s7Binding = fragment.binding;
            if (af10s7Binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Without this, the new tab's grid could open at the scroll offset left by the
            // previous tab.
            af10s7Binding.rvWallpaper.scrollToPosition(0);
        }
    }

    /**
     * Opens quick cast with the tapped image's resource id as "bgResId"; for example, position 2
     * on tab 1 passes R.drawable.jzhtxa.
     */
    private static final void onWallpaperItemClick(SxsxHomeFragment fragment, BaseQuickAdapter adapter, View view, int index) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(view, "view");
        FragmentStack.navigate(fragment.getRouter(), "/module_flavors/quick_cast", MapsKt.mapOf(TuplesKt.to("bgResId", fragment.wallpaperIds.get(index))), null, false, false);
    }

    private final void setupRecyclerViews() {
        Af10s7Binding af10s7Binding = this.binding;
        if (af10s7Binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RecyclerView categoryList = af10s7Binding.rvCategory;
        // A horizontal orientation makes the category tabs scroll sideways in a single row.
        categoryList.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        categoryList.setAdapter(getCategoryAdapter());
        Af10s7Binding af10s7Binding3 = this.binding;
        if (af10s7Binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RecyclerView wallpaperGrid = af10s7Binding3.rvWallpaper;
        // Two columns, so each tab's eight wallpapers fill four rows.
        wallpaperGrid.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        wallpaperGrid.setAdapter(getWallpaperAdapter());
    }

    /**
     * Tab 0 is loaded here because selectedIndex starts at 0.
     */
    private final void loadData() {
        getCategoryAdapter().setList(this.titles);
        loadWallpapers(0);
    }

    /**
     * The list is cleared first so tabs never accumulate each other's images. A tabIndex outside 0
     * to 3 matches no case and leaves the grid empty.
     */
    private final void loadWallpapers(int tabIndex) {
        this.wallpaperIds.clear();
        switch (tabIndex) {
            case 0:
                this.wallpaperIds.add(Integer.valueOf(R.drawable.pjarxud));
                this.wallpaperIds.add(Integer.valueOf(R.drawable.rp13ay));
                this.wallpaperIds.add(Integer.valueOf(R.drawable.n5t6v17i));
                this.wallpaperIds.add(Integer.valueOf(R.drawable.kzrg0bxj));
                this.wallpaperIds.add(Integer.valueOf(R.drawable.d3v8lekt));
                this.wallpaperIds.add(Integer.valueOf(R.drawable.rvmq2lc));
                this.wallpaperIds.add(Integer.valueOf(R.drawable.ib53j0vqa));
                this.wallpaperIds.add(Integer.valueOf(R.drawable.agxlw4));
                break;
            case 1:
                this.wallpaperIds.add(Integer.valueOf(R.drawable.t8kxwwgs));
                this.wallpaperIds.add(Integer.valueOf(R.drawable.uj6j99r));
                this.wallpaperIds.add(Integer.valueOf(R.drawable.jzhtxa));
                this.wallpaperIds.add(Integer.valueOf(R.drawable.hmpwcn));
                this.wallpaperIds.add(Integer.valueOf(R.drawable.a0fmp4on));
                this.wallpaperIds.add(Integer.valueOf(R.drawable.ehkmvub));
                this.wallpaperIds.add(Integer.valueOf(R.drawable.ageo3n));
                this.wallpaperIds.add(Integer.valueOf(R.drawable.k4ziya5));
                break;
            case 2:
                this.wallpaperIds.add(Integer.valueOf(R.drawable.zaunh7));
                this.wallpaperIds.add(Integer.valueOf(R.drawable.iz3s5e));
                this.wallpaperIds.add(Integer.valueOf(R.drawable.zpnaispr5));
                this.wallpaperIds.add(Integer.valueOf(R.drawable.ap2fjmgyp));
                this.wallpaperIds.add(Integer.valueOf(R.drawable.hm9qd8));
                this.wallpaperIds.add(Integer.valueOf(R.drawable.vlmta3));
                this.wallpaperIds.add(Integer.valueOf(R.drawable.a0d028));
                this.wallpaperIds.add(Integer.valueOf(R.drawable.bnzxc80));
                break;
            case 3:
                this.wallpaperIds.add(Integer.valueOf(R.drawable.n9984r));
                this.wallpaperIds.add(Integer.valueOf(R.drawable.gvmz05g7k));
                this.wallpaperIds.add(Integer.valueOf(R.drawable.a6jezh58a));
                this.wallpaperIds.add(Integer.valueOf(R.drawable.vf3xqjo62));
                this.wallpaperIds.add(Integer.valueOf(R.drawable.acf3nhi));
                this.wallpaperIds.add(Integer.valueOf(R.drawable.soja54r));
                this.wallpaperIds.add(Integer.valueOf(R.drawable.abebzbh));
                this.wallpaperIds.add(Integer.valueOf(R.drawable.giz7mfxx));
                break;
        }
        // toMutableList hands the adapter a separate list, so the next clear of wallpaperIds does
        // not empty the adapter's data directly.
        getWallpaperAdapter().setList(CollectionsKt.toMutableList(this.wallpaperIds));
    }

    private final HomeCategoryAdapter getCategoryAdapter() {
        return this.categoryAdapter.getValue();
    }

    private final HomeWallpaperAdapter getWallpaperAdapter() {
        return this.wallpaperAdapter.getValue();
    }

    /**
     * An inner, non-static class, so that convert can read the fragment's selectedIndex; each row
     * is inflated from R.layout.a9ze80c.
     */
    public final class HomeCategoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public HomeCategoryAdapter() {
            super(R.layout.a9ze80c);
        }

        @Override
        protected void convert(BaseViewHolder holder, String item) {
            int color;
            Intrinsics.checkNotNullParameter(holder, "holder");
            Intrinsics.checkNotNullParameter(item, "item");
            TextView view = holder.getView(R.id.tv_category);
            view.setText(item);
            // The layout position is the title's index in titles, so it compares directly with
            // selectedIndex.
            if (holder.getLayoutPosition() == SxsxHomeFragment.this.selectedIndex) {
                view.setBackgroundResource(R.drawable.aqy2u2g0z);
                // Opaque white text on the selected background.
                color = Color.WHITE;
            } else {
                view.setBackgroundResource(R.drawable.fyyjrq);
                // "#333333" parses to an opaque dark gray for the tabs that are not selected.
                color = Color.parseColor("#333333");
            }
            view.setTextColor(color);
        }
    }

    /**
     * Declared as a raw BaseQuickAdapter; its items are the Integer resource ids from
     * loadWallpapers.
     */
    public final class HomeWallpaperAdapter extends BaseQuickAdapter {
        public HomeWallpaperAdapter() {
            super(R.layout.ayj9t10z);
        }

        @Override
        public void convert(BaseViewHolder holder, Object item) {
            // Unboxes the item through Number to get the int resource id.
            setWallpaperImage(holder, ((Number) item).intValue());
        }

        protected void setWallpaperImage(BaseViewHolder holder, int resId) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            ((ImageView) holder.getView(R.id.iv_wallpaper)).setImageResource(resId);
        }
    }

    /**
     * Called from onDestroyView after super.onDestroyView.
     */
    @Override
    public void clearViewCache() {
        // viewCache is only ever cleared here. Nothing in this class adds to it.
        this.viewCache.clear();
    }
}
