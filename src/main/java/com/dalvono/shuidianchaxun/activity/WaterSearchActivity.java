/*
 * Shows three-step instructions for checking a water bill through WeChat, plus a button that
 * launches WeChat. An interstitial ad is shown on entry.
 */
package com.dalvono.shuidianchaxun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.dalvono.shuidianchaxun.base.BaseActivity;
import com.dalvono.shuidianchaxun.databinding.ActivityWaterSearchBinding;
import com.obvetro.gremorelib.outmanager.OutIntAdProcessor;
import com.obvetro.gremorelib.oututils.ThreadUtils;

public class WaterSearchActivity extends BaseActivity {

    private ActivityWaterSearchBinding mBind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBind = ActivityWaterSearchBinding.inflate(LayoutInflater.from(this));
        setContentView(mBind.getRoot());
        mBind.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Html.fromHtml renders the coloured font highlights and the <br/> line breaks in each
        // step's text.
        mBind.tvStep1Desc.setText(Html.fromHtml("选择微信界面<font color='#369EF8'>【我的】</font>选<br/>择<font color='#369EF8'>【服务】</font>点击进入;"));
        mBind.tvStep2Desc.setText(Html.fromHtml("界面中找到<font color='#369EF8'>【生活缴费】<br/></font>点击进入;"));
        mBind.tvStep3Desc.setText(Html.fromHtml("选择界面<font color='#369EF8'>【水费】</font>点击进<br/>入，并设置对应缴费单位<br/>和缴费户号，最后点击<br/><font color='#369EF8'>【查询并缴费】</font>完成"));
        mBind.tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // getLaunchIntentForPackage returns null when the package is not installed or
                    // has no launchable activity. Both a null result and a thrown exception show
                    // the same install prompt.
                    Intent intent = getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                    if (intent == null) {
                        Toast.makeText(WaterSearchActivity.this, "请安装微信客户端！", Toast.LENGTH_SHORT).show();
                    } else {
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    Toast.makeText(WaterSearchActivity.this, "请安装微信客户端！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        //显示插屏广告
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OutIntAdProcessor.showSingleIntAd(WaterSearchActivity.this, "WaterSearch");
            }
        });
    }
}
