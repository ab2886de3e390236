/*
 * Robolectric tests that drive the app's lifecycle steps through StepProcessor and the
 * Out*Processor calls, then check the effects through the stub singletons. They look at Statistics
 * events, RiskBackend reports and ad clicks, shown dialogs, toasts and views. RiskBackend clicks
 * decide attribution, which turns ads on or off. The stubs hold their lists statically, so a test
 * clears Statistics events before it counts them, and lastReport reads only the newest report.
 * Time moves only through idle, which runs the main looper's posted and delayed tasks.
 */
package com.obvetro.gremorelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalvono.shuidianchaxun.activity.MainActivity;
import com.dalvono.shuidianchaxun.activity.SplashActivity;
import com.obvetro.gremorelib.helper.FullInterstitialSecondShower;
import com.obvetro.gremorelib.helper.FullInterstitialShower;
import com.obvetro.gremorelib.outmanager.OutApiProcessor;
import com.obvetro.gremorelib.outmanager.OutCommProcessor;
import com.obvetro.gremorelib.outmanager.OutIntAdProcessor;
import com.obvetro.gremorelib.outmanager.OutRewardAdProcessor;
import com.obvetro.gremorelib.outmanager.StepProcessor;
import com.obvetro.gremorelib.outmanager.listener.IOutRewardCallback;
import com.obvetro.gremorelib.oututils.SPUtils;
import com.obvetro.gremorelib.risk.SaveInfoManager;
import com.obvetro.gremorelib.risk.manager.RiskManager;
import com.obvetro.gremorelib.stub.DeviceIds;
import com.obvetro.gremorelib.stub.RiskBackend;
import com.obvetro.gremorelib.stub.Statistics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OutManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A plain Activity taken through setup(), so it is resumed; it serves as the context for steps
     * and as the owner of ad dialogs.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void appCreateAndLoadingStartSetUpAdsAndAttribution() {
        Map<String, Object> params = new HashMap<>();
        params.put(StepProcessor.paramChannel, "test_channel");
        params.put(StepProcessor.paramDebug, true);
        // The expire time must be a Long, since getExpireTime is compared with 123L.
        params.put(StepProcessor.paramExpireTime, 123L);
        StepProcessor.stepInAppCreate(app, params);
        assertEquals("test_channel", StepProcessor.getChannel());
        assertTrue(StepProcessor.isDebug());
        assertEquals(123L, StepProcessor.getExpireTime());

        // Cleared so that the contains checks below see only events from this loading start.
        Statistics.getEvents().clear();
        // The click is added before loading starts, so the attribution query during loading
        // answers yes and isUseAdExp ends true.
        RiskBackend.addAdClick(DeviceIds.getOaid(activity));
        StepProcessor.stepInLoadingStart(activity);
        // 100 ms lets the posted SDK start, both splash preloads and the attribution task run.
        idle(100);
        assertTrue(AdManager.isAdSdkReady());
        assertTrue(Statistics.getEvents().contains("splash1_ad_load_result=success"));
        assertTrue(Statistics.getEvents().contains("splash2_ad_load_result=success"));
        assertEquals(DeviceIds.getDid(activity), SPUtils.getInstance().getString("did"));
        assertTrue(AdManager.isUseAdExp());
        assertTrue(RiskManager.isFinalAdjust());

        // An array lets the anonymous listener write results back to the test.
        final boolean[] result = new boolean[2];
        IAdListener listener = new IAdListener() {
            @Override
            public void initComplete(boolean isAlreadyInit, boolean isSuccess) {
                result[0] = isAlreadyInit;
                result[1] = isSuccess;
            }
        };
        // Once the SDK is ready, init reports that it is already initialised and that it
        // succeeded; with a null app it reports false for both.
        AdManager.init(app, listener);
        assertTrue(result[0] && result[1]);
        AdManager.init(null, listener);
        assertFalse(result[0] || result[1]);
    }

    @Test
    public void attributionIsAskedThreeTimesAndLoadingEndCancelsIt() {
        // With no click for this oaid, the three asks are still not final at 1500 ms but are final
        // by 2100 ms, and ads stay off.
        RiskManager.setOriginOaidAndStartAdjustTask("oaid_never_clicked", 3);
        idle(1500);
        assertFalse(RiskManager.isFinalAdjust());
        idle(600);
        assertTrue(RiskManager.isFinalAdjust());
        assertFalse(AdManager.isUseAdExp());

        RiskManager.setOriginOaidAndStartAdjustTask("oaid_clicked_later", 3);
        // A click added after the task starts is still seen by a later ask within 1000 ms.
        RiskBackend.addAdClick("oaid_clicked_later");
        idle(1000);
        assertTrue(AdManager.isUseAdExp());

        RiskManager.setOriginOaidAndStartAdjustTask("oaid_asked_on_demand", 3);
        // Loading end cancels the pending asks, so even after 5000 ms and a click the result is
        // not final.
        StepProcessor.stepInLoadingEnd();
        RiskBackend.addAdClick("oaid_asked_on_demand");
        idle(5000);
        assertFalse(RiskManager.isFinalAdjust());
        // The trigger asks at once on the calling thread, because the next assertion runs with no
        // idle.
        StepProcessor.triggerAdjustTask();
        assertTrue(AdManager.isUseAdExp());
    }

    @Test
    public void homeAndPolicyStepsKeepTheirState() {
        Statistics.getEvents().clear();
        StepProcessor.stepAgreePolicy();
        assertTrue(SaveInfoManager.isAgreePolicy());
        StepProcessor.stepEnterHome();
        assertTrue(SaveInfoManager.isMainExist());
        assertEquals(List.of("agree_privacy", "enter_home_page"), Statistics.getEvents());

        // After the home page ends, entering it again adds no event, since the count stays 2.
        // Feedback sends no report here.
        StepProcessor.stepEndHome();
        assertFalse(SaveInfoManager.isMainExist());
        int reports = RiskBackend.getReports().size();
        StepProcessor.stepEnterHome();
        OutApiProcessor.feedback("1", "CNY");
        assertEquals(2, Statistics.getEvents().size());
        assertEquals(reports, RiskBackend.getReports().size());
    }

    @Test
    public void attributedInstallShowsBothSplashAdsBeforeTheMainPage() {
        SaveInfoManager.doAgreePolicy();
        // The oaid is kept in shared preferences, so the oaid read through the app matches the one
        // the splash reads.
        RiskBackend.addAdClick(DeviceIds.getOaid(app));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        FrameLayout container = splash.findViewById(com.dalvono.shuidianchaxun.R.id.ad_container);
        ProgressBar progress = splash.findViewById(com.dalvono.shuidianchaxun.R.id.progressbar_load);
        idle(100);
        // The splash report has the form "show_kp_<slot> <page> <ad id>", and the stub's ad id is
        // splash_1_<count>.
        assertTrue(lastReport().startsWith("show_kp_1 page_loading splash_1_"));
        int paused = progress.getProgress();
        // The progress bar stays where it was while the ad is on screen.
        idle(1000);
        assertEquals(paused, progress.getProgress());

        // Tapping the stub ad removes it and ends it, and the second splash ad then takes its
        // place in the container.
        container.getChildAt(0).performClick();
        idle(0);
        assertEquals(1, container.getChildCount());
        assertTrue(lastReport().startsWith("show_kp_2 page_loading splash_2_"));
        idle(1000);
        assertEquals(paused, progress.getProgress());
        container.getChildAt(0).performClick();
        idle(0);
        // The main page starts only after the second splash ad ends.
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void singleInterstitialFallsBackToTheOtherSlotAndNamesIt() {
        StepProcessor.stepInLoadingStart(activity);
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // Use up any loaded interstitial, so that only the one loaded below can show offline.
        OutIntAdProcessor.showTwoIntAd(activity, "home_page");
        for (int end = 0; end < 2; end++) {
            ShadowDialog.getLatestDialog().dismiss();
            idle(0);
        }
        for (int i = 0; i < 16; i++) {
            // Slots alternate: i=0 gives 1, i=1 gives 2, and so on up to i=15.
            int slot = i % 2 + 1;
            shadowOf(connectivity).setActiveNetworkInfo(online);
            if (slot == 1) {
                FullInterstitialShower.preLoad(activity, null);
            } else {
                FullInterstitialSecondShower.preLoad(activity, null);
            }
            // Offline, no new load succeeds, so only the ad just preloaded into this slot can
            // show, and the report must name that slot.
            shadowOf(connectivity).setActiveNetworkInfo(null);
            OutIntAdProcessor.showSingleIntAd(activity, "tab_mine");
            idle(0);
            assertTrue(lastReport().startsWith("show_cp_" + slot + " tab_mine interstitial_" + slot + "_"));
        }
    }

    @Test
    public void rewardEndsAtOnceWithAdsOffAndAfterTheAdWithAdsOn() {
        StepProcessor.stepInLoadingStart(activity);
        final int[] ends = new int[1];
        IOutRewardCallback callback = new IOutRewardCallback() {
            @Override
            public void onRewardEnd() {
                ends[0]++;
            }
        };
        // With ads off, the callback runs at once and no ad is shown.
        OutRewardAdProcessor.showRewardAd(activity, "sign_in", callback);
        assertEquals(1, ends[0]);

        RiskBackend.addAdClick(DeviceIds.getOaid(activity));
        // A click plus an immediate adjust ask turns ads on before the second request.
        StepProcessor.triggerAdjustTask();
        OutRewardAdProcessor.showRewardAd(activity, "sign_in", callback);
        assertEquals("加载中，请稍后...", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        // The toast appears first, and the ad's show report arrives once the looper runs.
        idle(0);
        assertTrue(lastReport().startsWith("show_jlsp sign_in reward_"));
        // The reward end waits for the ad dialog to close; dismissing it brings the count to 2.
        assertEquals(1, ends[0]);
        ShadowDialog.getLatestDialog().dismiss();
        idle(0);
        assertEquals(2, ends[0]);
    }

    @Test
    public void feedbackReachesTheBackendAndSsidIsTheConvertedOaid() throws Exception {
        StepProcessor.stepInLoadingStart(activity);
        OutApiProcessor.feedback("9.9", "CNY");
        // The report joins value and currency with '#'.
        assertEquals("feedback 9.9#CNY", lastReport());
        byte[] md5 = MessageDigest.getInstance("MD5").digest(DeviceIds.getOaid(activity).getBytes(StandardCharsets.UTF_8));
        // The ssid is the lowercase hex MD5 of the oaid's UTF-8 bytes. BigInteger(1, …) keeps the
        // value non-negative, and %032x pads leading zeros up to 32 digits.
        assertEquals(String.format("%032x", new BigInteger(1, md5)), OutCommProcessor.getSsid());
    }

    /**
     * Advances the main looper's clock by millis and runs every task due by then; idle(0) runs
     * only what is already due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Gives the newest entry of the shared report list and throws if no report has been sent yet.
     */
    private static String lastReport() {
        List<String> reports = RiskBackend.getReports();
        return reports.get(reports.size() - 1);
    }
}
