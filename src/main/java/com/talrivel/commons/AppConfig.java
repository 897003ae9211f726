/*
 * Wraps the private "app_config" SharedPreferences file as string settings: get reads one key, set
 * writes one, and remove drops several keys in a single edit. Each getAppConfig call builds a new
 * wrapper over the same file.
 */
package com.talrivel.commons;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in its private storage so that they outlive a restart.
 */
public class AppConfig {

    private static final String APP_CONFIG = "app_config";

    private final SharedPreferences preferences;

    private AppConfig(Context context) {
        preferences = context.getSharedPreferences(APP_CONFIG, Context.MODE_PRIVATE);
    }

    public static AppConfig getAppConfig(Context context) {
        return new AppConfig(context);
    }

    public String get(String key) {
        // Returns null when the key has never been set or was removed.
        return preferences.getString(key, null);
    }

    public void set(String key, String value) {
        // commit writes synchronously on the calling thread, and the success flag it returns is
        // ignored.
        preferences.edit().putString(key, value).commit();
    }

    public void remove(String... keys) {
        SharedPreferences.Editor editor = preferences.edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.commit();
    }
}
