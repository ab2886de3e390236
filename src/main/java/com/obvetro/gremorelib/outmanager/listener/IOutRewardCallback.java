/*
 * Callback fired once a rewarded video ad has ended.
 */
package com.obvetro.gremorelib.outmanager.listener;

/**
 * 激励视频结束的回调
 */
public interface IOutRewardCallback {

    void onRewardEnd();
}
