/*
 * Robolectric tests drive the discover tab through the ToolsTestSupport helpers, which tap labels,
 * read the top fragment and idle the main looper. They check that each entry opens its tool, that
 * the permission guide, refusal toast and settings prompt behave, and that the QR create screen
 * hands content and title to the editor. Every test starts from openDiscoverTab after the
 * gallery.dir property has been pointed at a fresh temporary folder, so saved pictures can be
 * counted there. QR bitmaps are checked by decoding them with ZXing, not by comparing pixels, and
 * native graphics mode gives those bitmaps real pixels.
 */
package com.mc.sxsuixt.tools;

import static com.mc.sxsuixt.AppTestSupport.texts;
import static com.mc.sxsuixt.tools.ToolsTestSupport.answerPermissions;
import static com.mc.sxsuixt.tools.ToolsTestSupport.idle;
import static com.mc.sxsuixt.tools.ToolsTestSupport.openDiscoverTab;
import static com.mc.sxsuixt.tools.ToolsTestSupport.tap;
import static com.mc.sxsuixt.tools.ToolsTestSupport.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.ui.utils.FragmentStack;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.mc.sxsuixt.R;
import com.mc.sxsuixt.ui.dialog.GuideDialog;
import com.mc.sxsuixt.ui.tool.SxsxNoiseDetectionFragment;
import com.mc.sxsuixt.ui.tool.SxsxPicCompressFragment;
import com.mc.sxsuixt.ui.tool.SxsxPicCutFragment;
import com.mc.sxsuixt.ui.tool.SxsxPicWaterFragment;
import com.mc.sxsuixt.ui.tool.SxsxQRCreateFragment;
import com.mc.sxsuixt.ui.tool.SxsxQREditFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

