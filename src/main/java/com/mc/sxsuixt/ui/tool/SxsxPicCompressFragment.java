/*
 * Lets the user pick a gallery image, compress it, compare sizes before and after, and save the
 * result to the album. onPickClick first checks storage permissions. Without them it shows
 * compressionLayout, whose ok button requests them with code 10, and a grant re-clicks selectText
 * to retry the pick. The picked image returns in onActivityResult under code 1, which shows a
 * scaled preview and stores the Uri in selectedUri. The compress button combines selectedUri with
 * the seek bar's quality to build a compressed file, which Glide loads for display and saving.
 * Listeners are bound only in onLazyLoad, after onCreateView has set binding.
 */
package com.mc.sxsuixt.ui.tool;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mc.sxsuixt.databinding.Ify7xl1dBinding;
import com.mc.sxsuixt.records.ImageUtils;
import com.app.ui.utils.CMBaseFragment;

import java.util.LinkedHashMap;
import java.util.Map;

@Route(path = "/module_flavors/piccompress")
public final class SxsxPicCompressFragment extends CMBaseFragment {
    private Uri selectedUri;

    private Ify7xl1dBinding binding;

    /**
     * This holds the seek bar progress, not the compression quality itself: onCompressClick passes
     * 100 minus this value, so the default 20 becomes 80.
     */
    private int quality = 20;

    /**
     * hasPermissions passes only when both are granted, and this same array is sent with request
     * code 10.
     */
    private final String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    private static final void onRequestPermissionsClick(SxsxPicCompressFragment fragment, View view) {
        fragment.binding.compressionLayout.setVisibility(View.GONE);
        fragment.requestPermissions(fragment.permissions, 10);
    }

    private static final void onBackClick(SxsxPicCompressFragment fragment, View view) {
        fragment.getRouter().navigateBack();
    }

    private static final void onCancelClick(SxsxPicCompressFragment fragment, View view) {
        fragment.getRouter().navigateBack();
    }

    /**
     * Measures getByteCount, the bitmap's in-memory pixel size rather than a file size, using
     * integer division at each step. For example, 3,000,000 bytes gives 2929 KB and then 2 MB, so
     * "2 MB" is returned, while 500 bytes gives "500 B".
     */
    private final String formatSize(Bitmap bitmap) {
        int byteCount = bitmap.getByteCount();
        int kiloBytes = byteCount / 1024;
        int megaBytes = kiloBytes / 1024;
        return megaBytes > 0 ? megaBytes + " MB" : (kiloBytes > 0 ? kiloBytes + " KB" : byteCount + " B");
    }

    /**
     * This accessor, formatSizeOf and setQuality are static helpers that let the seek bar listener
     * and the Glide callback reach private state.
     */
    public static final Ify7xl1dBinding getBinding(SxsxPicCompressFragment fragment) {
        return fragment.binding;
    }

    private final void bindListeners() {
        binding.backButton.setOnClickListener(view -> onBackClick(this, view));
        binding.sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each progress change is stored at once, so the next compress click uses the
                // latest position.
                SxsxPicCompressFragment.setQuality(SxsxPicCompressFragment.this, progress);
                Log.e("LedFragment", "seekbar  onProgressChanged:   " + progress + " ");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        binding.selectText.setOnClickListener(view -> onPickClick(this, view));
        binding.okText.setOnClickListener(view -> onRequestPermissionsClick(this, view));
        binding.cancelText.setOnClickListener(view -> onCancelClick(this, view));
        binding.txtSizeText.setOnClickListener(view -> onCompressClick(this, view));
    }

    public static final String formatSizeOf(SxsxPicCompressFragment fragment, Bitmap bitmap) {
        return fragment.formatSize(bitmap);
    }

    /**
     * Reached from selectText, and again through performClick after a permission grant.
     */
    private static final void onPickClick(SxsxPicCompressFragment fragment, View view) {
        FragmentActivity activity = fragment.requireActivity();
        if (fragment.hasPermissions(activity)) {
            try {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                // Request code 1 is the one onActivityResult checks for.
                fragment.startActivityForResult(intent, 1);
            } catch (Throwable e) {
            }

            fragment.binding.compressionLayout.setVisibility(View.GONE);
        } else {
            // Shows the permission prompt whose ok and cancel buttons are bound in bindListeners.
            fragment.binding.compressionLayout.setVisibility(View.VISIBLE);
        }

    }

    private static final void onCompressClick(SxsxPicCompressFragment fragment, View view) {
        Uri uri = fragment.selectedUri;
        // Without a picked image the click does nothing.
        if (uri != null) {
            // With progress 30, compressImage receives 70.
            int compressQuality = 100 - fragment.quality;
            String path = ImageUtils.compressImage(fragment.requireActivity(), uri, compressQuality);
            RequestBuilder<Bitmap> request = Glide.with(fragment).asBitmap();
            request.load(path);
            // The size display, toast and album save wait until Glide has decoded the compressed
            // file.
            request.into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    SxsxPicCompressFragment.getBinding(fragment).picImage2.setImageBitmap(resource);
                    // This is the decoded bitmap's in-memory size, the same measure used for the
                    // original, so the two figures compare directly.
                    String bitmapSize = SxsxPicCompressFragment.formatSizeOf(fragment, resource);
                    SxsxPicCompressFragment.getBinding(fragment).zipText.setText("Size：" + bitmapSize);
                    Log.e("PicZipFragment", "Glide:  Size   " + bitmapSize + "  ");
                    Toast.makeText(fragment.requireActivity(), "保存相册成功", Toast.LENGTH_LONG).show();
                    ImageUtils.saveToAlbum(fragment.requireActivity(), resource);
                }
            });
            Log.e("PicZipFragment", "tv_zip:  " + path);
        }

    }

    public static final void setQuality(SxsxPicCompressFragment fragment, int quality) {
        fragment.quality = quality;
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or missing data leaves the current state unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 1 && data != null) {
            Uri uri = data.getData();
            Bitmap bitmap = ImageUtils.getAutoZoomImage(this.requireActivity(), uri);
            this.binding.picImage.setImageBitmap(bitmap);
            this.binding.picSizeText.setText("Size：" + formatSize(bitmap));
            this.selectedUri = uri;
            // Clears the previous compressed preview and its size so they are not shown beside a
            // newly picked image.
            this.binding.picImage2.setImageBitmap(null);
            this.binding.zipText.setText("Size：—-");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Ify7xl1dBinding inflated = Ify7xl1dBinding.inflate(inflater, container, false);
        this.binding = inflated;
        return inflated.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 10) {
            // Only the first permission's result is checked before retrying the pick with
            // performClick.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // performClick reruns onPickClick, which checks every permission again.
                this.binding.selectText.performClick();
            } else {
                Toast.makeText(this.requireActivity(), "请打开权限", Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Stops at the first permission not granted, so the result is true only when every entry is
     * granted.
     */
    public final boolean hasPermissions(Context context) {
        for (String permission : this.permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        // Listeners are bound here rather than in onCreateView, so the buttons do nothing until
        // the first lazy load.
        this.bindListeners();
    }

    @Override
    public void clearViewCache() {
        viewCache.clear();
    }
}
