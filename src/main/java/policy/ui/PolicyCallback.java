package policy.ui;

/**
 * What the policy dialogs tell the app; every step does nothing unless the app overrides it.
 */
public class PolicyCallback {
    /** The user agreed, in the agreement dialog or in the prompt after declining. */
    public void onAgree() {
    }

    /** The prompt after declining closed; {@code allowed} tells whether declining may go on. */
    public void onPromptResult(boolean allowed) {
    }

    public void onUserAgreementClick() {
    }

    public void onPrivacyClick() {
    }

    public void onDismissed() {
    }

    public void onPrompt() {
    }

    /** Whether a user who declines may still go on; by default not. */
    public boolean isSkippable() {
        return false;
    }
}
