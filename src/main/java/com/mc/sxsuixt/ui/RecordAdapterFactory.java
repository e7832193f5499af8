/*
 * Supplies the lazy initializer for the record list's adapter: one shared instance whose invoke
 * builds a new SxsxRecordAdapter on each call.
 */
package com.mc.sxsuixt.ui;

import com.mc.sxsuixt.adapter.SxsxRecordAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RecordAdapterFactory extends Lambda<SxsxRecordAdapter> implements Function0<SxsxRecordAdapter> {
    public static final RecordAdapterFactory INSTANCE = new RecordAdapterFactory();

    RecordAdapterFactory() {
        super(0);
    }

    @Override
    public final SxsxRecordAdapter invoke() {
        return new SxsxRecordAdapter();
    }
}
