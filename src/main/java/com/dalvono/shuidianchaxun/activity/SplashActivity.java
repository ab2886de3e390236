/*
 * Shows a splash screen whose progress bar is driven by a Handler loop while a splash ad is
 * checked, then opens MainActivity. If the privacy policy has not been agreed, a policy dialog
 * comes first: loading starts only after the user agrees, and cancelling finishes the activity.
 * Message 0 is one tick that advances the progress by percent and reschedules itself every
 * refDelay ms. Message 1 leaves for the main page. The splash-ad listener can pause the loop by
 * clearing the queue, resume it by posting message 0, or cut it short with message 1.
 */
package com.dalvono.shuidianchaxun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.dalvono.shuidianchaxun.base.BaseActivity;
import com.dalvono.shuidianchaxun.databinding.ActivitySplashBinding;
import com.obvetro.gremorelib.IPolicyDialogCallback;
import com.obvetro.gremorelib.outmanager.OutCommProcessor;
import com.obvetro.gremorelib.outmanager.OutSplashAdProcessor;
import com.obvetro.gremorelib.outmanager.StepProcessor;
import com.obvetro.gremorelib.outmanager.listener.ISplashListener;
import com.obvetro.gremorelib.risk.SaveInfoManager;
import com.obvetro.gremorelib.utils.PolicyDialogHelper;

public class SplashActivity extends BaseActivity {
    private ActivitySplashBinding mBind;
    /**
     * Progress so far, in percent. Steps of 2 every 100 ms reach 100 after 50 ticks, which takes
     * about 5 seconds.
     */
    private float curPro = 0f;
    private float percent = 2f;
    private long refDelay = 100L;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // The id from OutCommProcessor.getSsid is shown only when it is non-empty.
                    if (!TextUtils.isEmpty(OutCommProcessor.getSsid())) {
                        mBind.tvDevInfo.setText(OutCommProcessor.getSsid());
                    }
                    // checkSplashAd is called on every tick, each time with a new listener.
                    OutSplashAdProcessor.getInstance().checkSplashAd(SplashActivity.this, mBind.adContainer, new ISplashListener() {
                        @Override
                        public void cancelProgressLoading() {
                            handler.sendEmptyMessage(1);
                        }

                        @Override
                        public void pauseProgressLoading() {
                            // Clearing every queued message stops the tick loop and any pending
                            // move to the main page, until resume posts message 0 again.
                            handler.removeCallbacksAndMessages(null);
                        }

                        @Override
                        public void resumeProgressLoading() {
                            // This call resolves to the enclosing Handler, so ticking restarts at
                            // once from the current curPro.
                            sendEmptyMessage(0);
                        }
                    });
                    curPro += percent;
                    // The guard keeps values over 100 off the bar and skips updates once the
                    // activity is finishing.
                    if (curPro <= 100 && !isFinishing())
                        mBind.progressbarLoad.setProgress((int) curPro);
                    // Starting at 0 with steps of 2, curPro reaches exactly 100, and at that point
                    // message 1 is queued instead of another tick.
                    if (curPro < 100) {
                        sendEmptyMessageDelayed(0, refDelay);
                    } else {
                        sendEmptyMessageDelayed(1, refDelay);
                    }
                    break;
                case 1:
                    gotoMainPage();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBind = ActivitySplashBinding.inflate(LayoutInflater.from(this));
        setContentView(mBind.getRoot());
        if (!SaveInfoManager.isAgreePolicy()) {
            //如果用户还没同意过隐私政策，弹出隐私政策对话框供用户同意
            showPolicyDialog();
        } else {
            //如果已经同意过隐私政策，走正常启动流程
            startLoading();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping queued messages stops later ticks from touching the views or starting
        // MainActivity after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * The empty body ignores back presses during the splash.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * 显示隐私政策提示框
     */
    private void showPolicyDialog() {
        PolicyDialogHelper.showPolicyDialog(this, new IPolicyDialogCallback() {
            @Override
            public void onSure() {
                //第三方统计：同意用户隐私政策
                StepProcessor.stepAgreePolicy();
                startLoading();
            }

            @Override
            public void onCancel() {
                finish();
            }

            @Override
            public void onClickUserPolicy() {
                Intent intent = new Intent();
                // 用户许可协议html文件名
                intent.putExtra("url", "user_policy.html");
                intent.setClass(SplashActivity.this, WebViewActivity.class);
                startActivity(intent);
            }

            @Override
            public void onClickPrivacyPolicy() {
                Intent intent = new Intent();
                // 隐私政策html文件名
                intent.putExtra("url", "privacy_policy.html");
                intent.setClass(SplashActivity.this, WebViewActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 开始Loading，并显示开屏广告
     */
    private void startLoading() {
        // Resets the tick interval to 100 ms before the first tick is queued.
        refDelay = 100;
        //第三方统计：loading开始
        StepProcessor.stepInLoadingStart(this);
        handler.sendEmptyMessageDelayed(0, refDelay);
    }

    /**
     * 真正去主页
     */
    private void gotoMainPage() {
        //第三方统计：loading结束
        StepProcessor.stepInLoadingEnd();
        // Clears the queue so that no further tick or duplicate message 1 runs after leaving.
        handler.removeCallbacksAndMessages(null);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
