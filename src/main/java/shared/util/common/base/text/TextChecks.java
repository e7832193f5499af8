package shared.util.common.base.text;

/**
 * Checks on texts typed by the user.
 */
public final class TextChecks {
    private TextChecks() {
    }

    /** True for null and for a text of length 0. */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
