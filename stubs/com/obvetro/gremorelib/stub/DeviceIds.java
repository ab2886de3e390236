package com.obvetro.gremorelib.stub;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

/**
 * Stand-in for the conversion SDK and the device's ids: a device id and an oaid for this install,
 * each made once (a random UUID) and kept.
 */
public class DeviceIds {
    private static final String TAG = "DeviceIds";

    public static void start(String channel) {
        Log.i(TAG, "conversion sdk started, channel " + channel);
    }

    public static String getDid(Context context) {
        return getOrMake(context, "did");
    }

    public static String getOaid(Context context) {
        return getOrMake(context, "oaid");
    }

    private static String getOrMake(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences("device_ids", Context.MODE_PRIVATE);
        String id = sp.getString(key, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            sp.edit().putString(key, id).apply();
        }
        return id;
    }
}
