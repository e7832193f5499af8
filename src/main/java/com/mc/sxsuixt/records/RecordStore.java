/*
 * Persists record entities as a single JSON string in the shared settings preferences, using Gson
 * with RecordListType to rebuild the typed list. addRecord reads the full list through getRecords,
 * prepends the new record and writes the whole list back, so every add rewrites all stored
 * records.
 */
package com.mc.sxsuixt.records;

import com.mc.sxsuixt.data.SxsxRecordEntity;
import com.app.ui.utils.SettingsStore;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class RecordStore {

    public static final RecordStore instance = new RecordStore();

    private static final Gson gson = new Gson();

    private RecordStore() {
    }

    // Records are stored as one JSON list under "key_records", newest first.
    public final void addRecord(SxsxRecordEntity record) {
        Intrinsics.checkNotNullParameter(record, "record");
        // Example: with [A, B] stored, adding C writes [C, A, B]. Because unreadable data reads as
        // empty, adding after corrupt data leaves a one-item list.
        List<SxsxRecordEntity> mutableCopy = CollectionsKt.toMutableList(getRecords());
        mutableCopy.add(0, record);
        String json = gson.toJson(mutableCopy);
        SettingsStore.INSTANCE.getPrefs().putString("key_records", json);
    }

    public final List<SxsxRecordEntity> getRecords() {
        String json = SettingsStore.INSTANCE.getPrefs().getString("key_records", "");
        if (json == null || json.length() == 0) {
            return CollectionsKt.emptyList();
        } else {
            // An empty list comes back when parsing fails or the JSON is a bare null, because the
            // null check below throws inside this try.
            try {
                Type type = new RecordListType().getType();
                Object fromJson = gson.fromJson(json, type);
                Intrinsics.checkNotNullExpressionValue(fromJson, "{\n            val type =\u2026son(json, type)\n        }");
                return (List) fromJson;
            } catch (Exception e) {
                return CollectionsKt.emptyList();
            }
        }
    }
}
