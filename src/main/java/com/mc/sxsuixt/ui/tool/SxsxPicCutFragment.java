/*
 * Lets the user pick a gallery image, shows it in a zoomable view and saves a fixed square crop of
 * that view to the album. onLazyLoad wires the listeners and opens the picker with request code 1.
 * onActivityResult then loads the chosen image into ivPic, or leaves the page if the user cancels.
 * The scale field is shared by two inputs. A pinch on ivPic overwrites it with the absolute matrix
 * scale. A drag on the ruler nudges it by 0.01 and pushes it back to ivPic.
 */
package com.mc.sxsuixt.ui.tool;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mc.sxsuixt.R;
import com.mc.sxsuixt.databinding.OgdrzmpwBinding;
import com.mc.sxsuixt.records.ImageUtils;
import com.mc.sxsuixt.widget.CutScaleView;
import com.mc.sxsuixt.widget.ZoomImageView;
import com.app.ui.utils.CMBaseFragment;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 图片裁切
 */
@Route(path = "/module_flavors/piccut")
public final class SxsxPicCutFragment extends CMBaseFragment
    implements ZoomImageView.ZoomListener, CutScaleView.ScaleListener {
  /**
   * Assigned in onCreateView; every listener and the save path read views through it.
   */
  private OgdrzmpwBinding binding;
  /**
   * Starts at 1; only the ruler path clamps it to 0.3..10, so a pinch can leave it outside that
   * range.
   */
  private float scale = 1;
  private final float scaleStep = 0.01f;
  public Map<Integer, View> viewCache = new LinkedHashMap<>();

  @SuppressLint("SetTextI18n")
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The request code 1 must match the one used in pickImage; a null Intent is ignored.
    if (resultCode == Activity.RESULT_OK && requestCode == 1 && data != null) {
      Uri uri = data.getData();
      // The decoded bitmap goes to ivPic, whose setBitmap also resets its matrices, so any earlier
      // zoom or pan is dropped.
      Bitmap autoZoomImage = ImageUtils.getAutoZoomImage(requireActivity(), uri);
      binding.ivPic.setBitmap(autoZoomImage);
    } else if (resultCode == Activity.RESULT_CANCELED && requestCode == 1) {
      // Cancelling the picker leaves the page, since there is nothing to crop.
      getRouter().navigateBack();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToParent is false because the fragment framework attaches the returned root itself.
    OgdrzmpwBinding inflated = OgdrzmpwBinding.inflate(inflater, container, false);
    binding = inflated;
    return inflated.getRoot();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    clearViewCache();
  }

  @Override
  public void onZoomChanged(float offset, float scale) {
    // Taking the absolute MSCALE_X lets the next ruler step continue from the pinched scale.
    this.scale = scale;
    Log.e("PicCutFragment", "onChange:   " + offset + "    " + scale);
  }

  @Override
  public void onLazyLoad() {
    super.onLazyLoad();
    bindListeners();
  }

  private void bindListeners() {
    binding.back.setOnClickListener(view -> getRouter().navigateBack());
    binding.saveBtn.setOnClickListener(v -> saveToAlbum());
    binding.ivPic.setScaleListener(this);
    binding.csView.setListener(this);
    // The picker opens each time onLazyLoad runs, right after the listeners are bound.
    pickImage();
  }

  private void pickImage() {
    try {
      // Any failure to launch the picker is swallowed, and the page then stays without an image.
      Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
      intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
      startActivityForResult(intent, 1);
    } catch (Throwable throwable) {
      //异常捕获
    }
  }

  /** 保存到相册 */
  private void saveToAlbum() {
    // Example: if the screen is 1080 px wide and dp_320 resolves to 960 px, cropLeft is 60 and
    // cropRight is 1020.
    int screenWidth = getResources().getDisplayMetrics().widthPixels;
    // 动态计算裁剪区域
    int cropSize = getResources().getDimensionPixelSize(R.dimen.dp_320);
    int cropTop = getResources().getDimensionPixelSize(R.dimen.dp_100);
    int cropLeft = (screenWidth - cropSize) / 2;
    int cropRight = cropLeft + cropSize;
    int cropBottom = cropTop + cropSize;
    // 捕获并裁剪视图
    Bitmap fullBmp = captureView(binding.ivPic);
    // Bitmap.createBitmap throws if the rectangle extends past the captured bitmap, so ivPic must
    // be at least cropRight wide and cropBottom tall.
    Bitmap cropped = cropBitmap(fullBmp, cropLeft, cropTop, cropRight, cropBottom);
    binding.ivWaterCopy.setImageBitmap(cropped);
    // The cropped result is kept in ivWaterCopy but hidden; the user is only shown the toast.
    binding.ivWaterCopy.setVisibility(View.GONE);
    // 保存截图图片
    ImageUtils.saveToAlbum(requireActivity(), cropped);
    Toast.makeText(requireActivity(), "保存相册成功", Toast.LENGTH_LONG).show();
    // 刷新图库
    ImageUtils.notifyMediaScan(requireActivity(), cropped);
  }

  private Bitmap captureView(View view) {
    // The view must already be laid out, because createBitmap rejects a zero width or height.
    Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    view.draw(canvas);
    return bitmap;
  }

  @Override
  public void onScaleChanged(float offset) {
    // Only the sign of offset is used. Example: scale 1.00 with offset -12 gives 0.99.
    scale = offset < 0 ? scale - scaleStep : scale + scaleStep;
    if (scale < 0.3) {
      scale = 0.3f;
    } else if (scale > 10) {
      scale = 10f;
    }
    // Applied as an absolute scale over ivPic's last saved matrix.
    binding.ivPic.setScaleValue(scale);
    Log.e("PicCutFragment", "tran:      " + offset + "     " + scale);
  }

  public Bitmap cropBitmap(Bitmap bitmap, int left, int top, int right, int bottom) {
    // Converts edge coordinates to a width and height for createBitmap.
    return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
  }

  @Override
  public void clearViewCache() {
    // Called from onDestroyView.
    viewCache.clear();
  }
}
