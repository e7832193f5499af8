/*
 * Supplies the Function0 that LazyKt.lazy calls to build the bottom type-grid adapter, returning a
 * fresh SxsxQRCreateBottomAdapter on each invoke.
 */
package com.mc.sxsuixt.ui.tool;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Creates the bottom type adapter on first access of the lazy property
final class SxsxQRCreateBottomAdapterFactory extends Lambda<SxsxQRCreateFragment.SxsxQRCreateBottomAdapter> implements Function0<SxsxQRCreateFragment.SxsxQRCreateBottomAdapter> {
    /**
     * One shared, stateless function object, but each lazy holder that calls it still gets its own
     * new adapter.
     */
    public static final SxsxQRCreateBottomAdapterFactory instance = new SxsxQRCreateBottomAdapterFactory();

    @Override
    public final SxsxQRCreateFragment.SxsxQRCreateBottomAdapter invoke() {
        return new SxsxQRCreateFragment.SxsxQRCreateBottomAdapter();
    }

    SxsxQRCreateBottomAdapterFactory() {
        super(0);
    }
}
