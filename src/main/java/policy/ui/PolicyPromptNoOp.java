/*
 * A shared do-nothing Function0 returning Unit; PolicyPromptDialog uses its single instance as the
 * agree action until setAgreeAction replaces it.
 */
package policy.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PolicyPromptNoOp extends Lambda<Unit> implements Function0<Unit> {
    public static final PolicyPromptNoOp instance = new PolicyPromptNoOp();

    PolicyPromptNoOp() {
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
