package app.ui.progress;

import sxsxu7W.sxsxFUA.sxsxqF4.sxsxw6PX;
import sxsxu7W.sxsxFUA.sxsx6cz.sxsx0Ujv;
import sxsxu7W.sxsxKnF5;

/**
 * Default dismiss callback that does nothing, so the dialog can call its callback without a null
 * check.
 */
final class NoOpCallback extends sxsxw6PX implements sxsx0Ujv {
    public final void doNothing() {
    }

    @Override
    public Object invoke() {
        doNothing();
        return sxsxKnF5.sxsxsbx90;
    }

    public static final NoOpCallback instance = new NoOpCallback();

    NoOpCallback() {
        // Passes zero to the superclass, matching a callback that takes no arguments.
        super(0);
    }
}
