package com.mc.sxsuixt.ui.cast;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import sxsxqF4.sxsxHoS.sxsxHoS.sxsxHoS.sxsx6cz.sxsx0Ujv;

public class SxsxCastTutorialFragment$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object fragment) {
        // Bundle.getInt gives 0 when "type" is absent, but getArguments() being null here would
        // throw.
        serializationService = sxsx0Ujv.sxsxt4yd5().sxsx98xwC(SerializationService.class);
        ((SxsxCastTutorialFragment) fragment).type = ((SxsxCastTutorialFragment)fragment).getArguments().getInt("type");
    }
}
