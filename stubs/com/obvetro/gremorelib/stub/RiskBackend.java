package com.obvetro.gremorelib.stub;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the risk-control backend: keeps (and logs) each report it is sent, and answers the
 * attribution query from the ad clicks it holds. A click is added by the ad platform's part: a test
 * or a run.
 */
public class RiskBackend {
    private static final String TAG = "RiskBackend";
    private static final List<String> sReports = new ArrayList<>();
    private static final Set<String> sAdClicks = new HashSet<>();

    public static void report(String content) {
        Log.i(TAG, content);
        sReports.add(content);
    }

    public static List<String> getReports() {
        return sReports;
    }

    /** An ad click by the device with this oaid. */
    public static void addAdClick(String oaid) {
        sAdClicks.add(oaid);
    }

    /** Whether the install with this oaid is attributed to an ad click. */
    public static boolean queryAttribution(String oaid) {
        return sAdClicks.contains(oaid);
    }
}
