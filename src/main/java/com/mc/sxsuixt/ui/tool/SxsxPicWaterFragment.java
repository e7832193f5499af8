/*
 * Lets the user pick a gallery image, lay a configurable text watermark over it and save the
 * combined frame to the photo album. onCreateView stores the binding, and onLazyLoad wires every
 * control to it. The sliders, text box, spacing tabs and colour dialog each change one of the
 * shared settings fields and then call updateWatermark, which pushes all settings and the current
 * text into WatermarkView. Picking an image goes through a storage-permission check first, with
 * results coming back through onRequestPermissionsResult (code 10) and onActivityResult (code 1).
 * Saving renders picFrame, the picture with its overlay, into a bitmap.
 */
package com.mc.sxsuixt.ui.tool;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mc.sxsuixt.R;
import com.mc.sxsuixt.databinding.WatermarkBinding;
import com.mc.sxsuixt.records.ImageUtils;
import com.mc.sxsuixt.ui.dialog.SxsxColorSelectDialog;
import com.mc.sxsuixt.widget.WatermarkView;
import com.app.ui.utils.CMBaseFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

@Route(path = "/module_flavors/picwater")
public final class SxsxPicWaterFragment extends CMBaseFragment {

    /**
     * Assigned in onCreateView; every handler and the tab provider read it, so they can only run
     * once the view has been created.
     */
    private WatermarkBinding binding;

    /**
     * Built on the first getTabs call from the current binding, and replaced in onDestroyView so a
     * recreated view gets a list of its own tabs.
     */
    private Lazy tabs;

    /**
     * Text size, angle and alpha take the raw progress of their seek bars, so a size bar at 35
     * gives a text size of 35.
     */
    private int textSize;

    private int angle;

    private int alpha;

    /**
     * Set only by selectTab, to 30, 60 or 90.
     */
    private int spacing;

    /**
     * Hex string handed to Color.parseColor on every refresh, so a value that method rejects makes
     * updateWatermark throw IllegalArgumentException.
     */
    private String color;

    /**
     * Both are checked together by hasPermissions and requested together under request code 10.
     */
    private final String[] permissions;

    /**
     * Emptied by clearViewCache when the view is destroyed; nothing shown here adds entries.
     */
    public Map<Integer, View> viewCache;

    public SxsxPicWaterFragment() {
        tabs = LazyKt.lazy(new ViewListProvider());
        textSize = 20;
        angle = 20;
        alpha = 100;
        // 30 is the same value selectTab(0) produces for the small spacing tab.
        spacing = 30;
        color = "#333333";
        permissions = new String[] {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        viewCache = new LinkedHashMap<>();
    }

    /**
     * Draws the view at its current laid-out size into an ARGB_8888 bitmap; a view with zero width
     * or height makes createBitmap throw IllegalArgumentException.
     */
    private final Bitmap viewToBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Sends the full set of settings on every call, plus text read fresh from the input, so any
     * single change reaches the view together with all the others.
     */
    private final void updateWatermark() {
        WatermarkView watermarkView = binding.watermarkView;
        int parseColor = Color.parseColor(color);
        int currentSize = textSize;
        int currentSpacing = spacing;
        int currentAlpha = alpha;
        int currentAngle = angle;
        String text = binding.textInput.getText().toString();
        watermarkView.configure(parseColor, currentSize, currentSpacing, currentAlpha, currentAngle, text);
    }

    /**
     * Static accessors used from the anonymous listeners and the colour callback; the setters only
     * store the value, and callers follow them with refreshPreview.
     */
    public static final void setAngle(SxsxPicWaterFragment fragment, int angle) {
        fragment.angle = angle;
    }

    public static final WatermarkBinding getBinding(SxsxPicWaterFragment fragment) {
        return fragment.binding;
    }

    private final void initData() {
    }

    /**
     * Request code 1 is the one onActivityResult accepts; if starting the picker throws, the
     * throwable is caught and the screen stays as it was.
     */
    private final void pickImage() {
        try {
            Intent intent = new Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, 1);
        } catch (Throwable e) {
        }
    }

