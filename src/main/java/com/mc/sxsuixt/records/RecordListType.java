/*
 * Subclassing TypeToken keeps the List element type available to Gson at runtime.
 */
package com.mc.sxsuixt.records;

import com.mc.sxsuixt.data.SxsxRecordEntity;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class RecordListType extends TypeToken<List<? extends SxsxRecordEntity>> {
    RecordListType() {
    }
}
