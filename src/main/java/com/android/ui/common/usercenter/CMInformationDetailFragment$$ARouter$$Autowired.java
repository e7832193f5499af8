/*
 * Injects the target fragment's route arguments: it copies the titleStr, noDataStr and
 * informationDetailList bundle entries into the fragment's public fields of the same names, and it
 * requires that the fragment already has an arguments bundle.
 */
package com.android.ui.common.usercenter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.model.CMInformationCollectionDetailModel;

import java.util.ArrayList;

public class CMInformationDetailFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CMInformationDetailFragment substitute = (CMInformationDetailFragment)target;
    // A missing key yields null here, which replaces the empty-string default the field was
    // declared with.
    substitute.titleStr = substitute.getArguments().getString("titleStr");
    substitute.noDataStr = substitute.getArguments().getString("noDataStr");
    substitute.informationDetailList = (ArrayList<CMInformationCollectionDetailModel>)substitute.getArguments().getSerializable("informationDetailList");
  }
}
