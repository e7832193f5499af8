package statusbar.view;

/**
 * The app's ids under the name the status-bar code reads them by.
 */
public final class R {
    public static final class id {
        public static final int status_bar_view = com.mc.sxsuixt.R.id.status_bar_view;
    }
}
