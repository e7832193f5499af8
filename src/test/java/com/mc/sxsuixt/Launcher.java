/*
 * Builds and sets up the splash activity under Robolectric, draws its decor view into a bitmap,
 * prints the texts it shows and writes the bitmap as a PNG under target. If a dialog is showing,
 * the drawn screen is dimmed with a translucent black fill and the dialog's decor view is drawn
 * centred on top, so the picture matches what a user would see. Native graphics mode makes the
 * drawing produce real pixels.
 */
package com.mc.sxsuixt;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start under Robolectric: the app from the manifest, then the launcher activity. Prints
 * what the screen shows and saves it as target/screen.png. Run: mvn test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    @Test
    public void launch() throws Exception {
        AppTestSupport.waitForRouter();
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's size after setup has laid it out; a zero width or
        // height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        System.out.println("Screen: " + AppTestSupport.texts(screen));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            System.out.println("Dialog: " + AppTestSupport.texts(window));
            // Alpha 0x99 is 153 of 255, so the black fill darkens the screen by about 60 percent
            // before the dialog goes on top.
            canvas.drawColor(0x99000000);
            // Shifting by half the size difference centres the dialog; for example, a 1080-wide
            // screen and a 900-wide dialog move it 90 pixels right.
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
