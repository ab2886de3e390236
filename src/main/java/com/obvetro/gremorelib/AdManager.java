/*
 * Tracks whether the ad SDK has been initialised in one static flag, reports that through
 * IAdListener, forwards the ad-experience switch from RiskManager, and hands device ids to an
 * IAdSparkResult once DeviceIds is started for a channel.
 */
package com.obvetro.gremorelib;

import android.app.Activity;
import android.app.Application;

import com.obvetro.gremorelib.risk.manager.RiskManager;
import com.obvetro.gremorelib.stub.DeviceIds;

/**
 * 广告sdk及转化sdk的管理类
 */
public class AdManager {
    /**
     * Static, so it lasts for the whole process; nothing shown resets it to false.
     */
    private static boolean isSdkInit;

    /**
     * 初始化广告sdk，只初始化一次
     */
    public static void init(Application app, IAdListener listener) {
        if (app == null) {
            // A null Application reports failure and leaves the flag unset, so a later call with a
            // real app still counts as the first.
            listener.initComplete(false, false);
            return;
        }
        // Read before setting: the first successful call passes false, every later one true, and
        // isSuccess is true for any non-null app.
        boolean isAlreadyInit = isSdkInit;
        isSdkInit = true;
        listener.initComplete(isAlreadyInit, true);
    }

    public static boolean isAdSdkReady() {
        return isSdkInit;
    }

    /**
     * 是否开启广告体验：本安装已归因到广告时开启
     */
    public static boolean isUseAdExp() {
        return RiskManager.isUseAdExp();
    }

    /**
     * 初始化转化sdk，获取did和oaid
     */
    public static void initAdSpark(Activity activity, String channel, IAdSparkResult result) {
        // Both callbacks run on the calling thread, the did result before the oaid result.
        DeviceIds.start(channel);
        result.onDidResult(DeviceIds.getDid(activity));
        result.onOaidResult(DeviceIds.getOaid(activity));
    }
}
