/*
 * Copies the qrContentStr and titleStr string arguments of a SxsxQREditFragment into its
 * same-named fields when inject is called, after first looking up a serialization service; the
 * target's arguments bundle must already be set.
 */
package com.mc.sxsuixt.ui.tool;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SxsxQREditFragment$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        SxsxQREditFragment substitute = (SxsxQREditFragment)target;
        substitute.qrContentStr = substitute.getArguments().getString("qrContentStr");
        substitute.titleStr = substitute.getArguments().getString("titleStr");
    }
}
