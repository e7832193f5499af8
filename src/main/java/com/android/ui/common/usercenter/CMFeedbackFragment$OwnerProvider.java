package com.android.ui.common.usercenter;

import androidx.fragment.app.Fragment;

import runtime.jvm.functions.ThunkFunction;
import runtime.jvm.internal.FunctionBase;

public final class CMFeedbackFragment$OwnerProvider extends FunctionBase<Fragment> implements ThunkFunction<Fragment> {
    final Fragment this$0;

    public CMFeedbackFragment$OwnerProvider(Fragment fragment) {
        // Arity 0: this is a no-argument supplier of the fragment.
        super(0);
        this.this$0 = fragment;
    }

    @Override
    public final Fragment invoke() {
        return this.this$0;
    }
}
