package com.obvetro.gremorelib.stub;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the third-party statistics SDK: keeps (and logs) each event, with the channel it
 * was started with.
 */
public class Statistics {
    private static final String TAG = "Statistics";
    private static final List<String> sEvents = new ArrayList<>();
    private static String sChannel;

    public static void init(Context context, String channel) {
        sChannel = channel;
        Log.i(TAG, "started for " + context.getPackageName() + ", channel " + channel);
    }

    public static void onEvent(String event, String value) {
        String content = value == null ? event : event + "=" + value;
        Log.i(TAG, content + " (channel " + sChannel + ")");
        sEvents.add(content);
    }

    public static List<String> getEvents() {
        return sEvents;
    }
}
