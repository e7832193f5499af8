/*
 * Turns a string-keyed map into JSON text with org.json and parses it back. decode reads each
 * top-level key and passes its value through unwrap, which turns arrays, nested ones included,
 * into ArrayLists. Nested objects and scalars are kept as org.json gives them, and malformed text
 * throws JSONException.
 */
package com.app.ui.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Turns a store's map into JSON text and back; JSON arrays come back as ArrayLists.
 */
final class JsonCodec {
    String encode(Map<String, Object> data) {
        return new JSONObject(data).toString();
    }

    HashMap<String, Object> decode(String json) throws JSONException {
        HashMap<String, Object> map = new HashMap<>();
        JSONObject object = new JSONObject(json);
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, unwrap(object.get(key)));
        }
        return map;
    }

    /**
     * Recurses into each element, so [1,[2]] becomes a list holding 1 and a list holding 2.
     */
    private Object unwrap(Object value) throws JSONException {
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            ArrayList<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(unwrap(array.get(i)));
            }
            return list;
        }
        return value;
    }
}
