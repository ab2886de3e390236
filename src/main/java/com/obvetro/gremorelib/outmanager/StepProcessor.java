/*
 * Drives the app's lifecycle steps for the ad and risk layers as static calls the host makes in
 * order: stepInAppCreate during Application setup, stepInLoadingStart on the welcome screen,
 * stepInLoadingEnd when it closes, stepEnterHome and stepEndHome around the home page, and
 * stepAgreePolicy once the privacy policy is accepted. Init parameters and the Application are
 * kept in static fields that the getters read. stepInLoadingStart uses sApp and sChannel, so it
 * depends on stepInAppCreate having run first.
 */
package com.obvetro.gremorelib.outmanager;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.obvetro.gremorelib.AdManager;
import com.obvetro.gremorelib.IAdListener;
import com.obvetro.gremorelib.IAdSparkResult;
import com.obvetro.gremorelib.ILoadListener;
import com.obvetro.gremorelib.helper.SplashSecondShower;
import com.obvetro.gremorelib.helper.SplashShower;
import com.obvetro.gremorelib.oututils.SPUtils;
import com.obvetro.gremorelib.oututils.ThreadUtils;
import com.obvetro.gremorelib.risk.SaveInfoManager;
import com.obvetro.gremorelib.risk.event.TrackEvents;
import com.obvetro.gremorelib.risk.manager.RiskManager;
import com.obvetro.gremorelib.risk.manager.UmManager;

import java.util.Map;

/**
 * 步骤的具体实现
 */
public class StepProcessor {

    private static Application sApp;

    /**
     * Keys looked up in the initParams map passed to stepInAppCreate.
     */
    public static String paramChannel = "channel";
    public static String paramDebug = "debug";
    public static String paramExpireTime = "expireTime";

    private static boolean isDebug;
    /**
     * Empty until stepInAppCreate finds a channel key; it is passed to initAdSpark.
     */
    private static String sChannel = "";
    private static long sExpireTime;

    public static boolean isDebug(){
        return isDebug;
    }

    public static String getChannel(){
        return sChannel;
    }

    public static long getExpireTime(){
        return sExpireTime;
    }

    public static Application getApp(){
        return sApp;
    }


    /**
     * 启动应用，初始化操作
     */
    public static void stepInAppCreate(Application app, Map<String, Object> initParams) {
        // A null app leaves every static field unset and skips RiskManager.init.
        if (app == null) {
            return;
        }

       StepProcessor.sApp = app;

        // Each key is optional, but values are cast directly: channel must be a String, expireTime
        // a Long (e.g. 86400000L, not the int 86400000) and debug a Boolean, or a
        // ClassCastException is thrown. initParams itself must not be null.
        if (initParams.containsKey(paramChannel)) {
            sChannel = (String) initParams.get(paramChannel);
        }
        if (initParams.containsKey(paramExpireTime)) {
            sExpireTime = (long)initParams.get(paramExpireTime);
        }

        if (initParams.containsKey(paramDebug)) {
            isDebug = (boolean)initParams.get(paramDebug);
        }

        //初始化风控管理类
        RiskManager.init(app);
    }


    /**
     * Runs at each welcome screen start; a null or destroyed activity skips everything, including
     * the splash flag reset at the end.
     */
    public static void stepInLoadingStart(final Activity activity) {
        if (activity == null || activity.isDestroyed()) {
            return;
        }

        RiskManager.reportTrackLog(TrackEvents.splash_progress_start);

        //umeng初始化
        UmManager.init();

        RiskManager.startGetOaidTask();

        //初始化广告sdk，并预加载广告
        AdManager.init(sApp, new IAdListener() {
            @Override
            public void initComplete(boolean isAlreadyInit, boolean isSuccess) {

                if (isSuccess) {
                    SplashShower.preLoad(activity, new ILoadListener() {
                        @Override
                        public void onLoadSuccess() {
                            RiskManager.reportTrackLog(TrackEvents.splash1_ad_load_result, "success");
                        }

                        @Override
                        public void onLoadFail() {
                            RiskManager.reportTrackLog(TrackEvents.splash1_ad_load_result, "fail");
                        }
                    });

                    ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            SplashSecondShower.preLoad(activity, new ILoadListener() {
                                @Override
                                public void onLoadSuccess() {
                                    RiskManager.reportTrackLog(TrackEvents.splash2_ad_load_result, "success");
                                }

                                @Override
                                public void onLoadFail() {
                                    RiskManager.reportTrackLog(TrackEvents.splash2_ad_load_result, "fail");
                                }
                            });
                        }
                    }, 100);
                }
                if(!isAlreadyInit && isSuccess){
                    RiskManager.reportTrackLog(TrackEvents.gm_init_success);
                }
            }
        });

        //获取did参数
        AdManager.initAdSpark(activity, sChannel, new IAdSparkResult() {
            @Override
            public void onDidResult(String did) {
                SPUtils.getInstance().put("did", did);
            }

            @Override
            public void onOaidResult(String originOaid) {
                if (!TextUtils.isEmpty(originOaid)) {
                    RiskManager.setOriginOaidAndStartAdjustTask(originOaid, 3);
                }
            }
        });

        //广告flag初始化
        OutSplashAdProcessor.getInstance().resetAdFlag();
    }


    /**
     * 欢迎页关闭操作
     */
    public static void stepInLoadingEnd() {
        RiskManager.reportTrackLog(TrackEvents.splash_progress_end);
        //取消查询归因数据的任务
        RiskManager.cancelAdjustTask();
    }


    public static void stepEnterHome() {
        RiskManager.reportTrackLog(TrackEvents.enter_home_page);
        //标记主页存在
        SaveInfoManager.setMainExist(true);
    }


    /**
     * 主页面销毁时的操作
     */
    public static void stepEndHome() {
        // Undoes stepEnterHome: the risk init state is reset and the main-exist flag is cleared.
        RiskManager.resetRiskInit();

        SaveInfoManager.setMainExist(false);
    }



    public static void stepAgreePolicy() {
        SaveInfoManager.doAgreePolicy();
        //同意政策
        RiskManager.reportTrackLog(TrackEvents.agree_privacy);
    }

    /**
     * 触发归因查询任务
     */
    public static void triggerAdjustTask() {
        RiskManager.executeQueryTask(false);
    }
}
