/*
 * Lets the host register the PolicyCallback that both dialogs look up in PolicyRegistry.holder on
 * every click and dismissal, and defines PolicyConfig, a holder of display values. Registration
 * goes through the static companion instance. The dialogs never receive the callback directly, so
 * whatever the registry holds when an event fires is what gets notified. PolicyConfig's getters
 * only read its fields, and most of those keep the defaults set up by its initializer chain.
 */
package policy.ui;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PolicyHelper {
    /**
     * The single companion instance; its no-argument constructor is private, so other code can
     * create more only through the marker constructor.
     */
    public static final PolicyHelperCompanion instance = new PolicyHelperCompanion(null);

    public static final class PolicyHelperCompanion {
        private PolicyHelperCompanion() {
        }

        /**
         * The marker argument is ignored; it only provides a public constructor that delegates to
         * the private one.
         */
        public PolicyHelperCompanion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Stores the callback in the shared registry. Because the dialogs read it at event time,
         * registering after a dialog is shown still affects that dialog's later clicks. Null is
         * rejected.
         */
        public final void registerCallback(PolicyCallback callback) {
            Intrinsics.checkNotNullParameter(callback, "callback");
            PolicyRegistry.holder.setCallback(callback);
        }
    }

    /**
     * Display settings holder; only agreeBackground (the agree button's background drawable) has a
     * setter here, so the other fields keep their initial values.
     */
    public static final class PolicyConfig {
        /**
         * Has no initializer, so it starts null, unlike lineSpacing and textSize.
         */
        private Float appName;
        private String bodyText;
        /**
         * Head of an initializer chain: marginTop, marginBottom, padding, marginLeft, marginRight,
         * gravity and maxWidth each copy the previous field, so all of them start at 0.
         */
        private Integer colorCode = 0;
        private String logoUrl;
        private float textScale;
        private boolean showAgree;
        private String privacyUrl;
        private String userUrl;
        private String agreeText;
        /**
         * Null until setAgreeBackground stores a value; suffixTextColor, which has no initializer
         * and no setter, stays null.
         */
        private Integer agreeBackground;
        private String privacyText;
        private Integer suffixTextColor;
        private String titleSize;
        private String titleText;
        private boolean closeable;
        private Integer marginTop = colorCode;
        private Integer marginBottom = marginTop;
        private Integer padding = marginBottom;
        private Integer marginLeft = padding;
        private Integer marginRight = marginLeft;
        /**
         * Every Float field below starts at 0.0F through this chain.
         */
        private Float lineSpacing = 0.0F;
        private Integer gravity = marginRight;
        private String radius;
        private Float textSize = lineSpacing;
        private Integer maxWidth = gravity;

        public final String getAgreeText() {
            return agreeText;
        }

        public final String getPrivacyText() {
            return privacyText;
        }

        public final Integer getSuffixTextColor() {
            return suffixTextColor;
        }

        public final String getTitleSize() {
            return titleSize;
        }

        public final String getTitleText() {
            return titleText;
        }

        public final String getBodyText() {
            return bodyText;
        }

        public final Integer getMarginTop() {
            return marginTop;
        }

        public final Integer getMarginLeft() {
            return marginLeft;
        }

        public final Float getLineSpacing() {
            return lineSpacing;
        }

        public final boolean getCloseable() {
            return closeable;
        }

        public final Float getAppName() {
            return appName;
        }

        public final Integer getGravity() {
            return gravity;
        }

        public final Integer getMarginBottom() {
            return marginBottom;
        }

        public final String getPrivacyUrl() {
            return privacyUrl;
        }

        public final Integer getMarginRight() {
            return marginRight;
        }

        public final Integer getAgreeBackground() {
            return agreeBackground;
        }

        public final Integer getPadding() {
            return padding;
        }

        public final float getTextScale() {
            return textScale;
        }

        public final String getLogoUrl() {
            return logoUrl;
        }

        public final Float getTextSize() {
            return textSize;
        }

        public final boolean getShowAgree() {
            return showAgree;
        }

        public final Integer getColorCode() {
            return colorCode;
        }

        public final String getUserUrl() {
            return userUrl;
        }

        public final void setAgreeBackground(Integer agreeBackground) {
            this.agreeBackground = agreeBackground;
        }

        public final String getRadius() {
            return radius;
        }

        public final Integer getMaxWidth() {
            return maxWidth;
        }
    }
}
