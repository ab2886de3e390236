/*
 * Passes the app and channel from StepProcessor to Statistics on init, and forwards each event id
 * and optional value to it.
 */
package com.obvetro.gremorelib.risk.manager;

import com.obvetro.gremorelib.outmanager.StepProcessor;
import com.obvetro.gremorelib.stub.Statistics;

/**
 * 第三方统计的管理类
 */
public class UmManager {

    public static void init() {
        Statistics.init(StepProcessor.getApp(), StepProcessor.getChannel());
    }

    public static void onEvent(String event, String value) {
        // RiskManager calls this only after its own init, passing TrackEvents names as the event
        // ids.
        Statistics.onEvent(event, value);
    }
}
