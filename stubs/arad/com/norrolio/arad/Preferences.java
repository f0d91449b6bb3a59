// Stand-in for the Arad library (com.norrolio.arad): settings kept in SharedPreferences.
package com.norrolio.arad;

import android.content.SharedPreferences;

/** Values put here are saved by flush(). */
public class Preferences {
    private final SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public Preferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putString(String key, String value) {
        editor().putString(key, value);
    }

    public void putBoolean(String key, boolean value) {
        editor().putBoolean(key, value);
    }

    public void flush() {
        if (editor != null) {
            editor.commit();
            editor = null;
        }
    }

    private SharedPreferences.Editor editor() {
        if (editor == null) {
            editor = preferences.edit();
        }
        return editor;
    }
}
