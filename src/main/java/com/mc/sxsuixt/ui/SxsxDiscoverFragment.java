/*
 * Discover screen: tool buttons that route to other screens through FragmentStack, with the crop
 * and camera buttons gated on camera and storage permissions. onCreateView inflates and keeps the
 * view binding, and onLazyLoad then attaches the click handlers, so it must run after the view
 * exists. A gated click has three outcomes. If every permission is held, the action runs. If a
 * request was already answered, the settings prompt appears. Otherwise a loading dialog is shown
 * and the system request starts, and its answer in onRequestPermissionsResult closes the dialog
 * and sets permissionAsked.
 */
package com.mc.sxsuixt.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.luck.picture.lib.dialog.PictureCustomDialog;
import com.mc.sxsuixt.R;
import com.mc.sxsuixt.databinding.FragmentDiscoverBinding;
import com.mc.sxsuixt.ui.dialog.GuideDialog;
import com.app.ui.utils.CMBaseFragment;
import com.app.ui.utils.FragmentStack;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

@Route(path = "/module_flavors/discover")
public final class SxsxDiscoverFragment extends CMBaseFragment {

    private FragmentDiscoverBinding binding;
    /**
     * hasPermissions checks these in this order. The runtime request lists the same three with the
     * two storage entries swapped, which matters because the result handler reads only index 0.
     */
    private final String[] requiredPermissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Becomes true after the first permission result of any kind and is not reset here, so later
     * gated clicks without permission open the settings prompt rather than asking again.
     */
    private boolean permissionAsked;
    /**
     * Set when a request starts; onRequestPermissionsResult reads it to dismiss the dialog.
     */
    private GuideDialog loadingDialog;

    public Map<Integer, View> viewCache = new LinkedHashMap();

    private final void initData() {
    }

