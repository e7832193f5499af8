/*
 * A dialog that inflates layout atpk2kwwd and pins its window to the top of the screen at 90
 * percent of the screen width, with the height wrapping its content.
 */
package com.mc.sxsuixt.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.mc.sxsuixt.R;
import com.app.ui.utils.ScreenUtils;

public final class ScreenWidthDialog extends Dialog {
    public ScreenWidthDialog(Activity context) {
        super(context);
    }

    /**
     * Called from onCreate after setContentView; each step is skipped when the dialog has no
     * window.
     */
    private final void setupWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams params;
        if (window == null) {
            params = null;
        } else {
            params = window.getAttributes();
        }

        if (params != null) {
            // A 1080-pixel-wide screen gives 972 pixels, with the cast dropping any fraction.
            params.width = (int) (ScreenUtils.Companion.getScreenWidth() * 0.9);
        }

        if (params != null) {
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }

        if (params != null) {
            params.gravity = Gravity.TOP;
        }

        Window targetWindow = getWindow();
        if (targetWindow != null) {
            targetWindow.setAttributes(params);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.atpk2kwwd);
        this.setupWindow();
    }
}
