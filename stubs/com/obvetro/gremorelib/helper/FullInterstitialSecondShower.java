package com.obvetro.gremorelib.helper;

import android.app.Activity;

import com.obvetro.gremorelib.ILoadListener;
import com.obvetro.gremorelib.IShowListener;

/**
 * Stand-in for the ad network's second interstitial placement (see AdPlacement).
 */
public class FullInterstitialSecondShower {
    private static final AdPlacement PLACEMENT = new AdPlacement("interstitial_2", 0xFF6A1B9A);

    public static void preLoad(Activity activity, ILoadListener listener) {
        PLACEMENT.preLoad(activity, listener);
    }

    public static boolean isReady() {
        return PLACEMENT.isReady();
    }

    public static void loadAndShow(Activity activity, IShowListener listener) {
        PLACEMENT.loadAndShow(activity, listener);
    }

    public static void closeAd() {
        PLACEMENT.closeAd();
    }
}
