/*
 * Shows a bundled asset page named by the "url" extra in a WebView with JavaScript, DOM storage
 * and file access turned on. One interstitial tagged WebView is requested on open. The back icon
 * and the close icon both just finish the activity. The settings are applied before loadUrl so
 * that the first load uses them.
 */
package com.dalvono.shuidianchaxun.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.dalvono.shuidianchaxun.base.BaseActivity;
import com.dalvono.shuidianchaxun.databinding.ActivityWebBinding;
import com.obvetro.gremorelib.outmanager.OutIntAdProcessor;
import com.obvetro.gremorelib.oututils.ThreadUtils;

public class WebViewActivity extends BaseActivity {

    private ActivityWebBinding mBind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBind = ActivityWebBinding.inflate(LayoutInflater.from(this));
        setContentView(mBind.getRoot());
        // Any exception from the settings or the load is swallowed, leaving a blank page while the
        // buttons and the ad below are still set up.
        try {
            initWebViewAttribute();
            String url = getIntent().getStringExtra("url");
            if (!TextUtils.isEmpty(url) && !url.contains("..") && !url.contains(":")) {
                mBind.webview.loadUrl("file:///android_asset/" + url);
            }
        } catch (Exception ignore) {
        }
        mBind.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mBind.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //显示插屏广告
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The ad is requested whether or not a page was loaded.
                OutIntAdProcessor.showSingleIntAd(WebViewActivity.this, "WebView");
            }
        });
    }

    //--------------------------------WebView属性设置部分 ----------------------------------------

    public void initWebViewAttribute() {
        mBind.webview.requestFocus();
        WebSettings settings = mBind.webview.getSettings();
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);//提高渲染的优先级
        settings.setLightTouchEnabled(true);
        //支持通过JS打开新窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //启用localStorage 和 sessionStorage
        settings.setDomStorageEnabled(true);
        settings.setBlockNetworkImage(false);
        //自适应屏幕
        settings.setLoadWithOverviewMode(true);
        // From ICE_CREAM_SANDWICH_MR1 up, file-scheme pages may not read other file URLs or other
        // origins, while setAllowFileAccess below still lets the WebView open the asset itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            settings.setAllowUniversalAccessFromFileURLs(false);
            settings.setAllowFileAccessFromFileURLs(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //httpS 与 http混合问题解决
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        settings.setAllowFileAccess(true);//设置允许访问文件数据
        settings.setAllowContentAccess(true); //设置允许访问内容提供者数据
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        mBind.webview.setWebViewClient(new WebViewClient());
    }
}
