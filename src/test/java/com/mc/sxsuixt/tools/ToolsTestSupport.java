package com.mc.sxsuixt.tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;

import com.app.ui.utils.CMBaseFragment;
import com.app.ui.utils.FragmentStack;
import com.mc.sxsuixt.AppTestSupport;
import com.mc.sxsuixt.IndexActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/** The discover tab's tests: open the tab, tap, answer permission requests. */
final class ToolsTestSupport {
    private ToolsTestSupport() {
    }

    /** The main screen with the discover tab showing. */
    static Activity openDiscoverTab() throws InterruptedException {
        AppTestSupport.waitForRouter();
        // Tab index 1 is the discover tab.
        return AppTestSupport.openTab(1);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen on top. */
    static CMBaseFragment top() {
        return FragmentStack.INSTANCE.getTopFragment();
    }

    /** Taps the visible view showing {@code text} on the top screen. */
    static void tap(String text) {
        tap(top().requireView(), text);
    }

    static void tap(View root, String text) {
        View view = AppTestSupport.findText(root, text);
        if (view == null) {
            // The message lists every text on the screen, to show what was there instead.
            throw new AssertionError(text + " not in " + AppTestSupport.texts(root));
        }
        view.performClick();
        idle();
    }

    /** The picture in {@code file}. */
    static Bitmap read(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /** Answers the last system permission request: all granted or all refused. */
    static void answerPermissions(Activity activity, boolean grant) {
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (grant) {
            // Granted first, so a permission check made by the app's result handler sees the
            // grant.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        int[] results = new int[request.requestedPermissions.length];
        // 0 and -1 are PackageManager.PERMISSION_GRANTED and PERMISSION_DENIED.
        Arrays.fill(results, grant ? 0 : -1);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        // Runs the main-thread work the result posted before the caller asserts.
        idle();
    }
}
