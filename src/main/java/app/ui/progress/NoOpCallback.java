/*
 * A shared Kotlin function with no arguments that does nothing and returns Unit; ProgressDialog
 * uses it as its default dismiss callback.
 */
package app.ui.progress;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpCallback extends Lambda implements Function0 {
    public final void doNothing() {
    }

    @Override
    public Object invoke() {
        doNothing();
        return Unit.INSTANCE;
    }

    public static final NoOpCallback instance = new NoOpCallback();

    NoOpCallback() {
        // Arity 0 tells the Kotlin Lambda base that the function takes no arguments.
        super(0);
    }
}
