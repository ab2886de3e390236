/*
 * Lets an ad flow cancel, pause or resume the splash loading progress.
 */
package com.obvetro.gremorelib.outmanager.listener;

/**
 * 欢迎页进度的控制回调
 */
public interface ISplashListener {

    void cancelProgressLoading();

    void pauseProgressLoading();

    void resumeProgressLoading();
}
