/*
 * Plays a rewarded video and then notifies the caller, first showing a short centered loading
 * toast. When the ad experience is switched off, the callback fires at once with no ad, so the
 * caller still gets onRewardEnd; for a null or destroyed activity nothing is called back. Toasts
 * use a single static slot, and the previous toast is cancelled before a new one is shown.
 */
package com.obvetro.gremorelib.outmanager;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.Toast;

import com.obvetro.gremorelib.AdManager;
import com.obvetro.gremorelib.IShowListener;
import com.obvetro.gremorelib.databinding.ToastViewBinding;
import com.obvetro.gremorelib.helper.RewardShower;
import com.obvetro.gremorelib.outmanager.listener.IOutRewardCallback;
import com.obvetro.gremorelib.risk.event.SelfEvents;
import com.obvetro.gremorelib.risk.manager.RiskManager;

/**
 * 激励视频的展示处理类
 */
public class OutRewardAdProcessor {

    private static Toast lastToast;
    private static long lastShowTime;

    /**
     * @param activity
     * @param sceneName      场景名
     * @param rewardCallback 回调处理
     */
    public static void showRewardAd(
            final Activity activity,
            final String sceneName,
            final IOutRewardCallback rewardCallback) {

        if (activity == null || activity.isDestroyed()) {
            return;
        }

        // With ads disabled the reward is granted immediately, so the caller's flow is not blocked
        // waiting for an ad.
        if (!AdManager.isUseAdExp()) {
            if (rewardCallback != null) {
                rewardCallback.onRewardEnd();
            }
            return;
        }

        //提示
        showToast(activity, "加载中，请稍后...");

        RewardShower.loadAndShow(activity, new IShowListener() {
            @Override
            public void onAdEnd() {
                // The reward is delivered on ad end, not on show, and the callback may be null.
                if (rewardCallback != null) {
                    rewardCallback.onRewardEnd();
                }
            }

            @Override
            public void onAdShow(String adId) {
                RiskManager.reportSelfLog(SelfEvents.show_jlsp, sceneName, adId);
            }
        });
    }

    private static void showToast(Activity activity, String content) {
        if (activity == null || activity.isDestroyed()) {
            return;
        }

        // Cancelling the previous toast keeps repeated requests from stacking toasts on screen.
        if (lastToast != null) {
            lastToast.cancel();
            lastToast = null;
        }

        ToastViewBinding viewBinding = ToastViewBinding.inflate(LayoutInflater.from(activity));
        Toast toast = new Toast(activity);
        toast.setView(viewBinding.getRoot());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        viewBinding.tvToast.setText(content);
        toast.show();

        lastToast = toast;
    }
}
