/*
 * Runs the splash-screen ad sequence through one shared instance. checkSplashAd first checks the
 * ad experiment flag and SDK readiness. It then shows a first splash from whichever of two splash
 * sources is ready, and when that ad ends it shows a second splash from the other source. The
 * listener's progress loading is paused while an ad shows, resumed after the first ad ends, and
 * cancelled after the second ends. Interstitials are preloaded at most once per cycle, and all
 * flags persist across calls until resetAdFlag clears them.
 */
package com.obvetro.gremorelib.outmanager;

import android.app.Activity;
import android.view.ViewGroup;

import com.obvetro.gremorelib.AdManager;
import com.obvetro.gremorelib.IShowListener;
import com.obvetro.gremorelib.helper.FullInterstitialSecondShower;
import com.obvetro.gremorelib.helper.FullInterstitialShower;
import com.obvetro.gremorelib.helper.SplashSecondShower;
import com.obvetro.gremorelib.helper.SplashShower;
import com.obvetro.gremorelib.outmanager.listener.ISplashListener;
import com.obvetro.gremorelib.oututils.ThreadUtils;
import com.obvetro.gremorelib.risk.event.SelfEvents;
import com.obvetro.gremorelib.risk.manager.RiskManager;

/**
 * 欢迎页的广告处理类（开屏广告）
 */
public class OutSplashAdProcessor {
    /**
     * firstCodeOpen marks that the first splash came from SplashShower, and secondCodeOpen that it
     * came from SplashSecondShower; checkShowSecondOpenAd reads them to pick the other source.
     */
    private boolean firstCodeOpen = false;
    private boolean secondCodeOpen = false;
    private ISplashListener splashListener;
    /**
     * Set when the first ad ends, so the next checkSplashAd call goes straight to the second ad.
     */
    private boolean firstDisplayEnd = false;

    //-------------静态处理部分-----------
    private static boolean isFirstIntHasPreLoad;
    /**
     * Static preload guards, cleared only by resetAdFlag.
     */
    private static boolean isSecondIntHasPreLoad;


    /**
     * 单例获取实例
     *
     * @return
     */
    public static OutSplashAdProcessor getInstance() {
        // The holder class creates the instance when getInstance first touches it.
        return SplashAdProcessorHolder.processor;
    }

    private OutSplashAdProcessor() {
    }


