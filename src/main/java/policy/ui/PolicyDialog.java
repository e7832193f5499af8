/*
 * Shows the policy agreement dialog: an AgreementView is wrapped in a PolicyRootLayout on a
 * transparent window, and its agree, disagree, body and two link views are wired to static
 * handlers. Each handler reads the callback held in PolicyRegistry.holder at the moment of the
 * event, so nothing is cached at construction time, and may update SettingsStore. The dialog type
 * is compared against the registry's dialog code and agree code to decide when agreement gets
 * recorded. initView must build contentView before bindListeners runs, because the listeners
 * attach to views that AgreementView exposes.
 */
package policy.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.app.ui.utils.Logger;
import com.app.ui.utils.SettingsStore;

import policy.ui.widget.DimenUtils;
import policy.ui.widget.PolicyRootLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PolicyDialog extends Dialog {
    /**
     * Built once in initView; every listener set up in bindListeners is reached through it.
     */
    private AgreementView contentView;
    /**
     * Starts as the shared no-op, so tapping disagree before setDisagreeAction is called only
     * records the dismiss reason.
     */
    private Function0<Unit> disagreeAction = PolicyDialogNoOp.instance;
    /**
     * Fixed at construction and compared with the registry codes on dismiss, on agree and on body
     * taps.
     */
    private int type;
    private View bodyView;

    public PolicyDialog(Activity activity, int themeResId, View bodyView, int type, boolean unusedFlag) {
        super(activity, themeResId);
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(bodyView, "bodyView");
        this.type = type;
        this.bodyView = bodyView;
        // DimenUtils gets the dialog context before any view is built in initView.
        DimenUtils.init(getContext());
        initView();
    }

    public PolicyDialog(Activity activity, View bodyView, int type, boolean unusedFlag) {
        this(activity, 0, bodyView, type, unusedFlag);
    }

    private final void initView() {
        Context context;
        // The title bar has to be dropped before setContentView below or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background leaves only the root layout's own drawing visible
            // instead of the default dialog frame.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        context = getContext();
        PolicyRootLayout policyRootLayout = new PolicyRootLayout(context);
        AgreementView agreementView = new AgreementView(getContext(), this.bodyView, this.type);
        this.contentView = agreementView;
        if (agreementView != null) {
            agreementView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    PolicyDialog.onBodyClick(PolicyDialog.this, view);
                }
            });
        }
        policyRootLayout.addView(this.contentView);
        setContentView(policyRootLayout);
        // Listeners are bound only after contentView is set; calling bindListeners earlier would
        // find it null and wire nothing.
        bindListeners();
    }

    /**
     * Runs on every dismissal, whether it comes from agree, a body tap or any other dismiss()
     * call. Agreement is recorded here whenever the type matches the dialog code, and the callback
     * hears onDismissed each time.
     */
    private static final void onDismiss(PolicyDialog policyDialog, DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(policyDialog, "this$0");
        Logger.INSTANCE.log(Intrinsics.stringPlus("dialog dismiss\uff1a", Integer.valueOf(policyDialog.type)));
        if (policyDialog.type == PolicyRegistry.holder.getDialogCode()) {
            SettingsStore.INSTANCE.markPolicyAgreed();
        }
        PolicyCallback callback = PolicyRegistry.holder.getCallback();
        if (callback != null) {
            callback.onDismissed();
        }
    }

    /**
     * Only flags the link as opened and forwards to the callback; the dialog stays visible.
     */
    private static final void openUserAgreement(View view) {
        SettingsStore.INSTANCE.setUserAgreementOpened(true);
        PolicyCallback callback = PolicyRegistry.holder.getCallback();
        if (callback != null) {
            callback.onUserAgreementClick();
        }
    }

    private static final void openPrivacyPolicy(View view) {
        SettingsStore.INSTANCE.setPrivacyOpened(true);
        PolicyCallback callback = PolicyRegistry.holder.getCallback();
        if (callback != null) {
            callback.onPrivacyClick();
        }
    }

    /**
     * The dialog does not dismiss itself here and stays open unless the supplied action closes it.
     * The dismiss reason is written after the action runs.
     */
    private static final void onDisagreeClick(PolicyDialog policyDialog, View view) {
        Intrinsics.checkNotNullParameter(policyDialog, "this$0");
        policyDialog.disagreeAction.invoke();
        SettingsStore.INSTANCE.setDismissReason(0);
    }

    // Tapping the body only closes the dialog for the dismissible dialog type.
    private static final void onBodyClick(PolicyDialog policyDialog, View view) {
        Intrinsics.checkNotNullParameter(policyDialog, "this$0");
        if (policyDialog.type == PolicyRegistry.holder.getDialogCode()) {
            policyDialog.dismiss();
        }
    }

    /**
     * A view getter may return null, and that control is then left without a listener instead of
     * failing.
     */
    private final void bindListeners() {
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public final void onDismiss(DialogInterface dialogInterface) {
                PolicyDialog.onDismiss(PolicyDialog.this, dialogInterface);
            }
        });
        if (this.contentView != null) {
            View disAgreeBtn = this.contentView.getDisAgreeBtn();
            if (disAgreeBtn != null) {
                disAgreeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        PolicyDialog.onDisagreeClick(PolicyDialog.this, view);
                    }
                });
            }
        }
        if (this.contentView != null) {
            View agreeBtn = this.contentView.getAgreeBtn();
            if (agreeBtn != null) {
                agreeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        PolicyDialog.onAgreeClick(PolicyDialog.this, view);
                    }
                });
            }
        }
        if (this.contentView != null) {
            TextView userText = this.contentView.getUserText();
            if (userText != null) {
                userText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        PolicyDialog.openUserAgreement(view);
                    }
                });
            }
        }
        if (this.contentView != null) {
            TextView privateText = this.contentView.getPrivateText();
            if (privateText != null) {
                privateText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        PolicyDialog.openPrivacyPolicy(view);
                    }
                });
            }
        }
    }

    /**
     * dismiss() here also fires onDismiss, so one tap can give the callback both onAgree and
     * onDismissed. Agreement is marked here only when the type equals the agree code. With agree
     * code 2 and dialog code 1, type 2 is marked here and type 1 is marked by onDismiss. If both
     * codes equal the type, markPolicyAgreed runs twice.
     */
    private static final void onAgreeClick(PolicyDialog policyDialog, View view) {
        Intrinsics.checkNotNullParameter(policyDialog, "this$0");
        policyDialog.dismiss();
        Logger.INSTANCE.log(Intrinsics.stringPlus("Agree policy\uff1a", Integer.valueOf(policyDialog.type)));
        if (policyDialog.type == PolicyRegistry.holder.getAgreeCode()) {
            SettingsStore.INSTANCE.markPolicyAgreed();
        }
        PolicyCallback callback = PolicyRegistry.holder.getCallback();
        if (callback != null) {
            callback.onAgree();
        }
    }

    /**
     * Replaces the no-op used by onDisagreeClick; a null action is rejected with an exception by
     * the Kotlin null check.
     */
    public final void setDisagreeAction(Function0<Unit> action) {
        Intrinsics.checkNotNullParameter(action, "<set-?>");
        this.disagreeAction = action;
    }
}
