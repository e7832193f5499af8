/*
 * Copies the Serializable stored under the "recordModel" key of the fragment's arguments bundle
 * into CMFeedbackRecordDetailFragment.recordModel, fetching the router's serialization service on
 * each inject call.
 */
package com.android.ui.common.usercenter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.android.network.user.model.CMFeedbackRecordModel;

import com.alibaba.android.arouter.launcher.ARouter;

public class CMFeedbackRecordDetailFragment$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object obj) {
        this.serializationService = (SerializationService) ARouter.getInstance().navigation(SerializationService.class);
        CMFeedbackRecordDetailFragment fragment = (CMFeedbackRecordDetailFragment) obj;
        // If the key is missing, recordModel ends up null.
        fragment.recordModel = (CMFeedbackRecordModel) fragment.getArguments().getSerializable("recordModel");
    }
}
