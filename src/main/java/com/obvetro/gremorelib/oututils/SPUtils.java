/*
 * Wraps the private SharedPreferences file "gremore_sp" with string and boolean getters and
 * setters; every call to getInstance builds a new wrapper over that one file.
 */
package com.obvetro.gremorelib.oututils;

import android.content.Context;
import android.content.SharedPreferences;

import com.obvetro.gremorelib.outmanager.StepProcessor;

/**
 * 本库的本地存储
 */
public class SPUtils {
    private final SharedPreferences sp;

    private SPUtils() {
        // Needs StepProcessor.getApp() to be set first, so this storage cannot be used before app
        // startup has run.
        sp = StepProcessor.getApp().getSharedPreferences("gremore_sp", Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance() {
        return new SPUtils();
    }

    public void put(String key, String value) {
        // apply() writes to disk in the background, though a following read in the same process
        // already sees the new value.
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public String getString(String key) {
        // A missing key reads as the empty string here and as false below, so absent and
        // explicitly stored default values look the same.
        return sp.getString(key, "");
    }

    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }
}
