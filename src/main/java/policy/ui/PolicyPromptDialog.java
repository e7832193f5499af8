/*
 * Shows a policy prompt built from a PolicyPromptView inside a PolicyRootLayout, with close,
 * disagree and agree controls wired in bindButtons after initView creates the view. The mandatory
 * flag changes only the disagree path: it decides whether the registry callback is asked if
 * declining is allowed, and a refusal sends the user to the home screen or finishes the activity.
 * Agree and an allowed disagree both run the replaceable agreeAction, dismiss the dialog and
 * report to the callback from PolicyRegistry.holder. Agree also marks the policy agreed in
 * SettingsStore.
 */
package policy.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.app.ui.utils.SettingsStore;

import policy.ui.widget.DimenUtils;
import policy.ui.widget.PolicyRootLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PolicyPromptDialog extends Dialog {
    /**
     * Kept only so the disagree path can finish it when launching the home screen fails.
     */
    private Activity activity;
    /**
     * When false, disagree is always allowed and the callback is not consulted.
     */
    private boolean mandatory;
    private Function0<Unit> agreeAction = PolicyPromptNoOp.instance;
    private PolicyPromptView promptView;

    public PolicyPromptDialog(Activity activity, int themeResId, boolean mandatory) {
        super(activity, themeResId);
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        this.mandatory = mandatory;
        DimenUtils.init(getContext());
        initView();
    }

    public PolicyPromptDialog(Activity activity, boolean mandatory) {
        this(activity, 0, mandatory);
    }

    private final void initView() {
        Context context;
        // Dropping the title bar must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        context = getContext();
        PolicyRootLayout policyRootLayout = new PolicyRootLayout(context);
        PolicyPromptView prompt = new PolicyPromptView(getContext());
        this.promptView = prompt;
        // Taps on the prompt body only notify the callback through onPromptClick; they do not
        // dismiss the dialog.
        if (prompt != null) {
            prompt.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    PolicyPromptDialog.onPromptClick(view);
                }
            });
        }
        policyRootLayout.addView(this.promptView);
        setContentView(policyRootLayout);
        bindButtons();
    }

    private static final void onPromptClick(View view) {
        PolicyCallback callback = PolicyRegistry.holder.getCallback();
        if (callback != null) {
            callback.onPrompt();
        }
    }

    /**
     * Closes without running agreeAction, touching SettingsStore or notifying the callback.
     */
    private static final void onCloseClick(PolicyPromptDialog policyPromptDialog, View view) {
        Intrinsics.checkNotNullParameter(policyPromptDialog, "this$0");
        policyPromptDialog.dismiss();
    }

    private final void bindButtons() {
        if (this.promptView != null) {
            LinearLayout closeLayoutView = this.promptView.getCloseLayoutView();
            if (closeLayoutView != null) {
                closeLayoutView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        PolicyPromptDialog.onCloseClick(PolicyPromptDialog.this, view);
                    }
                });
            }
        }
        if (this.promptView != null) {
            View disAgreeBtn = this.promptView.getDisAgreeBtn();
            if (disAgreeBtn != null) {
                disAgreeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        PolicyPromptDialog.onDisagreeClick(PolicyPromptDialog.this, view);
                    }
                });
            }
        }
        if (this.promptView != null) {
            View agreeBtn = this.promptView.getAgreeBtn();
            if (agreeBtn != null) {
                agreeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        PolicyPromptDialog.onAgreeClick(PolicyPromptDialog.this, view);
                    }
                });
            }
        }
    }

    // When mandatory, the callback decides whether declining may continue;
    // otherwise the user is sent home, or the activity is finished if that fails.
    private static final void onDisagreeClick(PolicyPromptDialog policyPromptDialog, View view) {
        Intrinsics.checkNotNullParameter(policyPromptDialog, "this$0");
        // When mandatory is false, allowed stays true, so agreeAction runs, the dialog dismisses
        // and onPromptResult(true) is sent. When mandatory is true and no callback is registered,
        // allowed becomes false. Home is then launched, and the activity is finished only if
        // launchHome returned 0. agreeAction is skipped, and onPromptResult(false) is still sent.
        boolean allowed = true;
        if (policyPromptDialog.mandatory) {
            PolicyCallback callback = PolicyRegistry.holder.getCallback();
            if (callback == null) {
                allowed = false;
            } else {
                allowed = callback.isSkippable();
            }
        }
        if (!allowed) {
            Context context = policyPromptDialog.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            if (policyPromptDialog.launchHome(context) != 1) {
                Activity activity = policyPromptDialog.activity;
                if (activity != null) {
                    activity.finish();
                }
            }
        }
        if (allowed) {
            policyPromptDialog.agreeAction.invoke();
        }
        // Dismissal, the result callback and the dismiss reason happen on both branches.
        policyPromptDialog.dismiss();
        PolicyCallback callback = PolicyRegistry.holder.getCallback();
        if (callback != null) {
            callback.onPromptResult(allowed);
        }
        SettingsStore.INSTANCE.setDismissReason(0);
    }

    /**
     * Unlike PolicyDialog, agreement is marked with no type check; agreeAction runs before the
     * dialog is dismissed.
     */
    private static final void onAgreeClick(PolicyPromptDialog policyPromptDialog, View view) {
        Intrinsics.checkNotNullParameter(policyPromptDialog, "this$0");
        policyPromptDialog.agreeAction.invoke();
        policyPromptDialog.dismiss();
        SettingsStore.INSTANCE.markPolicyAgreed();
        PolicyCallback callback = PolicyRegistry.holder.getCallback();
        if (callback != null) {
            callback.onAgree();
        }
    }

    @Override
    public void show() {
        super.show();
    }

    // Opens the home screen; returns 1 on success and 0 if it could not be started.
    public final int launchHome(Context context) {
        // Any Throwable from building or starting the intent, such as no activity resolving it, is
        // caught and turned into 0, so the disagree path can fall back to finishing the activity.
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            // FLAG_ACTIVITY_NEW_TASK is needed when the context may not be an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The HOME plus DEFAULT categories match the launcher's main entry.
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            context.startActivity(intent);
            return 1;
        } catch (Throwable e) {
            return 0;
        }
    }

    /**
     * This action is shared by the agree path and the allowed disagree path; a null action is
     * rejected.
     */
    public final void setAgreeAction(Function0<Unit> action) {
        Intrinsics.checkNotNullParameter(action, "<set-?>");
        this.agreeAction = action;
    }
}
