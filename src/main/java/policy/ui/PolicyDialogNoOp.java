/*
 * A shared do-nothing Function0 that returns Unit; PolicyDialog uses its single instance as the
 * disagree action until one is set.
 */
package policy.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PolicyDialogNoOp extends Lambda<Unit> implements Function0<Unit> {
    public static final PolicyDialogNoOp instance = new PolicyDialogNoOp();

    PolicyDialogNoOp() {
        super(0);
    }

    @Override
    public Unit invoke() {
        doNothing();
        return Unit.INSTANCE;
    }

    public final void doNothing() {
    }
}
