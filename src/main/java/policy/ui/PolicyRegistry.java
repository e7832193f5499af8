package policy.ui;

import android.app.Activity;
import android.view.View;

import kotlin.Unit;

/**
 * Shows the agreement dialog with what the app registered in {@link #holder}; declining opens the
 * prompt above it, whose agree closes both.
 */
public final class PolicyRegistry {
    public static final PolicyRegistryHolder holder = new PolicyRegistryHolder();

    /**
     * Does nothing until setEnabled(true); the holder's content layout must be set before this
     * call.
     */
    public final void show(Activity activity) {
        if (!holder.enabled) {
            return;
        }
        // Passing the agree code means consent is recorded by the agree button, not by closing the
        // dialog.
        PolicyDialog dialog = new PolicyDialog(activity, holder.contentLayout, holder.getAgreeCode(), false);
        // Not cancelable, so Back or an outside tap cannot close it without a choice.
        dialog.setCancelable(false);
        // Declining leaves the agreement dialog open; the prompt opens above it.
        dialog.setDisagreeAction(() -> {
            PolicyPromptDialog prompt = new PolicyPromptDialog(activity, true);
            // The prompt cannot be dismissed without a choice either.
            prompt.setCancelable(false);
            prompt.setAgreeAction(() -> {
                // Only the agreement dialog is dismissed here.
                dialog.dismiss();
                return Unit.INSTANCE;
            });
            prompt.show();
            return Unit.INSTANCE;
        });
        dialog.show();
    }

    /**
     * The private constructor makes the static holder the only instance.
     */
    public static final class PolicyRegistryHolder {
        /**
         * FULL_MODE and AGREE_CODE share the value 1 but belong to different getters; they are not
         * interchangeable.
         */
        private static final int FULL_MODE = 1;
        private static final int AGREE_CODE = 1;
        private static final int DIALOG_CODE = 2;
        private PolicyCallback callback;
        private PolicyHelper.PolicyConfig config;
        /**
         * False by default, so show() is a no-op until the app enables it.
         */
        private boolean enabled;
        private View contentLayout;

        private PolicyRegistryHolder() {
        }

        public final int getFullMode() {
            return FULL_MODE;
        }

        /** The dialog type whose agree button records consent. */
        public final int getAgreeCode() {
            return AGREE_CODE;
        }

        /** The dialog type that records consent whenever it closes. */
        public final int getDialogCode() {
            return DIALOG_CODE;
        }

        public final PolicyCallback getCallback() {
            return callback;
        }

        public final void setCallback(PolicyCallback callback) {
            this.callback = callback;
        }

        public final PolicyHelper.PolicyConfig getConfig() {
            return config;
        }

        public final void setConfig(PolicyHelper.PolicyConfig config) {
            this.config = config;
        }

        public final void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        /** The body shown in the agreement dialog above its links and buttons. */
        public final void setContentLayout(View contentLayout) {
            this.contentLayout = contentLayout;
        }
    }
}
