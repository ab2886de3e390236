/*
 * Holds the static state for event reporting, the MD5-converted oaid and an attribution poll.
 * Reports to the statistics service and the risk backend are dropped until init has run.
 * setOriginOaidAndStartAdjustTask resets the poll and queries at once, then sQueryTask re-queries
 * once a second on the main thread until an attribution is found or the try limit is reached.
 * isFinalAdjust tells callers the poll has settled, and isUseAdExp whether it found an
 * attribution.
 */
package com.obvetro.gremorelib.risk.manager;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.obvetro.gremorelib.risk.event.SelfEvents;
import com.obvetro.gremorelib.risk.event.TrackEvents;
import com.obvetro.gremorelib.stub.DeviceIds;
import com.obvetro.gremorelib.stub.RiskBackend;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 风控管理类：日志上报、oaid转换及归因查询
 */
public class RiskManager {
    private static Application sApp;
    private static boolean isRiskInit;
    /**
     * Empty until startGetOaidTask has run, so getConvertOaid returns "" before then.
     */
    private static String sConvertOaid = "";

    private static String sOriginOaid;
    private static int sMaxQueryTimes;
    private static int sQueryTimes;
    private static boolean isFinalAdjust;
    private static boolean isUseAdExp;
    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    /**
     * A single shared Runnable, so cancelAdjustTask can remove whichever retry is pending.
     */
    private static final Runnable sQueryTask = new Runnable() {
        @Override
        public void run() {
            executeQueryTask(true);
        }
    };

    public static void init(Application app) {
        sApp = app;
        // Sets the flag that every report method checks; resetRiskInit clears it again.
        isRiskInit = true;
    }

    public static void resetRiskInit() {
        isRiskInit = false;
    }

    public static void reportTrackLog(TrackEvents event) {
        reportTrackLog(event, null);
    }

    /**
     * 上报第三方统计
     */
    public static void reportTrackLog(TrackEvents event, String value) {
        // Events sent before init, or after resetRiskInit, are dropped without being queued.
        if (isRiskInit) {
            UmManager.onEvent(event.name(), value);
        }
    }

    /**
     * 上报风控后台
     */
    public static void reportSelfLog(SelfEvents event, String sceneName, String adId) {
        // The line is space separated, for example show_cp_1 with scene home_page and an id
        // beginning interstitial_1_ gives "show_cp_1 home_page interstitial_1_...".
        reportToBackend(event.name() + " " + sceneName + " " + adId);
    }

    public static void feedbackMsg(String msg) {
        reportToBackend("feedback " + msg);
    }

    private static void reportToBackend(String content) {
        if (isRiskInit) {
            RiskBackend.report(content);
        }
    }

    /**
     * 获取设备oaid，转换为md5
     */
    public static void startGetOaidTask() {
        try {
            // Needs sApp to be set by init first, since the oaid is read from it.
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest(DeviceIds.getOaid(sApp).getBytes(StandardCharsets.UTF_8));
            // Signum 1 keeps the value positive, and %032x zero-pads because BigInteger drops
            // leading zero bytes: a digest starting with byte 0x0a would otherwise give 31 hex
            // digits, not 32.
            sConvertOaid = String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException ignore) {
        }
    }

    public static String getConvertOaid() {
        return sConvertOaid;
    }

    /**
     * 重新开始归因查询，未归因时每秒再查，最多查询times次
     */
    public static void setOriginOaidAndStartAdjustTask(String originOaid, int times) {
        // Removing any pending retry first keeps an earlier poll from running on against the newly
        // reset counters.
        cancelAdjustTask();
        sOriginOaid = originOaid;
        sMaxQueryTimes = times;
        sQueryTimes = 0;
        isFinalAdjust = false;
        isUseAdExp = false;
        // The first query runs synchronously on the calling thread; only the retries are delayed.
        executeQueryTask(true);
    }

    /**
     * 查询一次归因数据
     * @param isRetry 未归因时是否继续查询
     */
    public static void executeQueryTask(boolean isRetry) {
        if (RiskBackend.queryAttribution(sOriginOaid)) {
            // A hit stops any queued retry and marks the poll settled with ads enabled.
            cancelAdjustTask();
            isUseAdExp = true;
            isFinalAdjust = true;
        } else if (isRetry) {
            // With times 3: the query at 0 s fails and the count goes to 1, at 1 s to 2, at 2 s to
            // 3, which is not below 3, so the poll is final after three queries. With times 0 or
            // 1, one failed query ends it.
            if (++sQueryTimes < sMaxQueryTimes) {
                sHandler.postDelayed(sQueryTask, 1000);
            } else {
                // Reaching the limit settles the poll with isUseAdExp left false.
                isFinalAdjust = true;
            }
        }
    }

    public static void cancelAdjustTask() {
        // Removes only a retry not yet run; a query already running is not stopped.
        sHandler.removeCallbacks(sQueryTask);
    }

    public static boolean isFinalAdjust() {
        return isFinalAdjust;
    }

    public static boolean isUseAdExp() {
        return isUseAdExp;
    }
}
