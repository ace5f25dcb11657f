/*
 * Wraps one static SharedPreferences file that init sets. Every other method goes through that
 * field, so calling any of them before init throws a NullPointerException.
 */
package com.renranex.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static access to the app's SharedPreferences; App calls init once at start.
 */
public class SharedPreferenceUtil {
    private static SharedPreferences sharedPreferences;

    public static void init(Context context) {
        // The file is named after the package and is private to the app; calling init again just
        // points at the same file.
        sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static boolean contains(String key) {
        return sharedPreferences.contains(key);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sharedPreferences.getBoolean(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return sharedPreferences.getString(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return sharedPreferences.getInt(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        // apply updates memory at once and writes to disk in the background, so a later getBoolean
        // already sees the value.
        sharedPreferences.edit().putBoolean(key, value).apply();
    }
}
