package com.mc.sxsuixt.ui;

import com.mc.sxsuixt.adapter.SxsxRecordAdapter;

import sxsxu7W.sxsxFUA.sxsx6cz.sxsx0Ujv;
import sxsxu7W.sxsxFUA.sxsxqF4.sxsxw6PX;

/**
 * Supplies the SxsxRecordAdapter for the lazy holder in SxsxRecordFragment; a single shared
 * INSTANCE is enough because invoke() builds a new adapter each call.
 */
final class RecordAdapterFactory extends sxsxw6PX<SxsxRecordAdapter> implements sxsx0Ujv<SxsxRecordAdapter> {
    public static final RecordAdapterFactory INSTANCE = new RecordAdapterFactory();

    RecordAdapterFactory() {
        // The 0 passed up matches invoke() taking no arguments.
        super(0);
    }

    @Override
    public final SxsxRecordAdapter invoke() {
        return new SxsxRecordAdapter();
    }
}