    public static final void setColor(SxsxPicWaterFragment fragment, String color) {
        fragment.color = color;
    }

    /**
     * Opens the picker directly, without the permission check that onSelectClick performs.
     */
    private static final void onSelectAgainClick(SxsxPicWaterFragment fragment, View view) {
        fragment.pickImage();
    }

    /**
     * Highlights the tab at the given position with the drawable background and white text, makes
     * the others transparent with grey text, then derives the spacing from the position.
     */
    private final void selectTab(int position) {
        Iterator<AppCompatTextView> iterator = getTabs().iterator();
        int index = 0;
        while (iterator.hasNext()) {
            Object item = iterator.next();
            int nextIndex = index + 1;
            // Guards the counter against wrapping past Integer.MAX_VALUE items.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            AppCompatTextView tab = (AppCompatTextView) item;
            String color;
            if (position == index) {
                tab.setBackgroundResource(R.drawable.t5scg2);
                color = "#FFFFFF";
            } else {
                tab.setBackgroundColor(Color.parseColor("#00000000"));
                color = "#666666";
            }
            tab.setTextColor(Color.parseColor(color));
            index = nextIndex;
        }
        // Position 0 gives 30, position 1 gives 60 and position 2 gives 90.
        spacing = (position + 1) * 30;
        updateWatermark();
    }

    public static final void refreshPreview(SxsxPicWaterFragment fragment) {
        fragment.updateWatermark();
    }

    public static final void setTextSize(SxsxPicWaterFragment fragment, int textSize) {
        fragment.textSize = textSize;
    }

    /**
     * The first call runs ViewListProvider, which reads the binding, so it must come after
     * onCreateView.
     */
    private final ArrayList<AppCompatTextView> getTabs() {
        return (ArrayList) tabs.getValue();
    }

