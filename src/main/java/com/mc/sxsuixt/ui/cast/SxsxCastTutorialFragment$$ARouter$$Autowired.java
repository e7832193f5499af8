/*
 * Injects route arguments into SxsxCastTutorialFragment: inject casts the object to that fragment
 * and copies the int stored under "type" in its arguments into its type field; Bundle.getInt gives
 * 0 when the key is absent.
 */
package com.mc.sxsuixt.ui.cast;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class SxsxCastTutorialFragment$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object fragment) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        ((SxsxCastTutorialFragment) fragment).type = ((SxsxCastTutorialFragment)fragment).getArguments().getInt("type");
    }
}
