package com.mc.sxsuixt.ui.tool;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
     * Seek bar progress. The compression quality used is 100 minus this value, so the default 20
     * gives quality 80.
     */
    private int quality = 20;

    private final String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Request code 10 must match the check in onRequestPermissionsResult.
     */
    private static final void onPermissionClick(SxsxPicCompressFragment fragment, View it) {
        fragment.binding.compressionLayout.setVisibility(8);
        fragment.requestPermissions(fragment.permissions, 10);
    }

    private static final void onBackClick(SxsxPicCompressFragment fragment, View it) {
        fragment.getRouter().navigateBack();
    }

    private static final void onClearClick(SxsxPicCompressFragment fragment, View it) {
        fragment.getRouter().navigateBack();
    }

    /**
     * Measures the decoded bitmap in memory, not the file on disk. Integer division rounds down.
     * For example, 1080x1920 ARGB_8888 is 8,294,400 bytes, which gives 8100 KB and shows as "7
     * MB".
     */
    private final String formatSize(Bitmap bitmap) {
        int byteCount = bitmap.getByteCount();
        int kiloBytes = byteCount / 1024;
        int megaBytes = kiloBytes / 1024;
        return megaBytes > 0 ? megaBytes + " MB" : (kiloBytes > 0 ? kiloBytes + " KB" : byteCount + " B");
    }

    public static final Ify7xl1dBinding accessGetBinding(SxsxPicCompressFragment fragment) {
        return fragment.binding;
    }

    private final void bindListeners() {
        binding.backButton.setOnClickListener(view -> onBackClick(this, view));
        binding.sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                SxsxPicCompressFragment.accessSetQuality(SxsxPicCompressFragment.this, progress);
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
        binding.okText.setOnClickListener(view -> onPermissionClick(this, view));
        binding.cancelText.setOnClickListener(view -> onClearClick(this, view));
        binding.txtSizeText.setOnClickListener(view -> onCompressClick(this, view));
    }

    public static final String accessFormatSize(SxsxPicCompressFragment fragment, Bitmap bitmap) {
        return fragment.formatSize(bitmap);
    }

    private static final void onPickClick(SxsxPicCompressFragment fragment, View it) {
        FragmentActivity activity = fragment.requireActivity();
        // With permissions, this opens the gallery and hides the permission prompt. Without them,
        // it shows the prompt instead.
        if (fragment.hasPermissions(activity)) {
            try {
                Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                // Request code 1 must match the check in onActivityResult.
                fragment.startActivityForResult(intent, 1);
            } catch (Throwable e) {
            }

            fragment.binding.compressionLayout.setVisibility(8);
        } else {
            fragment.binding.compressionLayout.setVisibility(0);
        }

    }

    /**
     * Does nothing until an image has been picked.
     */
    private static final void onCompressClick(SxsxPicCompressFragment fragment, View it) {
        Uri uri = fragment.selectedUri;
        if (uri != null) {
            int compressQuality = 100 - fragment.quality;
            String path = ImageUtils.compressImage(fragment.requireActivity(), uri, compressQuality);
            RequestBuilder<Bitmap> request = Glide.with(fragment).asBitmap();
            request.load(path);
            // Glide loads the image asynchronously, so the preview, size text and gallery save all
            // happen later in onResourceReady.
            request.into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    SxsxPicCompressFragment.accessGetBinding(fragment).picImage2.setImageBitmap(resource);
                    String bitmapSize = SxsxPicCompressFragment.accessFormatSize(fragment, resource);
                    SxsxPicCompressFragment.accessGetBinding(fragment).zipText.setText("Size：" + bitmapSize);
                    Log.e("PicZipFragment", "Glide:  Size   " + bitmapSize + "  ");
                    Toast.makeText(fragment.requireActivity(), "保存相册成功", Toast.LENGTH_LONG).show();
                    ImageUtils.saveToAlbum(fragment.requireActivity(), resource);
                }
            });
            Log.e("PicZipFragment", "tv_zip:  " + path);
        }

    }

    public static final void accessSetQuality(SxsxPicCompressFragment fragment, int quality) {
        fragment.quality = quality;
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. A cancelled pick or missing data leaves the current state
        // unchanged.
        if (resultCode == -1 && requestCode == 1 && data != null) {
            Uri uri = data.getData();
            Bitmap bitmap = ImageUtils.getAutoZoomImage(this.requireActivity(), uri);
            this.binding.picImage.setImageBitmap(bitmap);
            this.binding.picSizeText.setText("Size：" + formatSize(bitmap));
            // Clearing the second preview and its size text keeps an old compressed result from
            // showing next to a new source image.
            this.selectedUri = uri;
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
            // 0 is PERMISSION_GRANTED. Only the first permission's result is checked before
            // retrying the pick with performClick.
            if (grantResults.length > 0 && grantResults[0] == 0) {
                this.binding.selectText.performClick();
            } else {
                Toast.makeText(this.requireActivity(), "请打开权限", Toast.LENGTH_LONG).show();
            }
        }

    }

    public final boolean hasPermissions(Context context) {
        for (String permission : this.permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        // Listeners are bound on lazy load rather than in onCreateView, so the buttons stay
        // inactive until then.
        this.bindListeners();
    }

    @Override
    public void clearViewCache() {
        viewCache.clear();
    }
}
