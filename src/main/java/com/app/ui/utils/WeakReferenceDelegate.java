/*
 * The initializer runs once, at construction. setValue replaces the whole weak reference, and
 * getValue reads it back, throwing once the referent is null or has been collected.
 */
package com.app.ui.utils;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

// Property delegate that holds its value through a weak reference.
public final class WeakReferenceDelegate<T> {
	private WeakReference<T> reference;

	public WeakReferenceDelegate() {
		this(NullInitializer.instance);
	}

	public WeakReferenceDelegate(Function0<? extends T> initializer) {
		Intrinsics.checkNotNullParameter(initializer, "initializer");
		this.reference = new WeakReference<>(initializer.invoke());
	}

	public final void setValue(Object thisRef, KProperty<?> property, T value) {
		Intrinsics.checkNotNullParameter(property, "property");
		this.reference = new WeakReference<>(value);
	}

	public final T getValue(Object thisRef, KProperty<?> property) {
		Intrinsics.checkNotNullParameter(property, "property");
		// A delegate made with the no-argument constructor and never set fails here, because
		// NullInitializer stores null.
		T value = this.reference.get();
		Intrinsics.checkNotNull(value);
		Intrinsics.checkNotNullExpressionValue(value, "weakReference.get()!!");
		return value;
	}
}
