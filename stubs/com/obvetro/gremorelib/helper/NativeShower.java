package com.obvetro.gremorelib.helper;

import android.app.Activity;
import android.widget.FrameLayout;

import com.obvetro.gremorelib.IShowListener;

/**
 * Stand-in for the ad network's native (feed) placement (see AdPlacement).
 */
public class NativeShower {
    private static final AdPlacement PLACEMENT = new AdPlacement("native", 0xFF2E7D32);

    public static void loadAndShow(Activity activity, FrameLayout container, IShowListener listener) {
        PLACEMENT.loadAndShow(container, listener);
    }
}
