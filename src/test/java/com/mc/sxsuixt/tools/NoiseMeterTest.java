/*
 * Robolectric tests of the noise meter in which the microphone is fed a WAV file the test writes,
 * named through the microphone.wav system property. Each test checks the status text, and the
 * reading of the NoiseMeterView, against the amplitude of a generated tone, covering a loud tone,
 * a quiet tone, silence, a refused permission and the help dialog. Readings arrive over time, so
 * waitFor polls by sleeping in real time and advancing the main looper until a condition holds.
 * The property is cleared after every test, so no test hears another's file.
 */
package com.mc.sxsuixt.tools;

import static com.mc.sxsuixt.AppTestSupport.texts;
import static com.mc.sxsuixt.tools.ToolsTestSupport.answerPermissions;
import static com.mc.sxsuixt.tools.ToolsTestSupport.openDiscoverTab;
import static com.mc.sxsuixt.tools.ToolsTestSupport.tap;
import static com.mc.sxsuixt.tools.ToolsTestSupport.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.media.MediaRecorder;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.mc.sxsuixt.R;
import com.android.ui.common.CMZyMainFragment;
import com.mc.sxsuixt.ui.dialog.GuideDialog;
import com.mc.sxsuixt.ui.dialog.SxsxNoiseHelpDialog;
import com.mc.sxsuixt.widget.NoiseMeterView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The noise meter hears the microphone (a WAV file the test names). */
@RunWith(RobolectricTestRunner.class)
public class NoiseMeterTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Activity activity;

    @Before
    public void open() throws Exception {
        activity = openDiscoverTab();
    }

    @After
    public void leave() {
        // Without this, the next test would hear the previous test's WAV file unless it named its
        // own.
        System.clearProperty("microphone.wav");
    }

    /** Names a one-second 440 Hz tone of {@code amplitude} (16-bit, 8 kHz) as the microphone's sound. */
    private void microphoneHears(int amplitude) throws IOException {
        // At 8000 samples a second of 2 bytes each, the data is 16000 bytes after a 44-byte
        // header. The RIFF size field counts everything after its own 8 bytes: 36 + 16000.
        int rate = 8000;
        ByteBuffer wav = ByteBuffer.allocate(44 + rate * 2).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + rate * 2).put("WAVE".getBytes());
        // fmt chunk: 16 bytes long, PCM format 1, one channel, 8000 Hz, byte rate 8000 × 2 =
        // 16000, block align 2, 16 bits per sample.
        wav.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2)
                .putShort((short) 2).putShort((short) 16);
        wav.put("data".getBytes()).putInt(rate * 2);
        for (int i = 0; i < rate; i++) {
            // One full second of samples. An amplitude above 32767 would wrap when cast to short,
            // and the amplitudes used here go up to 30000.
            wav.putShort((short) Math.round(amplitude * Math.sin(2 * Math.PI * 440 * i / rate)));
        }
        File file = folder.newFile();
        Files.write(file.toPath(), wav.array());
        System.setProperty("microphone.wav", file.getPath());
    }

    /**
     * At most 150 rounds. Each round sleeps 40 ms so other threads can work, then runs 100 ms of
     * main-looper time. The loop returns quietly on timeout, and the assertion that follows
     * reports the failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(40);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static String status() {
        return ((TextView) top().requireView().findViewById(R.id.tv_status)).getText().toString();
    }

    private static float meter() {
        return ((NoiseMeterView) top().requireView().findViewById(R.id.noise_meter)).getDb();
    }

    private static void grantMicrophone() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @Test
    public void loudToneReadsHighAndQuietToneLow() throws Exception {
        grantMicrophone();
        // A 30000 amplitude tone, near the 16-bit limit, is expected to give the loudest status.
        microphoneHears(30000);
        tap("噪音检测");
        waitFor(() -> status().equals("环境极度嘈杂"));
        assertEquals("环境极度嘈杂", status());
        // 20 × log10(30000) ≈ 89.5, so the meter must read about 88.5 to 90.5 dB.
        assertEquals(20 * Math.log10(30000), meter(), 1.0);
        ToolsTestSupport.tap("返回");
        // A new tone is named before the meter is reopened; 20 × log10(50) ≈ 34.0 dB.
        microphoneHears(50);
        tap("噪音检测");
        // The wait also needs a reading above zero, not only the quiet status text.
        waitFor(() -> status().equals("环境非常安静") && meter() > 0);
        assertEquals("环境非常安静", status());
        assertEquals(20 * Math.log10(50), meter(), 1.0);
    }

    @Test
    public void refusedMicrophoneShowsRetryThatStartsOnceGranted() throws Exception {
        // 3000 is about 69.5 dB, which is expected to read as 环境嘈杂 once the meter runs.
        microphoneHears(3000);
        tap("噪音检测");
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide instanceof GuideDialog && guide.isShowing());
        assertTrue(texts(guide.getWindow().getDecorView()).contains("权限申请"));
        answerPermissions(activity, false);
        assertEquals("请授予所需权限以使用此功能", ShadowToast.getTextOfLatestToast());
        // After refusal, the screen stays open with a status text and a visible retry button
        // instead of closing.
        assertEquals("需要录音权限", status());
        assertEquals(View.VISIBLE, top().requireView().findViewById(R.id.btn_retry).getVisibility());
        // Once permission has been granted later, 重试 starts recording without reopening the
        // screen.
        grantMicrophone();
        tap("重试");
        waitFor(() -> status().equals("环境嘈杂"));
        assertEquals("环境嘈杂", status());
    }

    @Test
    public void silenceEndsInTheRetryPrompt() throws Exception {
        grantMicrophone();
        // All samples are zero, so the meter hears pure silence and must end in the retry prompt.
        microphoneHears(0);
        tap("噪音检测");
        waitFor(() -> status().equals("录音可能异常，请点击重试"));
        assertEquals("录音可能异常，请点击重试", status());
        assertEquals(View.VISIBLE, top().requireView().findViewById(R.id.btn_retry).getVisibility());
    }

    @Test
    public void helpExplainsAndBackStopsRecording() throws Exception {
        grantMicrophone();
        microphoneHears(3000);
        tap("噪音检测");
        waitFor(() -> status().equals("环境嘈杂"));
        tap("帮助");
        // The help dialog is a child fragment of the meter, found by its tag.
        DialogFragment help = (DialogFragment) top().getChildFragmentManager().findFragmentByTag("noise_help");
        assertTrue(help instanceof SxsxNoiseHelpDialog);
        assertTrue(texts(help.requireView()).contains("噪音检测说明"));
        help.requireView().findViewById(R.id.iv_close).performClick();
        // The private recorder field is read before leaving, because the fragment, and with it the
        // recorder reference, goes away on back.
        MediaRecorder recorder = ReflectionHelpers.getField(top(), "recorder");
        ShadowMediaRecorder microphone = shadowOf(recorder);
        tap("返回");
        assertTrue(top() instanceof CMZyMainFragment);
        // The recorder is released after the main fragment is back on top, so the test waits for
        // the released state rather than checking at once.
        waitFor(() -> microphone.getState() == ShadowMediaRecorder.STATE_RELEASED);
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, microphone.getState());
    }
}
