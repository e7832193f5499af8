/*
 * Robolectric tests of the compress, watermark and crop tools, each fed a generated picture
 * through a faked gallery pick. Setup points gallery.dir at a temporary folder and writes the 320
 * × 440 test PNG into that same folder, so saved() must leave that file out when counting output.
 * answerPick replies to the ACTION_PICK request with that file's URI, or with a cancellation.
 * Outputs are read back and judged by size, by decoded dimensions and by counting pixels near
 * given colours, with native graphics mode supplying real pixel data.
 */
package com.mc.sxsuixt.tools;

import static com.mc.sxsuixt.tools.ToolsTestSupport.answerPermissions;
import static com.mc.sxsuixt.tools.ToolsTestSupport.idle;
import static com.mc.sxsuixt.tools.ToolsTestSupport.openDiscoverTab;
import static com.mc.sxsuixt.tools.ToolsTestSupport.read;
import static com.mc.sxsuixt.tools.ToolsTestSupport.tap;
import static com.mc.sxsuixt.tools.ToolsTestSupport.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mc.sxsuixt.R;
import com.mc.sxsuixt.stubs.ShadowGalleryContentResolver;
import com.android.ui.common.CMZyMainFragment;
import com.mc.sxsuixt.ui.dialog.SxsxColorSelectDialog;
import com.mc.sxsuixt.ui.tool.SxsxPicCutFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** Compress, watermark and crop a picture picked from the gallery. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureToolsTest {
    /**
     * Serves as both the gallery the app saves to and the folder holding the picked source
     * picture.
     */
    @Rule
    public TemporaryFolder gallery = new TemporaryFolder();
    private Activity activity;
    private File picture;

    @Before
    public void open() throws Exception {
        System.setProperty("gallery.dir", gallery.getRoot().getPath());
        activity = openDiscoverTab();
        // 320 x 440: a blue band on top, green below with black speckles (so JPEG quality tells)
        Bitmap bitmap = Bitmap.createBitmap(320, 440, Bitmap.Config.ARGB_8888);
        // Rows 0 to 99 are blue. Below that, a pixel is black when (7x + 13y) % 5 == 0, which is
        // exactly 64 of the 320 pixels in each row. For example, at y = 100, 1300 % 5 == 0, so x =
        // 0 is black.
        for (int y = 0; y < 440; y++) {
            for (int x = 0; x < 320; x++) {
                bitmap.setPixel(x, y, y < 100 ? Color.BLUE : (x * 7 + y * 13) % 5 == 0 ? Color.BLACK : Color.rgb(0, 160, 0));
            }
        }
        // Written into the gallery folder itself, which is why saved() filters this file out.
        picture = new File(gallery.getRoot(), "picked.png");
        try (OutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Crop also needs the camera. */
    private void grantCrop() {
        grantStorage();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** Answers the gallery pick the screen started: the test picture, or cancelled. */
    private void answerPick(boolean pick) {
        // The screen must have started a gallery pick for a result. The reply goes back through
        // the same intent, with RESULT_OK and the picture's URI, or RESULT_CANCELED and no data.
        IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, request.intent.getAction());
        Intent data = pick ? new Intent().setData(ShadowGalleryContentResolver.uriOf(picture)) : null;
        shadowOf(activity).receiveResult(request.intent, pick ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
        idle();
    }

    /** Pictures the app saved to the gallery. */
    private List<File> saved() {
        // Every file in the gallery folder except the source picture, that is, what the app has
        // written.
        return Arrays.stream(gallery.getRoot().listFiles()).filter(f -> !f.equals(picture)).collect(Collectors.toList());
    }

    /**
     * Waits up to 200 × 20 ms = 4 s for a first toast while idling the main looper, for work that
     * finishes off the main thread.
     */
    private void waitForToast() throws InterruptedException {
        for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(20);
            idle();
        }
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void compressWritesAJpegAtTheChosenQualityAndSavesIt() throws Exception {
        grantStorage();
        tap("图片压缩");
        View screen = top().requireView();
        tap("选择图片");
        answerPick(true);
        assertTrue(text(screen, R.id.tv_select_size).startsWith("Size："));
        // The quality slider starts at 20. It is raised to 70 to show that the chosen value, not
        // the default, is used.
        assertEquals(20, ((SeekBar) screen.findViewById(R.id.seekbar)).getProgress());
        ((SeekBar) screen.findViewById(R.id.seekbar)).setProgress(70);
        tap("压缩并保存");
        waitForToast();
        assertEquals("保存相册成功", ShadowToast.getTextOfLatestToast());
        // The size label reads "Size：", a number, a space and a K or M unit, with an optional B.
        assertTrue(text(screen, R.id.tv_zip_size).matches("Size：\\d+ [KM]B?"));
        // The compressed JPEG is written under the cache directory's compress folder before it is
        // saved to the gallery.
        File compressed = new File(activity.getCacheDir(), "compress").listFiles()[0];
        ByteArrayOutputStream best = new ByteArrayOutputStream();
        read(picture).compress(Bitmap.CompressFormat.JPEG, 100, best);
        // At quality 70, the speckled picture must come out under half the size of the same
        // picture as a quality 100 JPEG.
        assertTrue(compressed.length() < best.size() / 2);
        assertEquals(1, saved().size());
        // The saved copy keeps the source width of 320, so compressing lowers quality without
        // scaling.
        assertEquals(320, read(saved().get(0)).getWidth());
    }

    @Test
    public void compressAsksForStorageThenOpensThePicker() {
        tap("图片压缩");
        tap("选择图片");
        // Without storage, 选择图片 shows the cl_pression panel instead of opening the picker. 去授权
        // then requests the permissions, and granting them opens the picker.
        assertEquals(View.VISIBLE, top().requireView().findViewById(R.id.cl_pression).getVisibility());
        tap("去授权");
        answerPermissions(activity, true);
        answerPick(true);
        assertTrue(text(top().requireView(), R.id.tv_select_size).startsWith("Size："));
    }

    @Test
    public void watermarkIsDrawnOverThePictureAndSaved() throws Exception {
        grantStorage();
        tap("图片水印");
        View screen = top().requireView();
        tap("选择图片");
        answerPick(true);
        // Once a picture is picked, the 重新选择 control becomes visible. The saved image must not
        // contain it.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_select_again).getVisibility());
        ((EditText) screen.findViewById(R.id.view_ed)).setText("MARK");
        ((SeekBar) screen.findViewById(R.id.seekbar_size)).setProgress(40);
        ((SeekBar) screen.findViewById(R.id.seekbar_alpha)).setProgress(255);
        ((SeekBar) screen.findViewById(R.id.seekbar_angle)).setProgress(0);
        tap("90");
        screen.findViewById(R.id.fl_water_color).performClick();
        idle();
        // The colour dialog is the only child fragment of the watermark screen at this point.
        Fragment dialog = top().getChildFragmentManager().getFragments().get(0);
        assertTrue(dialog instanceof SxsxColorSelectDialog);
        View colors = dialog.requireView();
        ((SeekBar) colors.findViewById(R.id.seekbar_speed_r)).setProgress(255);
        ((SeekBar) colors.findViewById(R.id.seekbar_speed_g)).setProgress(0);
        ((SeekBar) colors.findViewById(R.id.seekbar_speed_b)).setProgress(0);
        // Red 255, green 0 and blue 0 are shown as the hex text #FF0000.
        assertEquals("#FF0000", text(colors, R.id.view_ed));
        assertEquals("确定 shows its word", 1, ((TextView) colors.findViewById(R.id.tv_ok)).getLineCount());
        tap(colors, "确定");
        assertEquals("#FF0000", text(screen, R.id.tv_water_color));
        screen.findViewById(R.id.save_btn).performClick();
        assertEquals("保存相册成功", ShadowToast.getTextOfLatestToast());
        Bitmap marked = read(saved().get(0));
        // The saved image is as wide as the on-screen iv_pic view, not the 320 px source, so it is
        // drawn from the view.
        assertEquals(screen.findViewById(R.id.iv_pic).getWidth(), marked.getWidth());
        // With a tolerance of 20, no pixel may be close to the 重新选择 green or to the light grey
        // band.
        assertEquals("no 重新选择 button, no grey band", 0,
                countPixels(marked, Color.rgb(0x4D, 0x97, 0x2C), 20) + countPixels(marked, Color.rgb(0xF2, 0xF2, 0xF2), 20));
        // More than 50 near-red pixels show the watermark text was drawn at full alpha in the
        // chosen colour.
        assertTrue("red watermark text", countPixels(marked, Color.RED) > 50);
        assertTrue("the picture", countPixels(marked, Color.rgb(0, 160, 0)) > 1000);
    }

    @Test
    public void watermarkWithoutTextIsNotSaved() {
        grantStorage();
        tap("图片水印");
        // Saving with no watermark text and no picture stops at the text check, so nothing is
        // written.
        top().requireView().findViewById(R.id.save_btn).performClick();
        assertEquals("请输入文字", ShadowToast.getTextOfLatestToast());
        assertTrue(saved().isEmpty());
    }

    private static int countPixels(Bitmap bitmap, int color) {
        return countPixels(bitmap, color, 40);
    }

    /**
     * A pixel counts only when each of red, green and blue is strictly within tolerance of the
     * target; alpha is ignored. With 40 and red, (220, 30, 10) counts but (215, 0, 0) does not.
     */
    private static int countPixels(Bitmap bitmap, int color, int tolerance) {
        int count = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int p = bitmap.getPixel(x, y);
                if (Math.abs(Color.red(p) - Color.red(color)) < tolerance && Math.abs(Color.green(p) - Color.green(color)) < tolerance
                        && Math.abs(Color.blue(p) - Color.blue(color)) < tolerance) {
                    count++;
                }
            }
        }
        return count;
    }

    @Test
    public void cropSavesTheSquareUnderTheFrame() throws Exception {
        grantCrop();
        tap("图片裁剪");
        assertTrue(top() instanceof SxsxPicCutFragment);
        // A tap on the picture before the pick is answered. The crop that follows must still work,
        // so this early touch must not break later handling.
        View picture = top().requireView().findViewById(R.id.iv_pic);
        // a touch while the picture is still being picked
        long now = SystemClock.uptimeMillis();
        picture.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        picture.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        answerPick(true);
        View ruler = top().requireView().findViewById(R.id.cs_view);
        // A 25 px drag right along the cs_view ruler, in five 5 px moves, must leave the picture
        // at scale 1.05.
        ruler.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int i = 1; i <= 5; i++) {
            ruler.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100 + i * 5, 10, 0));
        }
        // The view's own matrixValues array is held here, so later touches show up in it without
        // reading it again.
        float[] zoom = ReflectionHelpers.getField(top().requireView().findViewById(R.id.iv_pic), "matrixValues");
        assertEquals(1.05f, zoom[0], 0.001f);
        top().requireView().findViewById(R.id.save_btn).performClick();
        assertEquals("保存相册成功", ShadowToast.getTextOfLatestToast());
        Bitmap cropped = read(saved().get(0));
        // The crop is a square as wide as the 320 px source.
        assertEquals(320, cropped.getWidth());
        assertEquals(320, cropped.getHeight());
        // the frame starts 100 px down, below the blue band: the square is the green part
        assertEquals(0, countPixels(cropped, Color.BLUE));
        assertTrue(countPixels(cropped, Color.rgb(0, 160, 0)) > 320 * 320 / 2);

        // a pan, then a pinch that keeps the size: the picture stays where the pan left it
        float panned = zoom[Matrix.MTRANS_X] + 50;
        picture.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        picture.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 150, 100, 0));
        // The second finger goes down as pointer index 1, shifted into the action bits.
        picture.dispatchTouchEvent(twoFingers(now, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT)));
        // Both fingers stay 100 px apart, so the pinch changes neither the scale nor the
        // translation left by the pan.
        picture.dispatchTouchEvent(twoFingers(now, MotionEvent.ACTION_MOVE));
        assertEquals(panned, zoom[Matrix.MTRANS_X], 0.001f);
    }

    /** Two fingers 100 px apart at (150, 100) and (250, 100). */
    private static MotionEvent twoFingers(long time, int action) {
        // Pointer ids 0 and 1 at (150, 100) and (250, 100). The remaining obtain arguments are
        // zero meta and button state, precision 1 and zero device, edge flags, source and flags.
        MotionEvent.PointerProperties[] fingers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] places = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        for (int i = 0; i < 2; i++) {
            fingers[i].id = i;
            fingers[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            places[i].x = 150 + i * 100;
            places[i].y = 100;
        }
        return MotionEvent.obtain(time, time, action, 2, fingers, places, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void cancellingThePickLeavesCrop() {
        grantCrop();
        tap("图片裁剪");
        // Cancelling the pick closes the crop tool and leaves the main fragment on top.
        answerPick(false);
        assertTrue(top() instanceof CMZyMainFragment);
    }
}
