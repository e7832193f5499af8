/*
 * A shared zero-argument function that returns null, so a delegate built without arguments starts
 * out empty.
 */
package com.app.ui.utils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NullInitializer extends Lambda implements Function0 {
	public static final NullInitializer instance = new NullInitializer();

	NullInitializer() {
		super(0);
	}

	@Override
	public final Object invoke() {
		return null;
	}
}
