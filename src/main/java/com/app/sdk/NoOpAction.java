/*
 * A shared zero-argument function that does nothing and returns Unit; it is the default user-link
 * callback.
 */
package com.app.sdk;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class NoOpAction extends Lambda implements Function0 {
	public static final NoOpAction instance = new NoOpAction();

	NoOpAction() {
		super(0);
	}

	@Override
	public Object invoke() {
		this.noOp();
		return Unit.INSTANCE;
	}

	public final void noOp() {
	}
}
