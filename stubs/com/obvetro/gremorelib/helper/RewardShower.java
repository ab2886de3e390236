package com.obvetro.gremorelib.helper;

import android.app.Activity;

import com.obvetro.gremorelib.IShowListener;

/**
 * Stand-in for the ad network's reward video placement (see AdPlacement).
 */
public class RewardShower {
    private static final AdPlacement PLACEMENT = new AdPlacement("reward", 0xFFC62828);

    public static void loadAndShow(Activity activity, IShowListener listener) {
        PLACEMENT.loadAndShow(activity, listener);
    }
}
