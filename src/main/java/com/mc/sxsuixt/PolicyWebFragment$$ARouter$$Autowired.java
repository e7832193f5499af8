/*
 * When ARouter injects a PolicyWebFragment, copies the "url" string from the fragment's arguments
 * bundle into its url field.
 */
package com.mc.sxsuixt;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PolicyWebFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PolicyWebFragment substitute = (PolicyWebFragment)target;
    // Needs a non-null arguments bundle. If the "url" key is absent, getString returns null and
    // replaces the field's empty default.
    substitute.url = substitute.getArguments().getString("url");
  }
}
