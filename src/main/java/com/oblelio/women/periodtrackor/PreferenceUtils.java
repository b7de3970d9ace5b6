/*
 * Wraps SharedPreferences, taken from the app's default preferences or from a given instance, with
 * getters that return the caller's default instead of throwing when a stored value has the wrong
 * type. getInt reads the value as a string and parses it, because settings such as period_length
 * are kept as text: "28" gives 28, while "abc" or a value stored as a real int gives the default.
 */
package com.oblelio.women.periodtrackor;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

class PreferenceUtils {
    private final SharedPreferences preferences;

    PreferenceUtils(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    PreferenceUtils(SharedPreferences prefs) {
        preferences = prefs;
    }

    public int getInt(String key, Integer defaultVal) {
        int res;
        try {
            res = Integer.parseInt(preferences.getString(key, defaultVal.toString()));
        } catch (NumberFormatException | ClassCastException ignored) {
            res = defaultVal;
        }
        return res;
    }

    public String getString(String key, String defaultVal) {
        String res;
        try {
            res = preferences.getString(key, defaultVal);
        } catch (ClassCastException ignored) {
            res = defaultVal;
        }
        return res;
    }

    public boolean getBoolean(String key, boolean defaultVal) {
        boolean res;
        try {
            res = preferences.getBoolean(key, defaultVal);
        } catch (ClassCastException ignored) {
            res = defaultVal;
        }
        return res;
    }

    public SharedPreferences.Editor edit() {
        return preferences.edit();
    }
}
