/*
 * Hands out one random id per installation from the private "identity" preferences, writing a new
 * one only when none is stored yet.
 */
package modules.identity.core.api;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The id of this installation: made once, then kept in the app's preferences.
 */
public final class IdGenerator {
    private static final String KEY = "install_id";

    private IdGenerator() {
    }

    /**
     * Being synchronized, two first calls cannot both find the key empty and store different ids.
     */
    public static synchronized String generate(Application app) {
        SharedPreferences prefs = app.getSharedPreferences("identity", Context.MODE_PRIVATE);
        String id = prefs.getString(KEY, "");
        if (id.isEmpty()) {
            // A 36-character UUID without its four hyphens leaves 32 hex characters.
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY, id).apply();
        }
        return id;
    }
}