    /**
     * Returns false at the first permission not granted; an empty array would count as granted.
     */
    private final boolean hasPermissions(Context context) {
        boolean granted = true;
        for (String permission : requiredPermissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
            if (!granted) {
                return false;
            }
        }
        return granted;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
                             Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The binding is kept for setClickListeners; attachToParent is false because the fragment
        // framework adds the returned root itself.
        FragmentDiscoverBinding it = FragmentDiscoverBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(it, "it");
        this.binding = it;
        return it.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any failure while dismissing is swallowed so the permission handling below still runs.
        try {
            Dialog dialog = getLoadingDialog();
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Throwable th) {
        }
        permissionAsked = true;
        // Code 3 comes from the crop button. Only grantResults[0], the camera permission in
        // request order, is checked, so with camera granted and both storage permissions denied
        // the crop screen still opens.
        if (requestCode == 3) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                FragmentStack.navigate(getRouter(),
                        "/module_flavors/piccut",
                        null,
                        null,
                        false,
                        false);
            } else {
                Toast.makeText(requireActivity(), "请打开权限", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * The loading dialog is shown before asking and stays up until the result arrives. The request
     * code is passed back unchanged: 3 for crop, 5 for camera.
     */
    public final void requestPermissionsWithLoading(int requestCode) {
        FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        GuideDialog loadingDialog = new GuideDialog(activity);
        loadingDialog.show();
        this.loadingDialog = loadingDialog;
        requestPermissions(new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        }, requestCode);
    }

    public final GuideDialog getLoadingDialog() {
        return this.loadingDialog;
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        initData();
        // Handlers are bound here rather than in onCreateView and rely on binding already being
        // set.
        setClickListeners();
    }

    /**
     * Shown when a permission is still missing after a request was answered. Back presses and
     * outside taps cannot close it, so one of its two buttons must be used.
     */
    protected final void showPermissionDeniedDialog(String content) {
        if (requireActivity().isFinishing()) {
            return;
        }
        PictureCustomDialog promptDialog = new PictureCustomDialog(getContext(), R.layout.dialog_prompt);
        promptDialog.setCancelable(false);
        promptDialog.setCanceledOnTouchOutside(false);
        Button cancelButton = (Button) promptDialog.findViewById(R.id.btn_cancel);
        Button settingsButton = (Button) promptDialog.findViewById(R.id.btn_commit);
        settingsButton.setText(getString(R.string.picture_go_setting));
        TextView titleText = (TextView) promptDialog.findViewById(R.id.tvTitle);
        TextView contentText = (TextView) promptDialog.findViewById(R.id.tv_content);
        titleText.setText(getString(R.string.picture_prompt));
        contentText.setText(content);
        cancelButton.setOnClickListener(v -> onDialogCancelClick(this, promptDialog, v));
        settingsButton.setOnClickListener(v -> onGoSettingClick(this, promptDialog, v));
        promptDialog.show();
    }

    @Override
    public void clearViewCache() {
        viewCache.clear();
    }

    private void setClickListeners() {
        // Compress, watermark, noise detection and QR buttons navigate at once; crop and camera go
        // through the permission checks.
        binding.picCompress.setOnClickListener(v -> onCompressClick(this, v));
        binding.picWater.setOnClickListener(v -> onWatermarkClick(this, v));
        binding.picCut.setOnClickListener(v -> onPicCutClick(this, v));
        binding.camera.setOnClickListener(v -> onCameraClick(this, v));
        binding.noiseDetection.setOnClickListener(v -> openNoiseDetection(this, v));
        binding.createQr.setOnClickListener(v -> onCreateQrClick(this, v));
    }

    private static void onCompressClick(SxsxDiscoverFragment fragment, View v) {
        FragmentStack.navigate(fragment.getRouter(), "/module_flavors/piccompress", null, null, false, false);
    }

    private static void onWatermarkClick(SxsxDiscoverFragment fragment, View v) {
        FragmentStack.navigate(fragment.getRouter(), "/module_flavors/picwater", null, null, false, false);
    }

    /**
     * Same three-way choice as the camera button, but it asks with request code 3, whose grant
     * result opens the crop route.
     */
    private static void onPicCutClick(SxsxDiscoverFragment fragment, View v) {
        FragmentActivity activity = fragment.requireActivity();
        if (fragment.hasPermissions(activity)) {
            FragmentStack.navigate(fragment.getRouter(), "/module_flavors/piccut", null, null, false, false);
        } else if (fragment.permissionAsked) {
            fragment.showPermissionDeniedDialog(fragment.getString(R.string.tip_permission_all));
        } else {
            fragment.requestPermissionsWithLoading(3);
        }
    }

    private static void onCameraClick(SxsxDiscoverFragment fragment, View v) {
        FragmentActivity activity = fragment.requireActivity();
        if (fragment.hasPermissions(activity)) {
            try {
                // Launches the system image capture intent with request code 5. A throw, for
                // example when no activity handles the action, shows a long toast instead of
                // crashing.
                Intent captureIntent = new Intent();
                captureIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                fragment.startActivityForResult(captureIntent, 5);
            } catch (Throwable e) {
                Toast.makeText(fragment.requireActivity(), "打开相机失败，请稍后重试", Toast.LENGTH_LONG).show();
            }
        } else if (fragment.permissionAsked) {
            fragment.showPermissionDeniedDialog(fragment.getString(R.string.tip_permission_all));
        } else {
            // For code 5, onRequestPermissionsResult only dismisses the dialog and marks the
            // request answered, so the user must tap the camera button again after granting.
            fragment.requestPermissionsWithLoading(5);
        }
    }

    private static void openNoiseDetection(SxsxDiscoverFragment fragment, View v) {
        FragmentStack.navigate(fragment.getRouter(), "/module_flavors/noise_detection", null, null, false, false);
    }

    private static void onCreateQrClick(SxsxDiscoverFragment fragment, View v) {
        FragmentStack.navigate(fragment.getRouter(), "/module_flavors/createqr", null, null, false, false);
    }

    private static void onDialogCancelClick(SxsxDiscoverFragment fragment, PictureCustomDialog dialog, View v) {
        // Dismissal is skipped while the activity is finishing, matching the guard in
        // showPermissionDeniedDialog.
        if (!fragment.requireActivity().isFinishing()) {
            dialog.dismiss();
        }
    }

    private static void onGoSettingClick(SxsxDiscoverFragment fragment, PictureCustomDialog dialog, View v) {
        if (!fragment.requireActivity().isFinishing()) {
            dialog.dismiss();
        }
        // Opens this app's details page in system settings so permissions can be turned on by
        // hand; this runs even when dismissal was skipped.
        com.luck.picture.lib.permissions.PermissionChecker.launchAppDetailsSettings(fragment.getContext());
    }
}