/** The discover tab's entries, and QR codes created, edited and saved to the gallery. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DiscoverQrTest {
    /**
     * A new empty folder for each test, standing in as the gallery, so file counts start from
     * zero.
     */
    @Rule
    public TemporaryFolder gallery = new TemporaryFolder();
    private Activity activity;

    @Before
    public void open() throws Exception {
        // The property is set before the tab opens. The save tests then find their output, or its
        // absence, in this folder.
        System.setProperty("gallery.dir", gallery.getRoot().getPath());
        activity = openDiscoverTab();
    }

    /**
     * Pops the fragment stack and idles, so the next tap finds the discover screen again rather
     * than the tool that was just left.
     */
    private void back() {
        FragmentStack.INSTANCE.navigateBack();
        idle();
    }

    @Test
    public void entriesOpenTheirTools() {
        // 图片裁剪 and 拍照 are listed here but not tapped. Tapping them raises a permission guide or
        // request, which the tests below cover.
        assertTrue(texts(top().requireView()).containsAll(List.of("图片压缩", "图片水印", "图片裁剪", "拍照", "噪音检测", "二维码生成")));
        tap("图片压缩");
        assertTrue(top() instanceof SxsxPicCompressFragment);
        back();
        tap("图片水印");
        assertTrue(top() instanceof SxsxPicWaterFragment);
        back();
        tap("噪音检测");
        assertTrue(top() instanceof SxsxNoiseDetectionFragment);
        back();
        tap("二维码生成");
        assertTrue(top() instanceof SxsxQRCreateFragment);
    }

    @Test
    public void cropAsksForPermissionsThenOpens() {
        tap("图片裁剪");
        // getLatestDialog returns the most recently shown dialog, which here is the guide raised
        // by the tap.
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide instanceof GuideDialog && guide.isShowing());
        assertTrue(texts(guide.getWindow().getDecorView()).contains("相机权限"));
        // Granting the pending request must both dismiss the guide and push the crop tool.
        answerPermissions(activity, true);
        assertFalse(guide.isShowing());
        assertTrue(top() instanceof SxsxPicCutFragment);
    }

    @Test
    public void cameraStartsTheSystemCameraWhenGranted() {
        // With all three permissions already granted, no guide appears, and the tap goes straight
        // to the camera intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap("拍照");
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
    }

    @Test
    public void refusedToastsThenPromptOpensSettings() {
        // No permissions are pre-granted here, so the crop tap raises a request that is then
        // refused.
        tap("图片裁剪");
        answerPermissions(activity, false);
        assertEquals("请打开权限", ShadowToast.getTextOfLatestToast());
        assertFalse(top() instanceof SxsxPicCutFragment);
        // After that refusal, tapping 拍照 shows a prompt with the tip_permission_all text instead
        // of the guide, and its 去设置 button opens the app's details page in system settings.
        tap("拍照");
        View prompt = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(prompt).contains(activity.getString(R.string.tip_permission_all)));
        tap(prompt, "去设置");
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent carries this app's package URI, so the settings page opens on this
        // app.
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
    }

    /** Opens the create screen and picks the kind shown as {@code kind} in the bottom grid. */
    private View pickKind(String kind) {
        tap("二维码生成");
        // The label's parent is the clickable grid cell, so the click is performed on that cell
        // rather than on the TextView.
        View screen = top().requireView();
        ((View) com.mc.sxsuixt.AppTestSupport.findText(screen, kind).getParent()).performClick();
        idle();
        return screen;
    }

    /**
     * FragmentStateAdapter tags each page "f" plus its item id, which with default ids is its
     * position. The page must already have been created, or findFragmentByTag yields null and the
     * call fails.
     */
    private View page(int index) {
        Fragment page = top().getChildFragmentManager().findFragmentByTag("f" + index);
        return page.requireView();
    }

    @Test
    public void createShowsEightKindsAndOpensTheEditor() {
        // Picking 网址 shows pager item 1 and sets the screen title to that kind.
        View screen = pickKind("网址");
        assertTrue(texts(screen).containsAll(List.of("文本", "电话", "网址", "名片", "WiFi", "邮箱", "公众号", "地址")));
        assertEquals("网址", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        tap(page(1), "https://");
        tap(page(1), "www");
        ((EditText) page(1).findViewById(R.id.edit_qr_content)).append("example");
        tap(page(1), ".com");
        assertEquals("https://www.example.com", ((EditText) page(1).findViewById(R.id.edit_qr_content)).getText().toString());
        tap(page(1), "生成二维码");
        SxsxQREditFragment editor = (SxsxQREditFragment) top();
        // The editor receives the typed content and the kind's title through its qrContentStr and
        // titleStr fields.
        assertEquals("https://www.example.com", editor.qrContentStr);
        assertEquals("网址", editor.titleStr);
    }

    @Test
    public void eachKindOpensItsForm() {
        // 邮箱 is pager item 4, and its @qq.com chip fills the empty field with exactly that suffix.
        View screen = pickKind("邮箱");
        tap(page(4), "@qq.com");
        assertEquals("@qq.com", ((EditText) page(4).findViewById(R.id.edit_qr_content)).getText().toString());
        ((View) com.mc.sxsuixt.AppTestSupport.findText(screen, "公众号").getParent()).performClick();
        idle();
        // Picking 公众号 leaves the pager on item 0, the same item that 文本 uses.
        assertEquals(0, ((androidx.viewpager2.widget.ViewPager2) screen.findViewById(R.id.view_pager2)).getCurrentItem());
        ((View) com.mc.sxsuixt.AppTestSupport.findText(screen, "地址").getParent()).performClick();
        idle();
        // 地址 is item 5, whose form has separate fields such as edit_city.
        assertEquals(5, ((androidx.viewpager2.widget.ViewPager2) screen.findViewById(R.id.view_pager2)).getCurrentItem());
        ((EditText) page(5).findViewById(R.id.edit_city)).setText("杭州");
        tap(page(5), "生成二维码");
        // With only the city filled in, the content still starts with a line break and then the
        // labelled city line.
        assertEquals("\n市：杭州", ((SxsxQREditFragment) top()).qrContentStr);
    }

    @Test
    public void createWithAnEmptyFormToasts() {
        pickKind("文本");
        // An empty text form raises a toast and keeps the create screen on top, with no editor
        // opened.
        tap(page(0), "生成二维码");
        assertEquals("有内容才能生成二维码哦，请输入", ShadowToast.getTextOfLatestToast());
        assertTrue(top() instanceof SxsxQRCreateFragment);
    }

    /** Creates a text QR code; the editor is on top. */
    private View editor(String content) {
        // Fills the plain-text form on page 0 and generates, which leaves the editor fragment on
        // top.
        pickKind("文本");
        ((EditText) page(0).findViewById(R.id.edit_qr_content)).setText(content);
        tap(page(0), "生成二维码");
        return top().requireView();
    }

    /**
     * Copies the ARGB pixels row by row into a ZXing luminance source and binarizes them.
     * QRCodeReader throws if no readable code is found, which fails the calling test.
     */
    private static String decode(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    @Test
    public void editorShowsTheCodeStyleAndCaption() throws Exception {
        // Chinese characters and a space are used so that decoding proves the text survives
        // encoding, not just ASCII.
        View screen = editor("你好 QR");
        ImageView qr = screen.findViewById(R.id.iv_qr);
        assertEquals("你好 QR", decode(((BitmapDrawable) qr.getDrawable()).getBitmap()));
        assertEquals("文本", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        // Only the fixed prefix of the caption is checked.
        assertTrue(((TextView) screen.findViewById(R.id.tv_time)).getText().toString().startsWith("二维码 20"));
        androidx.recyclerview.widget.RecyclerView styles = screen.findViewById(R.id.rv_style);
        // findViewHolderForAdapterPosition returns null for items not laid out, so position 3 must
        // already be on screen. The idle lets the chosen style apply before its image is read.
        styles.findViewHolderForAdapterPosition(3).itemView.performClick();
        idle();
        Bitmap style = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.iv_style)).getDrawable()).getBitmap();
        // The exact ARGB value of the style bitmap's top-left pixel shows which style background
        // was applied.
        assertEquals(0xFFFFFBD0, style.getPixel(0, 0));
        assertTrue(styles.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.iv_icon).isSelected());
        tap(screen, "文字");
        ((EditText) screen.findViewById(R.id.edit_qr_title)).setText("abcdefghijklmn");
        idle();
        // Fourteen letters typed give a caption of only the first ten, with the counter at its
        // limit of 10/10.
        assertEquals("abcdefghij", ((TextView) screen.findViewById(R.id.tv_qr_text)).getText().toString());
        assertEquals("10/10", ((TextView) screen.findViewById(R.id.tv_text_num)).getText().toString());
        // The clear button empties the caption and resets the counter to 0/10.
        screen.findViewById(R.id.iv_clear).performClick();
        assertEquals("", ((TextView) screen.findViewById(R.id.tv_qr_text)).getText().toString());
        assertEquals("0/10", ((TextView) screen.findViewById(R.id.tv_text_num)).getText().toString());
    }

    @Test
    public void saveWithPermissionPutsTheCodeInTheGallery() throws Exception {
        // Storage is pre-granted so saving writes at once rather than asking first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View screen = editor("saved code");
        tap(screen, "文字");
        ((EditText) screen.findViewById(R.id.edit_qr_title)).setText("caption");
        tap(screen, "保存");
        assertEquals("二维码保存相册成功", ShadowToast.getTextOfLatestToast());
        File[] saved = gallery.getRoot().listFiles();
        // Exactly one file appears in the gallery folder for one save.
        assertEquals(1, saved.length);
        Bitmap picture = ToolsTestSupport.read(saved[0]);
        assertNotNull(picture);
        // Decoding the saved picture shows that the caption added under the code leaves the code
        // readable.
        assertEquals("saved code", decode(picture));
    }

    @Test
    public void saveWithoutACodeFails() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Opening the editor route directly, with no arguments, leaves it without any content to
        // show.
        FragmentStack.navigate(FragmentStack.INSTANCE, "/module_flavors/editqr", null, null, false, false);
        idle();
        tap("保存");
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
        // A failed save must leave the gallery folder empty as well as show the failure toast.
        assertEquals(0, gallery.getRoot().listFiles().length);
    }
}
