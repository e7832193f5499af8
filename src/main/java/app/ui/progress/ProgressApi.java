package app.ui.progress;

/**
 * @apiNote 统一交互 模态框
 */
public final class ProgressApi {

    /**
     * Single shared entry point; both setters write static state, so changes affect every dialog
     * shown afterwards.
     */
    public static final ProgressApi instance = new ProgressApi();

    private ProgressApi() {

    }
    public final void setConfig(ProgressConfig config) {
        ProgressDialog.helper.setConfig(config);
    }

    /**
     * Value becomes the total run time in milliseconds; each of the 100 steps waits delayMillis / 100 with
     * integer division, so values below 100 give zero-delay steps.
     */
    public final void setDelayMillis(int delayMillis) {
        ProgressDialog.helper.setDelayMillis(delayMillis);
    }

    /**
     * Zero or null fields mean keep the layout default; only barDrawable has a setter here.
     */
    public static final class ProgressConfig {
        private String text;
        private float textSize;
        private int barDrawable;
        private int textColor;

        public final void setBarDrawable(int barDrawable) {
            this.barDrawable = barDrawable;
        }

        public final String getText() {
            return this.text;
        }

        public final float getTextSize() {
            return this.textSize;
        }

        public final int getBarDrawable() {
            return this.barDrawable;
        }

        public final int getTextColor() {
            return this.textColor;
        }
    }

}
