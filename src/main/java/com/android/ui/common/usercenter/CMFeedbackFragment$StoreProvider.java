package com.android.ui.common.usercenter;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import runtime.jvm.functions.ThunkFunction;
import runtime.jvm.internal.ParamChecks;
import runtime.jvm.internal.FunctionBase;

/**
 * Supplies the ViewModelStore of whatever owner the wrapped thunk returns; the result must be a
 * ViewModelStoreOwner or the cast fails.
 */
public final class CMFeedbackFragment$StoreProvider extends FunctionBase<ViewModelStore> implements ThunkFunction<ViewModelStore> {
    final ThunkFunction this$0;

    public CMFeedbackFragment$StoreProvider(ThunkFunction thunkFunction) {
        super(0);
        this.this$0 = thunkFunction;
    }

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.this$0.invoke()).getViewModelStore();
        // Fails fast with this expression name if the store is null.
        ParamChecks.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
}
