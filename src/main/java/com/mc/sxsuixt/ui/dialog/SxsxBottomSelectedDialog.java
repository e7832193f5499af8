/*
 * A dialog that lists entities by title along the bottom of the screen. The caller sets
 * selectedList, and optionally onItemSelected, before the view is created. onViewCreated then
 * gives the list to the adapter and wires the click handlers. onStart stretches the window to the
 * full screen width, pins it to the bottom and makes its background transparent. Tapping a row
 * passes the entity at that position to the callback and dismisses; the cancel view only
 * dismisses.
 */
package com.mc.sxsuixt.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mc.sxsuixt.R;
import com.mc.sxsuixt.data.SxsxBottomSelectedEntity;
import com.mc.sxsuixt.databinding.DialogBottomSelectedBinding;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class SxsxBottomSelectedDialog extends DialogFragment {

    /**
     * Optional; when null, tapping a row just dismisses the dialog.
     */
    private Function1<? super SxsxBottomSelectedEntity, Unit> onItemSelected;
    /**
     * Must be set before onViewCreated, which otherwise throws
     * UninitializedPropertyAccessException. onItemClick reads it again to turn a row position into
     * an entity, so it should not change after the dialog is shown.
     */
    private List<SxsxBottomSelectedEntity> selectedList;

    public final void setSelectedList(List<SxsxBottomSelectedEntity> selectedList) {
        this.selectedList = selectedList;
    }

    public final void setOnItemSelected(Function1<? super SxsxBottomSelectedEntity, Unit> onItemSelected) {
        this.onItemSelected = onItemSelected;
    }

    private DialogBottomSelectedBinding binding;
    /**
     * AdapterFactory is an inner class bound to this dialog, so each dialog gets its own factory
     * rather than a shared instance.
     */
    private final Lazy adapter = LazyKt.lazy(new AdapterFactory());

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false; DialogFragment places the returned root in its dialog itself.
        DialogBottomSelectedBinding inflate = DialogBottomSelectedBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "it");
        this.binding = inflate;
        return inflate.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The full screen width in pixels, so the dialog spans edge to edge.
        final int dialogWidth = getResources().getDisplayMetrics().widthPixels;

        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // The window's current attributes are edited and then written back; the changes
                // only take effect after setAttributes.
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = dialogWidth;
                params.gravity = Gravity.BOTTOM;
                params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);

                // This replaces the default dialog window background, so only the inflated
                // layout's own drawing is visible.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            // The dialog can be closed with back or with a touch outside it.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        DialogBottomSelectedBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RecyclerView recyclerView = binding.recyclerView;
        // The adapter is attached before data arrives; setList then loads the list and
        // notifyDataSetChanged redraws it.
        recyclerView.setAdapter(getAdapter());
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Reading the field into a local allows the null check before the list is handed to the
        // adapter.
        List<SxsxBottomSelectedEntity> list = this.selectedList;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectedList");
            throw null;
        }
        getAdapter().setList(list);
        getAdapter().notifyDataSetChanged();
        // The listener is set after the data, but it takes effect only when a row is tapped, so
        // the order does not matter here.
        getAdapter().setOnItemClickListener((adapter, view1, position) -> onItemClick(this, adapter, view1, position));
        DialogBottomSelectedBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The cancel view closes the dialog without calling onItemSelected.
        binding2.cancel.setOnClickListener(v -> onCloseClick(this, v));
    }

    private final SxsxBottomSelectedAdapter getAdapter() {
        return (SxsxBottomSelectedAdapter) adapter.getValue();
    }

    /**
     * The row position indexes selectedList directly. Example: tapping the third row gives
     * position 2, and the callback receives selectedList.get(2). selectedList is only checked when
     * a callback is set. Dismiss runs after the callback, or straight away when there is none.
     */
    private static final void onItemClick(SxsxBottomSelectedDialog dialog, BaseQuickAdapter adapter, View view, int position) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(view, "view");

        Function1<? super SxsxBottomSelectedEntity, Unit> callback = dialog.onItemSelected;
        if (callback != null) {
            List<SxsxBottomSelectedEntity> list = dialog.selectedList;
            if (list != null) {
                callback.invoke(list.get(position));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("selectedList");
                throw null;
            }
        }
        dialog.dismiss();
    }

    private static final void onCloseClick(SxsxBottomSelectedDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
    }

    public void clearViewCache() {
        viewCache.clear();
    }

    /**
     * Row adapter for the dialog: each row inflates item_bottom_selected, and convert writes the
     * entity's title into tv_title.
     */
    public final class SxsxBottomSelectedAdapter extends BaseQuickAdapter<SxsxBottomSelectedEntity, BaseViewHolder> {
        public SxsxBottomSelectedAdapter() {
            // Kotlin default-arguments constructor: no initial data
            super(R.layout.item_bottom_selected);
            // Checks the outer dialog reference that every inner-class instance carries.
            Intrinsics.checkNotNullParameter(SxsxBottomSelectedDialog.this, "this$0");
        }

        @Override
        protected void convert(BaseViewHolder holder, SxsxBottomSelectedEntity item) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            Intrinsics.checkNotNullParameter(item, "item");
            TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
            tvTitle.setText(item.getTitle());
        }
    }

    /**
     * Function0 given to LazyKt.lazy; its invoke builds an adapter bound to the enclosing dialog,
     * and lazy runs it once on the first getAdapter call.
     */
    final class AdapterFactory extends Lambda<SxsxBottomSelectedAdapter> implements Function0<SxsxBottomSelectedAdapter> {
        AdapterFactory() {
            super(0);
        }

        @Override
        public final SxsxBottomSelectedAdapter invoke() {
            return new SxsxBottomSelectedAdapter();
        }
    }
}
