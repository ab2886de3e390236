/*
 * Drives the app in Robolectric from launch through the policy dialog, splash loading, main page
 * tabs, exit dialog, water guide and policy web page. Time passes only through idle, which
 * advances the paused main looper, and started activities are built explicitly with start and
 * next. Assertions read view state, the last started intent, the latest dialog or toast, and the
 * report lines recorded by RiskBackend and Statistics.
 */
package com.dalvono.shuidianchaxun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dalvono.shuidianchaxun.activity.MainActivity;
import com.dalvono.shuidianchaxun.activity.SplashActivity;
import com.dalvono.shuidianchaxun.activity.WaterSearchActivity;
import com.dalvono.shuidianchaxun.activity.WebViewActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obvetro.gremorelib.outmanager.OutCommProcessor;
import com.obvetro.gremorelib.risk.SaveInfoManager;
import com.obvetro.gremorelib.stub.RiskBackend;
import com.obvetro.gremorelib.stub.Statistics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppFlowTest {

    @Test
    public void firstLaunchAsksForThePolicyOnce() {
        // On first launch no agreement is stored, so the splash shows the policy dialog straight
        // away.
        SplashActivity splash = start(new Intent().setClass(RuntimeEnvironment.getApplication(), SplashActivity.class));
        Dialog policy = ShadowDialog.getLatestDialog();
        policy.findViewById(com.obvetro.gremorelib.R.id.tv_user_policy).performClick();
        // Each link click leaves the dialog open and starts a page whose url extra names the
        // matching asset file.
        assertEquals("user_policy.html", shadowOf(splash).getNextStartedActivity().getStringExtra("url"));
        policy.findViewById(com.obvetro.gremorelib.R.id.tv_privacy_policy).performClick();
        assertEquals("privacy_policy.html", shadowOf(splash).getNextStartedActivity().getStringExtra("url"));
        // Refusing closes the dialog and finishes the splash without starting loading.
        policy.findViewById(com.obvetro.gremorelib.R.id.btn_disagree).performClick();
        assertFalse(policy.isShowing());
        assertTrue(splash.isFinishing());

        splash = start(new Intent().setClass(splash, SplashActivity.class));
        Dialog agreed = ShadowDialog.getLatestDialog();
        // Agreeing on the second launch stores the flag and records the agree_privacy statistics
        // event.
        agreed.findViewById(com.obvetro.gremorelib.R.id.btn_agree).performClick();
        assertTrue(SaveInfoManager.isAgreePolicy());
        assertTrue(Statistics.getEvents().contains("agree_privacy"));
        // Half a second of looper time is enough for the loading bar to have moved above zero.
        idle(500);
        assertTrue(((ProgressBar) splash.findViewById(R.id.progressbar_load)).getProgress() > 0);

        splash = start(new Intent().setClass(splash, SplashActivity.class));
        // The latest dialog is still the one from the second launch, which shows that a launch
        // after agreement opens no new dialog.
        assertSame(agreed, ShadowDialog.getLatestDialog());
        idle(500);
        assertTrue(((ProgressBar) splash.findViewById(R.id.progressbar_load)).getProgress() > 0);
    }

    /** The README's start command: the launcher, through loading, to the main page. */
    @Test
    public void launcherGoesThroughLoadingToMainPage() {
        Context app = RuntimeEnvironment.getApplication();
        // The launcher intent from the package manager names the splash activity, as a launcher
        // tap would.
        SplashActivity splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        System.out.println("Started " + app.getClass().getSimpleName() + ", launched " + splash.getLocalClassName());
        ShadowDialog.getLatestDialog().findViewById(com.obvetro.gremorelib.R.id.btn_agree).performClick();
        // One second of looper time into loading.
        idle(1000);
        int progress = ((ProgressBar) splash.findViewById(R.id.progressbar_load)).getProgress();
        String devInfo = ((TextView) splash.findViewById(R.id.tv_dev_info)).getText().toString();
        System.out.println("Loading: progress " + progress + "%, device info " + devInfo);
        assertTrue(progress > 0);
        // The device info text shows the value that OutCommProcessor.getSsid returns.
        assertEquals(OutCommProcessor.getSsid(), devInfo);
        // No ad click for this install: ads stay off, and loading ends once attribution is final.
        idle(2500);
        // After 3.5 s of looper time in all, the splash has started the main page.
        MainActivity main = next(splash);
        System.out.println("Opened " + main.getLocalClassName());
        assertTrue(splash.isFinishing());
        // The splash ad container stays empty, as this install is not attributed to an ad.
        assertEquals(0, ((FrameLayout) splash.findViewById(R.id.ad_container)).getChildCount());
    }

    @Test
    public void rotatedSplashStopsTheOldLoading() {
        // Agreement is stored first so loading starts at once without a dialog.
        SaveInfoManager.doAgreePolicy();
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        ProgressBar stale = controller.get().findViewById(R.id.progressbar_load);
        idle(300);
        // Recreating destroys the first splash; its progress bar must stop where it was.
        controller.recreate();
        int progress = stale.getProgress();
        idle(500);
        // The old bar has not moved after another 500 ms, so no task from the destroyed instance
        // is still updating it.
        assertEquals(progress, stale.getProgress());
        // The recreated splash runs its own loading on its own bar.
        assertTrue(((ProgressBar) controller.get().findViewById(R.id.progressbar_load)).getProgress() > 0);
    }

    @Test
    public void mainPageSwitchesTabsAndAsksForInterstitials() {
        MainActivity main = openMainPage();
        // Opening the main page asks for the first interstitial at once, reported under the
        // home_page scene.
        assertTrue(lastReport().startsWith("show_cp_1 home_page interstitial_1_"));
        ShadowDialog.getLatestDialog().dismiss();
        // Dismissing the first dialog and running due tasks leads to the second interstitial
        // request.
        idle(0);
        assertTrue(lastReport().startsWith("show_cp_2 home_page interstitial_2_"));

        ViewPager pager = main.findViewById(R.id.viewpager);
        BottomNavigationView navigation = main.findViewById(R.id.bottom_navigation);
        navigation.setSelectedItemId(R.id.use_water);
        // Picking the bottom bar's water item moves the pager to page 1.
        assertEquals(1, pager.getCurrentItem());
        idle(0);
        assertTrue(lastReport().contains(" tab_UseWater interstitial_"));
        // Paging the other way selects the matching bottom bar item, so the two stay in sync in
        // both directions.
        pager.setCurrentItem(2);
        assertEquals(R.id.my, navigation.getSelectedItemId());
        idle(0);
        // Each tab change asks for an interstitial under a scene named after the tab.
        assertTrue(lastReport().contains(" tab_mine interstitial_"));
    }

    /** The exit button calls System.exit, so it is not clicked here. */
    @Test
    public void backShowsTheExitDialogWithANativeAd() {
        MainActivity main = openMainPage();
        // Both the close control and the cancel button are tried, each on a new exit dialog from a
        // fresh back press.
        for (int button : new int[]{R.id.btn_close, R.id.btn_cancel}) {
            main.onBackPressed();
            Dialog exit = ShadowDialog.getLatestDialog();
            idle(0);
            // Once due tasks run, one native ad view is placed in the dialog's container and
            // reported as show_xxl.
            assertEquals(1, ((FrameLayout) exit.findViewById(R.id.ad_container)).getChildCount());
            assertTrue(lastReport().startsWith("show_xxl exit_dialog native_"));
            exit.findViewById(button).performClick();
            assertFalse(exit.isShowing());
            idle(0);
            // Closing the exit dialog either way asks for an interstitial under the exit_dialog
            // scene, with either of the two show_cp events.
            assertTrue(lastReport().matches("show_cp_[12] exit_dialog interstitial_.*"));
        }
    }

    @Test
    public void waterGuideOpensTheMessagingApp() {
        MainActivity main = openMainPage();
        main.findViewById(R.id.btn_water_search).performClick();
        WaterSearchActivity water = next(main);
        // The guide's second step text contains the 【生活缴费】 marker.
        assertTrue(((TextView) water.findViewById(R.id.tv_step2_desc)).getText().toString().contains("【生活缴费】"));

        water.findViewById(R.id.tv_search).performClick();
        // With no messaging app installed the search button only shows a toast.
        assertEquals("请安装微信客户端！", ShadowToast.getTextOfLatestToast());
        ComponentName messenger = new ComponentName("com.tencent.mm", "com.tencent.mm.LauncherUI");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Registering a launcher activity under that package makes the package manager report the
        // app as installed.
        shadowOf(water.getPackageManager()).addActivityIfNotPresent(messenger);
        shadowOf(water.getPackageManager()).addIntentFilterForActivity(messenger, launcher);
        water.findViewById(R.id.tv_search).performClick();
        // Now the same click starts the messaging app's launcher activity.
        assertEquals(messenger, shadowOf(water).getNextStartedActivity().getComponent());

        water.findViewById(R.id.iv_back).performClick();
        assertTrue(water.isFinishing());
    }

    @Test
    public void policyPageLoadsOnlyANamedAsset() {
        WebViewActivity web = start(new Intent().setClass(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", "privacy_policy.html"));
        // A bare asset name is loaded from the app's asset folder.
        assertEquals("file:///android_asset/privacy_policy.html",
                shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        web.findViewById(R.id.iv_back).performClick();
        assertTrue(web.isFinishing());

        // A relative path climbing out of the assets and a content URL both load nothing, and the
        // close icon still finishes the page.
        for (String url : new String[]{"../shared_prefs/gremore_sp.xml", "content://x"}) {
            web = start(new Intent(web, WebViewActivity.class).putExtra("url", url));
            assertNull(shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
            web.findViewById(R.id.iv_close).performClick();
            assertTrue(web.isFinishing());
        }
    }

    private static MainActivity openMainPage() {
        // Storing agreement first skips the policy dialog, so loading starts at once.
        SaveInfoManager.doAgreePolicy();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Three seconds of looper time lets loading finish and the splash start the main page.
        idle(3000);
        MainActivity main = next(splash);
        // Runs tasks the new main page queued during setup, such as its first interstitial
        // request.
        idle(0);
        return main;
    }

    private static void idle(long millis) {
        // Runs every main looper task due within the given span and moves the clock forward; with
        // 0 it runs only tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String lastReport() {
        List<String> reports = RiskBackend.getReports();
        // Throws IndexOutOfBoundsException when nothing has been reported yet.
        return reports.get(reports.size() - 1);
    }

    /** Starts the activity that the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T start(Intent intent) {
        try {
            // The intent must name its component explicitly; one without a component fails here
            // with a NullPointerException.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static <T extends Activity> T next(Activity from) {
        // Takes the most recent intent the activity started and builds that activity; if none was
        // started, start fails on the null intent.
        return start(shadowOf(from).getNextStartedActivity());
    }
}
