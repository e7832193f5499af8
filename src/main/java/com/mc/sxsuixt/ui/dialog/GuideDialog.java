/*
 * Shows a guide dialog with one required and one optional title/content pair, and a next button.
 * setContent stores up to four strings. onCreate then inflates layout s13c31z and calls initViews,
 * which sizes the window and copies those strings into the text views. The strings are read only
 * when the dialog is first created, so setContent must be called before the dialog is shown.
 * Pressing next dismisses the dialog and then runs onNextClick when it is set.
 */
package com.mc.sxsuixt.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mc.sxsuixt.R;
import com.app.ui.utils.ScreenUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GuideDialog extends Dialog {
    private String title1;

    private String title2;

    private String content1;

    private String content2;

    private Function0<Unit> onNextClick;

    public GuideDialog(Activity context) {
        super(context);
    }

    // Default-argument bridge: bit 4 omits title2, bit 8 omits content2.
    public static GuideDialog setContentDefault(GuideDialog guideDialog, String title1, String content1, String title2, String content2, int mask, Object marker) {
        if ((mask & 4) != 0) {
            title2 = null;
        }

        if ((mask & 8) != 0) {
            content2 = null;
        }

        guideDialog.setContent(title1, content1, title2, content2);
        return guideDialog;
    }

    /**
     * The dialog is dismissed first; with a null onNextClick the click only closes it.
     */
    private static final void handleNextClick(GuideDialog dialog, View view) {
        dialog.dismiss();
        Function0<Unit> callback = dialog.onNextClick;
        if (callback != null) {
            callback.invoke();
        }

    }

    /**
     * Runs from onCreate after setContentView, because the findViewById calls need the inflated
     * layout.
     */
    private final void initViews() {
        Window window = getWindow();
        if (window != null) {
            // A transparent background lets only the layout's own background show instead of the
            // default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        Window attrWindow = getWindow();
        WindowManager.LayoutParams params;
        if (attrWindow == null) {
            params = null;
        } else {
            params = attrWindow.getAttributes();
        }

        if (params != null) {
            // Width is 80 percent of the screen width with the fraction dropped by the cast, so a
            // 1080-pixel screen gives 864.
            params.width = (int) (ScreenUtils.Companion.getScreenWidth() * 0.8);
        }

        if (params != null) {
            // The dialog sits at the top and fits its content.
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }

        if (params != null) {
            params.gravity = Gravity.TOP;
        }

        Window targetWindow = getWindow();
        if (targetWindow != null) {
            targetWindow.setAttributes(params);
        }

        findViewById(R.id.tv_next).setOnClickListener(view -> handleNextClick(this, view));
        // A null first title or content leaves the layout's own text in place.
        if (this.title1 != null) {
            ((TextView) findViewById(R.id.tv_title_1)).setText(this.title1);
        }

        if (this.content1 != null) {
            ((TextView) findViewById(R.id.tv_content_1)).setText(this.content1);
        }

        TextView titleView2 = (TextView) findViewById(R.id.tv_title_2);
        TextView contentView2 = (TextView) findViewById(R.id.tv_content_2);
        // The second section depends on title2 alone: a set title2 shows both views even when
        // content2 is null.
        if (this.title2 != null) {
            titleView2.setVisibility(View.VISIBLE);
            titleView2.setText(this.title2);
            contentView2.setVisibility(View.VISIBLE);
            contentView2.setText(this.content2);
        } else if (this.title1 != null) {
            titleView2.setVisibility(View.GONE);
            contentView2.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s13c31z);
        this.initViews();
    }

    public final GuideDialog setContent(String title1, String content1, String title2, String content2) {
        this.title1 = title1;
        this.content1 = content1;
        this.title2 = title2;
        this.content2 = content2;
        return this;
    }
}
