/*
 * Shows one cast tutorial image, chosen by the routed type, under a toolbar whose navigation goes
 * back through the base class's router. The type field is filled by the Autowired injector.
 * onLazyLoad must run after onCreateView, because binding is only set there and each access throws
 * while it is unset.
 */
package com.mc.sxsuixt.ui.cast;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.mc.sxsuixt.R;
import com.mc.sxsuixt.databinding.FragmentCastTutorialBinding;
import com.app.ui.utils.CMBaseFragment;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

@Route(path = "/module_flavors/cast_tutorial")
public final class SxsxCastTutorialFragment extends CMBaseFragment {

    /**
     * Only the value 1 selects the type-one image; any other value, including the 0 an absent
     * argument yields, selects the default image.
     */
    @Autowired
    public int type;

    private FragmentCastTutorialBinding binding;

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager attaches the returned root to the
        // container.
        FragmentCastTutorialBinding binding = FragmentCastTutorialBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "binding");
        this.binding = binding;
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        setupViews();
        // Example: type 1 sets img_cast_tutorial_type_one; type 0 or 2 sets
        // img_cast_tutorial_default.
        if (type == 1) {
            FragmentCastTutorialBinding binding = this.binding;
            // A null binding means onCreateView has not run; the helper throws
            // UninitializedPropertyAccessException, so the throw below is never reached.
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.ivTutorial.setImageResource(R.drawable.img_cast_tutorial_type_one);
        } else {
            FragmentCastTutorialBinding binding2 = this.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding2.ivTutorial.setImageResource(R.drawable.img_cast_tutorial_default);
        }
    }

    private final void setupViews() {
        FragmentCastTutorialBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.toolbar.setNavigationOnClickListener(v -> onNavigationClick(this, v));
    }

    private static final void onNavigationClick(SxsxCastTutorialFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Back navigation goes through the base class's router instead of the activity's back
        // handling.
        fragment.getRouter().navigateBack();
    }

    @Override
    public void clearViewCache() {
        viewCache.clear();
    }
}
