/*
 * Shows a QR code built from the routed content string and lets the user frame it on one of ten
 * background styles, with an optional caption of up to ten characters, then composes and saves the
 * result. After onCreateView inflates the binding, onLazyLoad runs initViews and then
 * bindClickListeners, so both rely on the binding already existing. The style list, the click
 * handlers and composeQrImage share selectedStyle and qrBitmap: generateQrCode fills qrBitmap, and
 * composeQrImage reads it together with the styled background view and the caption. Saving first
 * checks storage permissions; it asks for them once and afterwards points the user to app settings
 * instead.
 */
package com.mc.sxsuixt.ui.tool;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.luck.picture.lib.dialog.PictureCustomDialog;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.mc.sxsuixt.R;
import com.mc.sxsuixt.databinding.Hvbdi04dtBinding;
import com.mc.sxsuixt.records.ImageUtils;
import com.mc.sxsuixt.ui.dialog.GuideDialog;
import com.app.ui.utils.CMBaseFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

@Route(path = "/module_flavors/editqr")
public final class SxsxQREditFragment extends CMBaseFragment {

    /**
     * Filled by the injector from the arguments entry of the same key; the empty default stays
     * until injection runs.
     */
    @Autowired
    public String qrContentStr = ""; // 二维码内容
    @Autowired
    public String titleStr = ""; // 标题

    private Hvbdi04dtBinding binding;

    /**
     * Null until generateQrCode succeeds, and reset to null when encoding throws; composeQrImage
     * treats null as nothing to save.
     */
    private Bitmap qrBitmap; // 二维码图片
    /**
     * The guide dialog shown while the system permission prompt is up; onRequestPermissionsResult
     * dismisses it.
     */
    private GuideDialog permissionDialog;
    /**
     * Set by the first permission result of any outcome; from then on a refused save shows the
     * settings dialog instead of asking again.
     */
    private boolean permissionRequested;

