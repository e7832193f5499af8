package com.android.ui.common.usercenter;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CMFeedbackFragment$OwnerProvider extends Lambda<Fragment> implements Function0<Fragment> {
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
