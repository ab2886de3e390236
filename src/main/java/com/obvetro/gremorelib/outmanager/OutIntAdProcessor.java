/*
 * Shows interstitial ads through two showers, FullInterstitialShower and
 * FullInterstitialSecondShower, and reports each display to RiskManager with the scene name and ad
 * id, tagged show_cp_1 for the first shower and show_cp_2 for the second. showTwoIntAd plays the
 * first and, once it ends, chains the second; showSingleIntAd closes both, picks one at random and
 * falls back to the other only if its load fails. Each method returns early for a null or
 * destroyed activity; the private helpers repeat the check because they run later from listener
 * callbacks, when the activity may be gone.
 */
package com.obvetro.gremorelib.outmanager;

import android.app.Activity;

import com.obvetro.gremorelib.IShowListener;
import com.obvetro.gremorelib.helper.FullInterstitialSecondShower;
import com.obvetro.gremorelib.helper.FullInterstitialShower;
import com.obvetro.gremorelib.risk.event.SelfEvents;
import com.obvetro.gremorelib.risk.manager.RiskManager;

import java.util.Random;

/**
 * 插屏广告处理类
 */
public class OutIntAdProcessor {


    /**两个插屏轮播的处理
     * @param activity
     * @param sceneName 使用的场景名
     */
    public static void showTwoIntAd(Activity activity,String sceneName){

        if(activity==null||activity.isDestroyed()){
            return;
        }
        FullInterstitialShower.loadAndShow(activity, new IShowListener() {
            @Override
            public void onAdEnd() {
                // Chained in onAdEnd so the second interstitial is requested only once the first
                // reports its end.
                showSecondIntAd(activity,sceneName);
            }

            @Override
            public void onAdShow(String adId) {
                RiskManager.reportSelfLog(SelfEvents.show_cp_1, sceneName, adId);
            }
        });

    }

    /**单个插屏的处理
     * @param activity
     * @param sceneName 使用的场景名
     */
    public static void showSingleIntAd(Activity activity,String sceneName) {

        if(activity==null||activity.isDestroyed()){
            return;
        }

        //先关闭原插屏
        FullInterstitialShower.closeAd();
        FullInterstitialSecondShower.closeAd();

        // A coin flip picks which shower leads, so on average each serves half the single-ad
        // requests and the other acts as its load-failure fallback.
        if(new Random().nextBoolean()){
            //展示第一个插屏，失败时展示第二个
            FullInterstitialShower.loadAndShow(activity, new IShowListener() {
                @Override
                public void onAdLoadEnd(boolean isSuccess) {
                    // Fallback happens on load failure only; an ad that loads and is then closed
                    // does not trigger the other shower.
                    if(!isSuccess){
                        showSecondIntAd(activity,sceneName);
                    }
                }

                @Override
                public void onAdShow(String adId) {
                    RiskManager.reportSelfLog(SelfEvents.show_cp_1, sceneName, adId);
                }
            });
        }else{
            //展示第二个插屏，失败时展示第一个
            FullInterstitialSecondShower.loadAndShow(activity, new IShowListener() {

                @Override
                public void onAdShow(String adId) {
                    RiskManager.reportSelfLog(SelfEvents.show_cp_2, sceneName, adId);
                }

                @Override
                public void onAdLoadEnd(boolean isSuccess) {
                    if(!isSuccess){
                        // This fallback uses the first shower, so it reports show_cp_1.
                        showFirstIntAd(activity,sceneName);
                    }
                }

            });
        }
    }


    /**
     * Shows the second interstitial on its own, after the first ends or fails to load; its end
     * callback is empty, so the chain stops here instead of looping back.
     */
    private static void showSecondIntAd(Activity activity,String sceneName) {

        if(activity==null||activity.isDestroyed()){
            return;
        }

        FullInterstitialSecondShower.loadAndShow(activity, new IShowListener() {

            @Override
            public void onAdEnd() {

            }

            @Override
            public void onAdShow(String adId) {
                RiskManager.reportSelfLog(SelfEvents.show_cp_2, sceneName, adId);
            }
        });
    }


    /**
     * This runs only as the fallback after the second shower failed to load; it uses the first
     * shower and reports show_cp_1.
     */
    private static void showFirstIntAd(Activity activity,String sceneName){

        if(activity==null||activity.isDestroyed()){
            return;
        }

        FullInterstitialShower.loadAndShow(activity, new IShowListener() {

            @Override
            public void onAdShow(String adId) {
                RiskManager.reportSelfLog(SelfEvents.show_cp_1, sceneName, adId);
            }

            @Override
            public void onAdEnd() {

            }
        });
    }
}