    public void checkSplashAd(Activity activity, ViewGroup container, ISplashListener splashListener) {

        // Replaced on every call, and callbacks of ads already started read the field, so they
        // notify the latest listener.
        this.splashListener = splashListener;

        if (!AdManager.isUseAdExp()) {
            // With ads disabled, loading is cancelled only under isFinalAdjust, after a 100 ms
            // delay; otherwise the method returns without notifying the listener.
            if (RiskManager.isFinalAdjust()) {
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The field is read when the task runs, so a listener set during the delay
                        // gets the cancel.
                        if (OutSplashAdProcessor.this.splashListener != null) {
                            OutSplashAdProcessor.this.splashListener.cancelProgressLoading();
                        }
                    }
                }, 100);
            }
            return;
        }

        // An unready SDK returns silently, leaving the listener untouched.
        if (!AdManager.isAdSdkReady()) {
            return;
        }

        if (isFirstDisplayEnd()) {
            checkShowSecondOpenAd(activity, container);
        } else {
            checkShowFirstOpenAd(activity, container);
        }
    }


    private void checkShowFirstOpenAd(Activity activity, ViewGroup adContainer) {
        // Blocks a second first ad while one has started but not yet ended.
        if (firstCodeOpen || secondCodeOpen) {
            return;
        }
        checkShowFirstOpen(activity, adContainer);
    }

    private void checkShowFirstOpen(final Activity activity, final ViewGroup adContainer) {
        //预加载插屏广告
        if (!FullInterstitialShower.isReady() && !isFirstIntHasPreLoad) {
            // The flag is set before preLoad, so later calls skip preloading even if the ad is
            // still not ready.
            isFirstIntHasPreLoad = true;
            FullInterstitialShower.preLoad(activity, null);
        }

        // SplashShower is preferred and SplashSecondShower is the fallback; if neither is ready,
        // nothing is shown and the listener gets no call.
        if (SplashShower.isReady()) {
            firstCodeOpen = true;
            SplashShower.show(adContainer, new IShowListener() {
                @Override
                public void onAdEnd() {
                    firstDisplayEnd = true;
                    if (splashListener != null) {
                        splashListener.resumeProgressLoading();
                    }
                    // Chains straight into the second ad with the same activity and container.
                    checkShowSecondOpenAd(activity, adContainer);
                }

                @Override
                public void onAdShow(String adId) {
                    if (splashListener != null) {
                        splashListener.pauseProgressLoading();
                    }
                    RiskManager.reportSelfLog(SelfEvents.show_kp_1, "page_loading", adId);

                }
            });
        } else {
            if (SplashSecondShower.isReady()) {
                secondCodeOpen = true;
                SplashSecondShower.show(adContainer, new IShowListener() {
                    @Override
                    public void onAdShow(String adId) {
                        if (splashListener != null) {
                            splashListener.pauseProgressLoading();
                        }
                        RiskManager.reportSelfLog(SelfEvents.show_kp_1, "page_loading", adId);
                    }

                    @Override
                    public void onAdEnd() {
                        firstDisplayEnd = true;
                        if (splashListener != null) {
                            splashListener.resumeProgressLoading();
                        }
                        checkShowSecondOpenAd(activity, adContainer);
                    }
                });
            }
        }
    }

    private void checkShowSecondOpenAd(final Activity activity, final ViewGroup adContainer) {
        //提前预加载下一个广告
        if (!FullInterstitialSecondShower.isReady() && !isSecondIntHasPreLoad) {
            // Same once-only preload guard as the first interstitial.
            isSecondIntHasPreLoad = true;
            FullInterstitialSecondShower.preLoad(activity, null);
        }

        // If the first ad came from SplashShower, the second uses SplashSecondShower. Otherwise
        // SplashShower is used: after a SplashSecondShower first ad, firstCodeOpen is false and
        // this else branch runs.
        if (firstCodeOpen) {
            if (SplashSecondShower.isReady()) {
                // Here loading is paused before show is called, while the first ad pauses only in
                // onAdShow.
                if (splashListener != null) {
                    splashListener.pauseProgressLoading();
                }
                SplashSecondShower.show(adContainer, new IShowListener() {
                    @Override
                    public void onAdShow(String adId) {
                        RiskManager.reportSelfLog(SelfEvents.show_kp_2, "page_loading", adId);
                    }

                    @Override
                    public void onAdEnd() {
                        // Cancelling ends the loading progress for the whole sequence.
                        if (splashListener != null) {
                            splashListener.cancelProgressLoading();
                        }
                    }
                });
            }
        } else {
            if (SplashShower.isReady()) {
                if (splashListener != null) {
                    splashListener.pauseProgressLoading();
                }
                SplashShower.show(adContainer, new IShowListener() {
                    @Override
                    public void onAdShow(String adId) {
                        if (splashListener != null) {
                            splashListener.pauseProgressLoading();
                        }
                        RiskManager.reportSelfLog(SelfEvents.show_kp_2, "page_loading", adId);
                    }

                    @Override
                    public void onAdEnd() {
                        if (splashListener != null) {
                            splashListener.cancelProgressLoading();
                        }
                    }
                });
            }
        }
    }


    /**
     * 重置广告状态
     */
    public void resetAdFlag() {
        // Static preload flags are cleared too, so the next cycle preloads interstitials again.
        firstDisplayEnd = false;
        firstCodeOpen = false;
        secondCodeOpen = false;
        isSecondIntHasPreLoad = false;
        isFirstIntHasPreLoad = false;
    }


    public boolean isFirstDisplayEnd() {
        return firstDisplayEnd;
    }


    private static class SplashAdProcessorHolder {
        static OutSplashAdProcessor processor = new OutSplashAdProcessor();
    }
}
