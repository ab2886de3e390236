/*
 * Loads a feed ad into the given container through NativeShower and reports each show to
 * RiskManager as show_xxl with the scene name and ad id; nothing is done when the ad ends.
 */
package com.obvetro.gremorelib.outmanager;

import android.app.Activity;
import android.widget.FrameLayout;

import com.obvetro.gremorelib.IShowListener;
import com.obvetro.gremorelib.helper.NativeShower;
import com.obvetro.gremorelib.risk.event.SelfEvents;
import com.obvetro.gremorelib.risk.manager.RiskManager;

/**
 * 信息流广告处理类
 */
public class OutNativeProcessor {

    public static void showNativeAd(
            Activity activity, final FrameLayout fraContainer, final String sceneName) {
        NativeShower.loadAndShow(activity, fraContainer, new IShowListener() {
            @Override
            public void onAdShow(String adId) {
                RiskManager.reportSelfLog(SelfEvents.show_xxl, sceneName, adId);
            }
        });
    }
}
