/*
 * Shows one feedback record handed in through the route arguments: its content, its mobile number
 * (with the row hidden when the number is empty) and its creation time. onLazyLoad fills these
 * views from recordModel, then binds the back button. Views come from the same lazy id cache used
 * by the feedback form, which is cleared when the view is destroyed.
 */
package com.android.ui.common.usercenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.network.user.model.CMFeedbackRecordModel;
import com.app.ui.utils.CMBaseFragment;
import com.app.ui.utils.DateFormatter;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mc.sxsuixt.R;

import kotlin.jvm.internal.Intrinsics;

@Route(path = "/module_king/feedback_record_detail")
public final class CMFeedbackRecordDetailFragment extends CMBaseFragment {
    /**
     * Filled by the generated injector from the "recordModel" argument; bindRecord requires it to
     * be non-null.
     */
    @Autowired
    public CMFeedbackRecordModel recordModel;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_feedback_record_detail, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        bindRecord();
        bindListeners();
    }

    private final void bindRecord() {
        String mobile = null;
        ((TextView) getCachedView(R.id.content_text)).setText(this.recordModel == null ? null : this.recordModel.getContent_other());
        CMFeedbackRecordModel record = this.recordModel;
        Intrinsics.checkNotNull(record);
        // An empty mobile number hides the whole mobile row, not just its text.
        if (record.getMobile().length() == 0) {
            ((LinearLayout) getCachedView(R.id.mobile_layout)).setVisibility(View.GONE);
        } else {
            TextView textView = (TextView) getCachedView(R.id.mobile_text);
            CMFeedbackRecordModel recordForMobile = this.recordModel;
            if (recordForMobile != null) {
                mobile = recordForMobile.getMobile();
            }
            textView.setText(mobile);
        }
        CMFeedbackRecordModel recordForTime = this.recordModel;
        Intrinsics.checkNotNull(recordForTime);
        ((TextView) getCachedView(R.id.time_text)).setText(DateFormatter.INSTANCE.format(recordForTime.getCreated_at_stamp() * 1000, "yyyy-MM-dd HH:mm:ss"));
    }

    private final void bindListeners() {
        ((ImageView) getCachedView(R.id.back_button)).setOnClickListener(view -> onBackClick(this, view));
    }

    private static final void onBackClick(CMFeedbackRecordDetailFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.getRouter().navigateBack();
    }

    /**
     * Misses search the root view and cache only non-null results; before the view exists it
     * returns null and caches nothing.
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
}
