/*
 * Each call looks up the one private file by name through the given context, so any context of the
 * app sees the same values. Writes use apply, so later reads see them at once while the disk write
 * is queued.
 */
package com.common.baselibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's settings in one SharedPreferences file. Missing strings read as "",
 * missing booleans as false, unless a default is given.
 */
public class SharedPrefHelper {
    /**
     * Renaming this starts from an empty file, and values stored under the old name are left
     * behind.
     */
    private static final String FILE_NAME = "shared_pref";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return prefs(context).getBoolean(key, def);
    }

    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String def) {
        return prefs(context).getString(key, def);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