    /**
     * Item values equal their positions (0 to 9), so the click listener's position and the
     * adapter's item value index the same style.
     */
    private final List<Integer> styleIndexes = CollectionsKt.listOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9);
    /**
     * Index of the chosen background; 0 is the plain white one, which composeQrImage treats as no
     * style.
     */
    private int selectedStyle;
    /**
     * Built on the first getStyleAdapter call; as an inner class it reads selectedStyle to mark
     * the selected row.
     */
    private final Lazy<SxsxQREditStyleAdapter> styleAdapter = LazyKt.lazy(() -> new SxsxQREditStyleAdapter());
    public Map<Integer, View> viewCache;

    public SxsxQREditFragment() {
        viewCache = new LinkedHashMap<>();
    }

    public final GuideDialog getPermissionDialog() {
        return this.permissionDialog;
    }

    /**
     * Shows the guide dialog, then asks for camera, write and read storage together; the answer
     * arrives in onRequestPermissionsResult with the same requestCode.
     */
    public final void requestStoragePermissions(int requestCode) {
        GuideDialog guideDialog = new GuideDialog(requireActivity());
        guideDialog.show();
        this.permissionDialog = guideDialog;
        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Errors while dismissing are swallowed so that the permission flag and the toast below
        // still run.
        try {
            Dialog dialog = getPermissionDialog();
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Throwable th) {
            // a failure while dismissing the guide dialog is ignored
        }
        this.permissionRequested = true;
        // Only the first result is checked, which is CAMERA in the array this fragment requests;
        // an empty array, as when the request is interrupted, also shows the toast.
        if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(requireActivity(), "请打开权限", Toast.LENGTH_SHORT).show();
        }
    }

    private final SxsxQREditStyleAdapter getStyleAdapter() {
        return styleAdapter.getValue();
    }

    private final void initViews() {
        binding.titleText.setText(titleStr);
        // Starts on the style tab, with the style list shown and the caption panel hidden, the
        // same state onStyleTabClick sets.
        binding.bottomStyleText.setSelected(true);
        binding.styleList.setVisibility(View.VISIBLE);
        binding.bottomLayout.setVisibility(View.GONE);

        // 设置样式列表
        binding.styleList.setAdapter(getStyleAdapter());
        binding.styleList.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        getStyleAdapter().setList(styleIndexes); // 默认有10种样式
        getStyleAdapter().notifyDataSetChanged();
        // Clicking the already selected item does nothing; otherwise the list redraws to move the
        // highlight and the full-size background behind the QR code changes.
        getStyleAdapter().setOnItemClickListener((adapter, view, position) -> {
            if (selectedStyle != position) {
                selectedStyle = position;
                getStyleAdapter().notifyDataSetChanged();
                // 设置实际样式图片
                switch (position) {
                    case 0:
                        // Style 0 fills the background with the white color resource rather than
                        // an image.
                        binding.styleIcon.setImageResource(R.color.white);
                        break;
                    case 1:
                        binding.styleIcon.setImageResource(R.drawable.nedlga);
                        break;
                    case 2:
                        binding.styleIcon.setImageResource(R.drawable.hslzrcy);
                        break;
                    case 3:
                        binding.styleIcon.setImageResource(R.drawable.rmibsvnei);
                        break;
                    case 4:
                        binding.styleIcon.setImageResource(R.drawable.g5wox3);
                        break;
                    case 5:
                        binding.styleIcon.setImageResource(R.drawable.av4d3x9k);
                        break;
                    case 6:
                        binding.styleIcon.setImageResource(R.drawable.q6ztczpix);
                        break;
                    case 7:
                        binding.styleIcon.setImageResource(R.drawable.h4o8719t);
                        break;
                    case 8:
                        binding.styleIcon.setImageResource(R.drawable.yvcvhng);
                        break;
                    case 9:
                        binding.styleIcon.setImageResource(R.drawable.r9nuekcb);
                        break;
                }
            }
        });

        // 生成二维码
        binding.qrIcon.post(()->generateQrCode());
        // 设置时间
        binding.timeText.setText(formatTimestamp(System.currentTimeMillis()));
    }

    private String formatTimestamp(long timestamp) {
        // Builds a new formatter on each call in the default locale: the label prefix, then
        // year-month-day and 24-hour time to the second.
        return "二维码 " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(timestamp));
    }

    /**
     * Encodes qrContentStr into a square of 200 dp converted to pixels with the system display
     * density (density 3 gives 600 by 600). MARGIN 0 drops the quiet border, and UTF-8 lets
     * non-ASCII content encode.
     */
    private void generateQrCode() {
        QRCodeWriter qrCodeWriter = new QRCodeWriter();
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.MARGIN, 0);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");

            BitMatrix bitMatrix = qrCodeWriter.encode(
                    qrContentStr,
                    BarcodeFormat.QR_CODE,
                    (int) (200 * Resources.getSystem().getDisplayMetrics().density),
                    (int) (200 * Resources.getSystem().getDisplayMetrics().density),
                    hints
            );
            qrBitmap = new BarcodeEncoder().createBitmap(bitMatrix);
            binding.qrIcon.setImageBitmap(qrBitmap);
        } catch (Exception e) {
            // Any encoding failure, including empty content, which the QR writer rejects, leaves
            // qrBitmap null so that a later save shows the failure toast.
            qrBitmap = null;
            e.printStackTrace();
        }
    }

    /**
     * Writes the bitmap to the album, shows the success toast, then stores a record of the same
     * bitmap through ImageUtils.
     */
    private void saveBitmapToAlbum(Bitmap bitmap) {
        // 保存到相册
        ImageUtils.saveToAlbum(requireActivity(), bitmap);
        Toast.makeText(requireActivity(), "二维码保存相册成功", Toast.LENGTH_LONG).show();
        ImageUtils.saveRecord(requireActivity(), bitmap);
    }

    /**
     * Returns what a save would write. With no caption and style 0 that is the plain qrBitmap;
     * otherwise it is a new composite. When no QR code exists it returns null after a failure
     * toast. With save false it only builds the image.
     */
    private Bitmap composeQrImage(boolean save) {
        if(null != qrBitmap) {
            if (binding.qrText.getText().length() > 0 || selectedStyle != 0) {
                // 合成二维码图片
                Bitmap qrBackgroundBitmap = captureView(binding.styleIcon); // 背景图
                // The composite takes the background's size, so it matches the on-screen styled
                // view's pixel size, not the QR code's.
                Bitmap combinedBitmap = Bitmap.createBitmap(qrBackgroundBitmap.getWidth(), qrBackgroundBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(combinedBitmap);
                canvas.drawBitmap(qrBackgroundBitmap, 0, 0, null);
                // Centres the code: a 900 px wide background and a 600 px code give a left edge of
                // (900 - 600) / 2 = 150.
                canvas.drawBitmap(qrBitmap, (qrBackgroundBitmap.getWidth() - qrBitmap.getWidth()) / 2f, (qrBackgroundBitmap.getHeight() - qrBitmap.getHeight()) / 2f, null);

                // 绘制文字
                if (binding.qrText.getText().length() > 0) {
                    Paint textPaint = new Paint();
                    textPaint.setColor(Color.parseColor("#333333")); // 字体颜色
                    // 16 dp in pixels, which is 48 at density 3.
                    textPaint.setTextSize(16 * Resources.getSystem().getDisplayMetrics().density); // 字体大小
                    textPaint.setAntiAlias(true);

                    float textWidth = textPaint.measureText(binding.qrText.getText().toString());
                    Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
                    float fontHeight = fontMetrics.descent - fontMetrics.ascent;
                    // Centres the caption horizontally; a caption wider than the background gets a
                    // negative x and is clipped on both sides.
                    float textX = (qrBackgroundBitmap.getWidth() - textWidth) / 2f;
                    // Places the baseline in the band below the code. With a background height of
                    // 1000 and a 600 px code, each band is 200 and the code ends at 800; a font
                    // height of 56 adds (200 - 56) / 2 = 72, so y = 872. Because y is the
                    // baseline, descenders reach below it.
                    float textY = (qrBackgroundBitmap.getHeight() - qrBitmap.getHeight()) / 2f + qrBitmap.getHeight() + (((qrBackgroundBitmap.getHeight() - qrBitmap.getHeight()) / 2f) - fontHeight) / 2f;

                    canvas.drawText(binding.qrText.getText().toString(), textX, textY, textPaint);
                }

                if (save) {
                    // 保存到相册
                    saveBitmapToAlbum(combinedBitmap);
                }
                return combinedBitmap;
            }
            // No caption and the white style: the bare QR bitmap is saved without any background.
            if (save) {
                // 保存到相册
                saveBitmapToAlbum(qrBitmap);
            }
            return qrBitmap;
        }
        Toast.makeText(requireActivity(), "保存失败", Toast.LENGTH_LONG).show();
        return null;
    }

    /**
     * Renders the view at its current laid-out size; a view with zero width or height makes
     * createBitmap throw, so the view must already be measured.
     */
    private Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    protected final void showPermissionDialog(String message) {
        // Does not show the dialog while the activity is finishing, since it could not attach
        // then.
        if (requireActivity().isFinishing()) {
            return;
        }
        PictureCustomDialog dialog = new PictureCustomDialog(getContext(), R.layout.picture_wind_base_dialog);
        // Neither back nor an outside touch closes it, so the two buttons are the only way out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Button cancelButton = (Button) dialog.findViewById(R.id.btn_cancel);
        Button settingsButton = (Button) dialog.findViewById(R.id.btn_commit);
        settingsButton.setText(getString(R.string.picture_go_setting));
        TextView titleText = (TextView) dialog.findViewById(R.id.tvTitle);
        TextView contentText = (TextView) dialog.findViewById(R.id.tv_content);
        titleText.setText(getString(R.string.picture_prompt));
        contentText.setText(message);
        cancelButton.setOnClickListener(view -> {
            onPermissionDialogCancel(SxsxQREditFragment.this, dialog, view);
        });
        settingsButton.setOnClickListener(view -> {
            onSettingsClick(SxsxQREditFragment.this, dialog, view);
        });
        dialog.show();
    }

    private final void bindClickListeners() {
        binding.backButton.setOnClickListener(view -> onBackClick(SxsxQREditFragment.this, view));
        binding.editIcon.setOnClickListener(view -> onEditIconBackClick(SxsxQREditFragment.this, view));
        binding.saveText.setOnClickListener(view -> onSaveClick(SxsxQREditFragment.this, view));
        binding.bottomStyleText.setOnClickListener(view -> onStyleTabClick(SxsxQREditFragment.this, view));
        binding.bottomText.setOnClickListener(view -> onTextTabClick(SxsxQREditFragment.this, view));
        binding.titleEdit.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Copies at most the first ten characters into the caption drawn on the preview
                // and on the saved image.
                if (s.length() > 10) {
                    binding.qrText.setText(s.subSequence(0, 10).toString());
                } else {
                    binding.qrText.setText(s.toString());
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Updates the counter. When input exceeds ten characters it rewrites the field to the
            // first ten and moves the cursor to the end, which calls this watcher again with the
            // shorter text.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                binding.textCountText.setText(s.length() + "/10");
                if (s.length() > 10) {
                    binding.titleEdit.setText(s.subSequence(0, 10).toString());
                    binding.titleEdit.setSelection(10);
                    binding.textCountText.setText("10/10");
                }
            }
        });
        binding.clearIcon.setOnClickListener(view -> onClearClick(SxsxQREditFragment.this, view));
        binding.collectIcon.setOnClickListener(view -> onCollectToggleClick(SxsxQREditFragment.this, view));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Passes false for attaching, because the fragment manager adds the returned root itself.
        binding = Hvbdi04dtBinding.inflate(layoutInflater, viewGroup, false);
        return binding.getRoot();
    }

    @Override // com.app.ui.utils.CMBaseFragment
    public void onLazyLoad() {
        super.onLazyLoad();
        initViews(); // 初始化视图
        bindClickListeners(); // 绑定点击事件
    }

    @Override
    public void clearViewCache() {
        viewCache.clear();
    }

    /**
     * Each row shows a thumbnail for its style index and is marked selected when that index equals
     * selectedStyle.
     */
    public final class SxsxQREditStyleAdapter extends BaseQuickAdapter {
        public SxsxQREditStyleAdapter() {
            super(R.layout.auneggwa, null);
        }

        @Override
        public void convert(BaseViewHolder holder, Object item) {
            // Items are Integer style indexes, unboxed through Number.
            convertStyle(holder, ((Number) item).intValue());
        }

        protected void convertStyle(BaseViewHolder holder, int position) {
            ImageView imageView = (ImageView) holder.getView(R.id.iv_icon);

            switch (position) {
                case 0:
                    imageView.setImageResource(R.drawable.kje3s293);
                    break;
                case 1:
                    imageView.setImageResource(R.drawable.aoc8ysg);
                    break;
                case 2:
                    imageView.setImageResource(R.drawable.ldz0bzl22);
                    break;
                case 3:
                    imageView.setImageResource(R.drawable.v7nd0b);
                    break;
                case 4:
                    imageView.setImageResource(R.drawable.w0meje8w);
                    break;
                case 5:
                    imageView.setImageResource(R.drawable.n556qr3x8);
                    break;
                case 6:
                    imageView.setImageResource(R.drawable.augowj);
                    break;
                case 7:
                    imageView.setImageResource(R.drawable.a2u8mo99);
                    break;
                case 8:
                    imageView.setImageResource(R.drawable.a69vay);
                    break;
                case 9:
                    imageView.setImageResource(R.drawable.aetigv);
                    break;
                case 10:
                    imageView.setImageResource(R.drawable.ailv7e);
                    break;
            }

            // The selected state lets the row layout highlight the chosen style; the item click
            // listener refreshes every row so the old highlight clears.
            imageView.setSelected(position == selectedStyle);
        }
    }

    private static final void onBackClick(SxsxQREditFragment fragment, View view) {
        fragment.getRouter().navigateBack();
    }

    private static final void onEditIconBackClick(SxsxQREditFragment fragment, View view) {
        fragment.getRouter().navigateBack();
    }

    private static final void onSaveClick(SxsxQREditFragment fragment, View view) {
        // Both storage permissions must already be granted before it composes and saves.
        if (PermissionChecker.checkSelfPermission(fragment.requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) && PermissionChecker.checkSelfPermission(fragment.requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            fragment.composeQrImage(true);
        } else if (fragment.permissionRequested) {
            // Once a request has returned, the user is sent toward app settings instead of being
            // prompted again.
            fragment.showPermissionDialog(fragment.getString(R.string.tip_permission_all));
        } else {
            // Request code 5 comes back to onRequestPermissionsResult, which does not branch on
            // it.
            fragment.requestStoragePermissions(5);
        }
    }

    /**
     * Shows the style list and hides the caption panel, keeping the two tab labels' selected
     * states opposite.
     */
    private static final void onStyleTabClick(SxsxQREditFragment fragment, View view) {
        fragment.binding.bottomStyleText.setSelected(true);
        fragment.binding.bottomText.setSelected(false);
        fragment.binding.styleList.setVisibility(View.VISIBLE);
        fragment.binding.bottomLayout.setVisibility(View.GONE);
    }

    /**
     * The reverse of onStyleTabClick: shows the caption panel and hides the style list.
     */
    private static final void onTextTabClick(SxsxQREditFragment fragment, View view) {
        fragment.binding.bottomStyleText.setSelected(false);
        fragment.binding.bottomText.setSelected(true);
        fragment.binding.styleList.setVisibility(View.GONE);
        fragment.binding.bottomLayout.setVisibility(View.VISIBLE);
    }

    private static final void onClearClick(SxsxQREditFragment fragment, View view) {
        // Clearing the field fires the watcher, which also empties qrText; the explicit counter
        // and caption resets keep both in step.
        fragment.binding.titleEdit.getText().clear();
        fragment.binding.textCountText.setText("0/10");
        fragment.binding.qrText.setText("");
    }

    private static final void onCollectToggleClick(SxsxQREditFragment fragment, View view) {
        ImageView imageView = fragment.binding.collectIcon;
        // Toggles the selection and composes only when it is turned on. With save false nothing is
        // written, and without a QR code the failure toast still shows.
        imageView.setSelected(!imageView.isSelected());
        if(fragment.binding.collectIcon.isSelected()) {
            fragment.composeQrImage(false);
        }
    }

    private static final void onPermissionDialogCancel(SxsxQREditFragment fragment, PictureCustomDialog dialog, View view) {
        if (!fragment.requireActivity().isFinishing()) {
            dialog.dismiss();
        }
    }

    private static final void onSettingsClick(SxsxQREditFragment fragment, PictureCustomDialog dialog, View view) {
        if (!fragment.requireActivity().isFinishing()) {
            dialog.dismiss();
        }
        // Opens the app settings even when the dialog was left undismissed because the activity is
        // finishing.
        PermissionChecker.launchAppDetailsSettings(fragment.getContext());
    }
}