    /**
     * Called from onLazyLoad. Each seek bar stores its progress in the matching field and
     * refreshes the preview. The remaining buttons route to the static click handlers below.
     */
    private final void setListeners() {
        binding.backButton.setOnClickListener(view -> onBackClick(this, view));
        binding.saveButton.setOnClickListener(view -> onSaveClick(this, view));
        binding.sizeSeekBar.setOnSeekBarChangeListener(
                new SeekBarListener() {
                    @Override
                    public void onProgressChanged(
                            SeekBar seekBar,
                            int progress,
                            boolean fromUser) {
                        SxsxPicWaterFragment.setTextSize(
                                SxsxPicWaterFragment.this, progress);
                        SxsxPicWaterFragment.refreshPreview(
                                SxsxPicWaterFragment.this);
                        Log.e(
                                "PicWaterFragment",
                                "seekbar_size  onProgressChanged:   " + progress + " ");
                    }
                });
        binding.angleSeekBar.setOnSeekBarChangeListener(
                new SeekBarListener() {
                    @Override
                    public void onProgressChanged(
                            SeekBar seekBar,
                            int progress,
                            boolean fromUser) {
                        SxsxPicWaterFragment.setAngle(
                                SxsxPicWaterFragment.this, progress);
                        SxsxPicWaterFragment.refreshPreview(
                                SxsxPicWaterFragment.this);
                        Log.e(
                                "PicWaterFragment",
                                "tv_water_angle  onProgressChanged:   "
                                        + progress + " ");
                    }
                });
        binding.alphaSeekBar.setOnSeekBarChangeListener(
                new SeekBarListener() {
                    @Override
                    public void onProgressChanged(
                            SeekBar seekBar,
                            int progress,
                            boolean fromUser) {
                        SxsxPicWaterFragment.setAlpha(
                                SxsxPicWaterFragment.this, progress);
                        SxsxPicWaterFragment.refreshPreview(
                                SxsxPicWaterFragment.this);
                        Log.e(
                                "PicWaterFragment",
                                "seekbar_alpha  onProgressChanged:   "
                                        + progress + " ");
                    }
                });
        // Refreshing after every edit keeps the overlay text in step with the input, since
        // updateWatermark reads the text itself.
        binding.textInput.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void afterTextChanged(Editable editable) {
                        SxsxPicWaterFragment.refreshPreview(
                                SxsxPicWaterFragment.this);
                    }

                    @Override
                    public void beforeTextChanged(
                            CharSequence text,
                            int start,
                            int count,
                            int after) {
                    }

                    @Override
                    public void onTextChanged(
                            CharSequence text,
                            int start,
                            int before,
                            int count) {
                    }
                });
        // The select button runs the permission check first, while select-again skips it.
        binding.selectText.setOnClickListener(view -> onSelectClick(this, view));
        binding.selectAgainText.setOnClickListener(view -> onSelectAgainClick(this, view));
        // The OK button in the permission prompt starts the permission request.
        binding.okText.setOnClickListener(view -> onRequestPermissionsClick(this, view));
        binding.cancelText.setOnClickListener(view -> onCancelClick(this, view));
        // Tab click handlers pass positions 0, 1 and 2, matching the order ViewListProvider builds
        // the list in.
        binding.spaceSmallText.setOnClickListener(view -> onTab0Click(this, view));
        binding.spaceNormalText.setOnClickListener(view -> onTab1Click(this, view));
        binding.spaceBigText.setOnClickListener(view -> onTab2Click(this, view));
        binding.waterColorFrame.setOnClickListener(view -> onColorClick(this, view));
    }

    private static final void onCancelClick(SxsxPicWaterFragment fragment, View view) {
        fragment.getRouter().navigateBack();
    }

    private static final void onTab2Click(SxsxPicWaterFragment fragment, View view) {
        fragment.selectTab(2);
    }

    private static final void onTab1Click(SxsxPicWaterFragment fragment, View view) {
        fragment.selectTab(1);
    }

    private static final void onBackClick(SxsxPicWaterFragment fragment, View view) {
        fragment.getRouter().navigateBack();
    }

    private static final void onSaveClick(SxsxPicWaterFragment fragment, View view) {
        fragment.saveImage();
    }

    /**
     * Empty text shows a long toast and stops before anything is captured. Otherwise the picture
     * frame with its overlay is drawn to a bitmap, written to the album, a success toast is shown,
     * and a media scan is requested for the same bitmap.
     */
    private final void saveImage() {
        String text = binding.textInput.getText().toString();
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(requireActivity(), "请输入文字", Toast.LENGTH_LONG).show();
            return;
        }
        Bitmap bitmap = viewToBitmap(binding.picFrame);
        ImageUtils.saveToAlbum(requireActivity(), bitmap);
        Toast.makeText(requireActivity(), "保存相册成功", Toast.LENGTH_LONG).show();
        ImageUtils.notifyMediaScan(requireActivity(), bitmap);
    }

    /**
     * Hides the prompt before asking, so the system dialog is not shown over it; the answer
     * arrives in onRequestPermissionsResult under code 10.
     */
    private static final void onRequestPermissionsClick(SxsxPicWaterFragment fragment, View view) {
        fragment.binding.compressionLayout.setVisibility(View.GONE);
        fragment.requestPermissions(fragment.permissions, 10);
    }

    private static final void onTab0Click(SxsxPicWaterFragment fragment, View view) {
        fragment.selectTab(0);
    }

    public static final void setAlpha(SxsxPicWaterFragment fragment, int alpha) {
        fragment.alpha = alpha;
    }

    /**
     * Opens the colour dialog seeded with the current colour and shows it in the child fragment
     * manager; the chosen value comes back through ColorCallback.
     */
    private static final void onColorClick(SxsxPicWaterFragment fragment, View view) {
        SxsxColorSelectDialog dialog = SxsxColorSelectDialog.Companion.newInstance(fragment.color);
        // Receives the colour picked in the dialog
        final class ColorCallback extends Lambda<Unit> implements Function1<String, Unit> {
            ColorCallback() {
                super(1);
            }

            @Override
            public Unit invoke(String color) {
                applyColor(color);
                return Unit.INSTANCE;
            }

            public final void applyColor(String color) {
                // A null choice leaves the colour, its label and the preview unchanged.
                if (color == null) {
                    return;
                }
                // The new colour is stored before the refresh, since updateWatermark parses the
                // field.
                SxsxPicWaterFragment.setColor(fragment, color);
                SxsxPicWaterFragment.getBinding(fragment)
                        .waterColorText.setText(color);
                SxsxPicWaterFragment.refreshPreview(fragment);
            }
        }
        dialog.setOnColorSelected(new ColorCallback());
        dialog.show(fragment.getChildFragmentManager(), null);
    }

    /**
     * With both permissions held, it opens the picker and hides the prompt layout. Without them,
     * it shows the prompt, whose OK button requests them.
     */
    private static final void onSelectClick(SxsxPicWaterFragment fragment, View view) {
        Context context = fragment.requireActivity();
        if (fragment.hasPermissions(context)) {
            fragment.pickImage();
            fragment.binding.compressionLayout.setVisibility(View.GONE);
        } else {
            fragment.binding.compressionLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Copies the picture view's measured width onto the watermark view so the overlay spans the
     * same width as the picture, leaving its height as laid out, then re-pushes the settings.
     */
    private static final void adjustLayout(SxsxPicWaterFragment fragment) {
        Log.e(
                "PicWaterFragment",
                "iv_pic  :   " + fragment.binding.picImage.getMeasuredWidth() + "    "
                        + fragment.binding.picImage.getHeight() + "    ");
        ViewGroup.LayoutParams params = fragment.binding.watermarkView.getLayoutParams();
        params.width = fragment.binding.picImage.getMeasuredWidth();
        fragment.binding.watermarkView.setLayoutParams(params);
        fragment.updateWatermark();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 1 is the request code pickImage uses; other results, or a missing intent, leave the
        // current picture untouched.
        if (resultCode == Activity.RESULT_OK && requestCode == 1 && intent != null) {
            Uri uri = intent.getData();
            Bitmap bitmap = ImageUtils.getAutoZoomImage(requireActivity(), uri);
            binding.picImage.setImageBitmap(bitmap);
            binding.selectText.setVisibility(View.GONE);
            binding.selectAgainText.setVisibility(View.VISIBLE);
            // Queued on the view's message queue so the resize runs after this method returns,
            // giving the view a chance to measure the new bitmap first.
            binding.picImage.post(() -> adjustLayout(this));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        WatermarkBinding binding = WatermarkBinding
                .inflate(inflater, viewGroup, false);
        this.binding = binding;
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tabs held by the old lazy value refer to the destroyed view's widgets.
        clearViewCache();
        // A new view gets its own tab list.
        tabs = LazyKt.lazy(new ViewListProvider());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 10) {
            // Only the first permission's result is checked, and an empty array, as from a
            // cancelled request, counts as denied.
            if ((grantResults.length > 0) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Re-running the select click repeats the permission check in onSelectClick, which
                // now opens the picker once both permissions are held.
                binding.selectText.performClick();
            } else {
                // Shows a long toast when the first permission is not granted.
                Toast.makeText(requireActivity(), "请打开权限",
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Returns false at the first permission not granted, so both must be held for true; an empty
     * array would give true.
     */
    public final boolean hasPermissions(Context context) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        initData();
        setListeners();
    }

    @Override
    public void clearViewCache() {
        viewCache.clear();
    }

    /**
     * Default no-op tracking callbacks let each anonymous seek bar listener implement only
     * onProgressChanged.
     */
    public interface SeekBarListener extends SeekBar.OnSeekBarChangeListener {
        @Override
        default void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        default void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    // Builds the spacing tabs lazily, once the binding exists
    final class ViewListProvider extends Lambda<ArrayList<AppCompatTextView>>
            implements Function0<ArrayList<AppCompatTextView>> {
        ViewListProvider() {
            super(0);
        }

        @Override
        public final ArrayList<AppCompatTextView> invoke() {
            ArrayList<AppCompatTextView> views = new ArrayList<>();
            views.add(binding.spaceSmallText);
            views.add(binding.spaceNormalText);
            views.add(binding.spaceBigText);
            return views;
        }
    }
}
