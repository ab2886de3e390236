/*
 * Callback that receives the device id and the unconverted oaid.
 */
package com.obvetro.gremorelib;

/**
 * 转化sdk的设备参数回调
 */
public interface IAdSparkResult {

    void onDidResult(String did);

    void onOaidResult(String originOaid);
}
