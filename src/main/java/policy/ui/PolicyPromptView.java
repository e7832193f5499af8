/*
 * Builds the decline prompt entirely in code as a vertical stack: close row, bold title, message,
 * filled agree button and plain decline text. Sizes in dp go through DimenUtils, so they follow
 * the density given to its init, or 1 before that. The view sets no click handlers itself; its
 * owner gets the close row and both buttons through the getters and wires them.
 */
package policy.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.ui.utils.ResourceUtils;

import policy.ui.widget.DimenUtils;

/**
 * The prompt shown after declining: why consent is needed, a close button and the two choices.
 */
public final class PolicyPromptView extends LinearLayout {
    private final LinearLayout closeLayoutView;
    private final TextView agreeBtn;
    private final TextView disAgreeBtn;

    public PolicyPromptView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundResource(ResourceUtils.getResId(context, "bg_round"));
        int padding = DimenUtils.dp(20);
        setPadding(padding, DimenUtils.dp(10), padding, padding);

        // The close mark sits in its own row with END gravity, which pushes it to the right edge
        // above the title.
        closeLayoutView = new LinearLayout(context);
        closeLayoutView.setGravity(Gravity.END);
        TextView close = new TextView(context);
        close.setText("✕");
        close.setTextSize(18);
        closeLayoutView.addView(close);
        addView(closeLayoutView);

        // Text sizes passed to setTextSize are in sp; the title gets bold through the paint's
        // fake-bold flag rather than a bold typeface.
        TextView title = text(context, "温馨提示", 18, 0xFF333333);
        title.getPaint().setFakeBoldText(true);
        addView(title);
        TextView message = text(context,
                "您需要同意《用户协议》及《隐私政策》后才能继续使用本应用，我们将严格保护您的个人信息。", 14, 0xFF666666);
        addView(message, margins(DimenUtils.dp(12)));

        agreeBtn = text(context, "同意并继续", 16, 0xFFFFFFFF);
        agreeBtn.setBackgroundResource(ResourceUtils.getResId(context, "bg_btn_agree"));
        agreeBtn.setPadding(0, DimenUtils.dp(10), 0, DimenUtils.dp(10));
        addView(agreeBtn, margins(DimenUtils.dp(20)));
        disAgreeBtn = text(context, "不同意并退出", 14, 0xFF999999);
        disAgreeBtn.setPadding(0, DimenUtils.dp(10), 0, 0);
        addView(disAgreeBtn);
    }

    /**
     * Creates a centred text view with the given text, size in sp and ARGB colour.
     */
    private static TextView text(Context context, String text, int sizeSp, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(sizeSp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    /**
     * The margin parameters make a child full width with only a top gap, e.g. 12 dp between the
     * title and the message.
     */
    private static LayoutParams margins(int top) {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = top;
        return params;
    }

    /**
     * The getters expose views for the owner to attach its close, agree and decline actions.
     */
    public final LinearLayout getCloseLayoutView() {
        return closeLayoutView;
    }

    public final View getAgreeBtn() {
        return agreeBtn;
    }

    public final View getDisAgreeBtn() {
        return disAgreeBtn;
    }
}
