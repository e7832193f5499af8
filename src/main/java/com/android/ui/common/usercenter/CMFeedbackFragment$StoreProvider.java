package com.android.ui.common.usercenter;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the ViewModelStore of whatever owner the wrapped thunk returns; the result must be a
 * ViewModelStoreOwner or the cast fails.
 */
public final class CMFeedbackFragment$StoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Function0 this$0;

    public CMFeedbackFragment$StoreProvider(Function0 thunkFunction) {
        super(0);
        this.this$0 = thunkFunction;
    }

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.this$0.invoke()).getViewModelStore();
        // Fails fast with this expression name if the store is null.
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
}
