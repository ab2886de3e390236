/*
 * Callback that reports whether an ad preload succeeded or failed.
 */
package com.obvetro.gremorelib;

/**
 * 广告预加载回调
 */
public interface ILoadListener {

    void onLoadSuccess();

    void onLoadFail();
}
