/*
 * Fills CMInformationCollectionFragment's informationCollectionList from its arguments bundle,
 * reading the Serializable stored under the key of the same name.
 */
package com.android.ui.common.usercenter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class CMInformationCollectionFragment$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object obj) {
        this.serializationService = (SerializationService) ARouter.getInstance().navigation(SerializationService.class);
        CMInformationCollectionFragment fragment = (CMInformationCollectionFragment) obj;
        // getArguments() must be non-null here; a missing key sets the field to null, replacing
        // its default empty list.
        fragment.informationCollectionList = (ArrayList) fragment.getArguments().getSerializable("informationCollectionList");
    }
}
