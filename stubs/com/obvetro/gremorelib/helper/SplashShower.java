package com.obvetro.gremorelib.helper;

import android.app.Activity;
import android.view.ViewGroup;

import com.obvetro.gremorelib.ILoadListener;
import com.obvetro.gremorelib.IShowListener;

/**
 * Stand-in for the ad network's first splash placement (see AdPlacement).
 */
public class SplashShower {
    private static final AdPlacement PLACEMENT = new AdPlacement("splash_1", 0xFF1565C0);

    public static void preLoad(Activity activity, ILoadListener listener) {
        PLACEMENT.preLoad(activity, listener);
    }

    public static boolean isReady() {
        return PLACEMENT.isReady();
    }

    public static void show(ViewGroup container, IShowListener listener) {
        PLACEMENT.show(container, listener);
    }
}
