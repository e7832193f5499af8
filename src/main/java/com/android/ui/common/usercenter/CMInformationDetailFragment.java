/*
 * Shows a titled list of information entries passed in as route arguments, with one row per item
 * showing its title and description, and a close button that navigates back. The generated
 * injector fills the public fields; the lazy-load callback then runs populateViews and afterwards
 * bindListeners. Both look up views through findCachedView, which keeps findViewById results in
 * viewCache until onDestroyView clears it. A null or empty list swaps the RecyclerView for an
 * empty-state layout showing noDataStr.
 */
package com.android.ui.common.usercenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.model.CMInformationCollectionDetailModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.app.ui.utils.CMBaseFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import com.mc.sxsuixt.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

@Route(path = "/module_king/information_detail")
public final class CMInformationDetailFragment extends CMBaseFragment {

    @Autowired
    public String titleStr = "";

    @Autowired
    public String noDataStr = "";

    /**
     * Injection replaces this empty list and may leave null; populateViews treats null the same as
     * empty.
     */
    @Autowired
    public ArrayList<CMInformationCollectionDetailModel> informationDetailList = new ArrayList<>();

    /**
     * 详情适配器
     */
    private final Lazy<CMInformationDetailAdapter> adapterLazy = LazyKt.lazy(new Function0<CMInformationDetailAdapter>() {

        // Runs only on the first getAdapter call, so both calls in populateViews use the same
        // instance.
        @Override
        public final CMInformationDetailAdapter invoke() {
            return new CMInformationDetailAdapter();
        }
    });

    /**
     * 关闭页面
     *
     * @param fragment 上下文
     * @param it       点击的view
     */
    private static final void onCloseClick(CMInformationDetailFragment fragment, View it) {
        fragment.getRouter().navigateBack();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_information_detail, container, false);
    }

    private CMInformationDetailAdapter getAdapter() {
        return adapterLazy.getValue();
    }

    private void populateViews() {
        ((TextView) findCachedView(R.id.title_view)).setText(titleStr);
        // Null and size 0 take the same path. For example, an empty list hides recycler_view and
        // shows empty_layout with noDataStr, while a non-empty list leaves visibility as the
        // layout declares it.
        if (informationDetailList != null) {
            if (informationDetailList.size() <= 0) {
                ((RecyclerView) findCachedView(R.id.recycler_view)).setVisibility(View.GONE);
                ((LinearLayout) findCachedView(R.id.empty_layout)).setVisibility(View.VISIBLE);
                ((TextView) findCachedView(R.id.empty_text)).setText(noDataStr);
            }
        } else {
            ((RecyclerView) findCachedView(R.id.recycler_view)).setVisibility(View.GONE);
            ((LinearLayout) findCachedView(R.id.empty_layout)).setVisibility(View.VISIBLE);
            ((TextView) findCachedView(R.id.empty_text)).setText(noDataStr);
        }
        // 设置适配器
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.recycler_view);
        // The adapter is attached and given the list whichever branch ran above, including the
        // empty case.
        recyclerView.setAdapter(getAdapter());
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        getAdapter().setList(informationDetailList);
    }

    private void bindListeners() {
        CMInformationDetailFragment fragment = this;
        ((ImageView) findCachedView(R.id.close_view)).setOnClickListener(new View.OnClickListener() {

            public final void onClick(View it) {
                onCloseClick(fragment, it);
            }
        });
    }

    /**
     * Information adapter
     */
    public final class CMInformationDetailAdapter
            extends BaseQuickAdapter<CMInformationCollectionDetailModel, BaseViewHolder> {

        public CMInformationDetailAdapter() {
            super(R.layout.item_information_detail);
        }

        @Override
        protected void convert(BaseViewHolder holder, CMInformationCollectionDetailModel item) {
            // 数据项绑定
            ((TextView) holder.getView(R.id.title_view)).setText(item.getTitle());
            ((TextView) holder.getView(R.id.desc_view)).setText(item.getDes());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping cached views here keeps findCachedView from returning views of a destroyed
        // layout once the view is recreated.
        clearViewCache();
    }

    /**
     * Checks viewCache first; on a miss it searches the current root view and caches only non-null
     * hits. It therefore returns null before the view exists or for an id absent from the layout.
     */
    public View findCachedView(int i) {
        Map<Integer, View> map = viewCache;
        Integer key = i;
        View view = map.get(key);
        if (view == null) {
            View rootView = getView();
            view = rootView == null ? null : rootView.findViewById(i);
            if (view != null) {
                map.put(key, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        // Views are filled before the close listener is bound; both need the fragment's view to
        // exist.
        populateViews();
        bindListeners();
    }

    @Override
    public void clearViewCache() {
        viewCache.clear();
    }

    public Map<Integer, View> viewCache = new LinkedHashMap();
}
