/*
 * Hosts three tab fragments in a ViewPager and keeps them in step with a bottom navigation bar:
 * tapping a menu item sets the pager page, and a selected page selects the matching menu item.
 * Each real change of tab shows one interstitial ad tagged with the tab's name. Two home-page
 * interstitials are shown in onCreate, and again on a new intent once the activity has been
 * stopped. Back press opens an exit dialog with a native ad instead of closing the screen.
 */
package com.dalvono.shuidianchaxun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.dalvono.shuidianchaxun.R;
import com.dalvono.shuidianchaxun.adapter.ViewPagerAdapter;
import com.dalvono.shuidianchaxun.base.BaseActivity;
import com.dalvono.shuidianchaxun.databinding.ActivityMainBinding;
import com.dalvono.shuidianchaxun.databinding.DialogExitBinding;
import com.dalvono.shuidianchaxun.fragment.MyFragment;
import com.dalvono.shuidianchaxun.fragment.UseEleFragment;
import com.dalvono.shuidianchaxun.fragment.UseWaterFragment;
import com.obvetro.gremorelib.base.BasePolicyBindingDialog;
import com.obvetro.gremorelib.outmanager.OutIntAdProcessor;
import com.obvetro.gremorelib.outmanager.OutNativeProcessor;
import com.obvetro.gremorelib.outmanager.StepProcessor;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {
    private ActivityMainBinding mBind;
    /**
     * Index of the last tab that triggered an ad; starting at 0 means opening on the first tab
     * shows no tab ad.
     */
    private int currentPage = 0;
    /**
     * True from onCreate until the first onStop; onNewIntent reads it so the home-page ads from
     * onCreate are not repeated before the activity has left the foreground.
     */
    private boolean isFromInit = false;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //第三方统计：主页开始
        StepProcessor.stepEnterHome();
        mBind = ActivityMainBinding.inflate(LayoutInflater.from(this));
        setContentView(mBind.getRoot());
        isFromInit = true;
        // List order fixes pager indices 0, 1 and 2, which both listeners below map to menu ids,
        // so reordering requires changing both switches.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new UseEleFragment());
        fragments.add(new UseWaterFragment());
        fragments.add(new MyFragment());
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        mBind.viewpager.setAdapter(adapter);
        mBind.bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Returning true marks the tapped item as selected; an id outside the three cases
                // returns false and leaves page and selection unchanged.
                switch (item.getItemId()) {
                    case R.id.use_ele:
                        mBind.viewpager.setCurrentItem(0);
                        return true;
                    case R.id.use_water:
                        mBind.viewpager.setCurrentItem(1);
                        return true;
                    case R.id.my:
                        mBind.viewpager.setCurrentItem(2);
                        return true;
                }
                return false;
            }
        });
        mBind.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Mirrors a swipe onto the bar; the item listener it may trigger targets the page
                // that is already shown.
                switch (position) {
                    case 0:
                        mBind.bottomNavigation.setSelectedItemId(R.id.use_ele);
                        break;
                    case 1:
                        mBind.bottomNavigation.setSelectedItemId(R.id.use_water);
                        break;
                    case 2:
                        mBind.bottomNavigation.setSelectedItemId(R.id.my);
                        break;
                }
                // Limits ads to real tab changes, e.g. swiping from 0 to 1 sets currentPage to 1
                // and shows an ad tagged tab_UseWater, while reselecting the current page shows
                // nothing.
                if (currentPage != position) {
                    currentPage = position;
                    String tabName = "";
                    if (currentPage == 1) {
                        tabName = "tab_UseWater";
                    } else if (currentPage == 2) {
                        tabName = "tab_mine";
                    } else {
                        tabName = "tab_UseEle";
                    }
                    OutIntAdProcessor.showSingleIntAd(MainActivity.this, tabName);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //显示主页两个插屏广告
        OutIntAdProcessor.showTwoIntAd(this, "home_page");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // For example, after the activity is created, stopped, and brought back by a new intent,
        // isFromInit is false and the two home-page ads show again.
        if (!isFromInit)
            OutIntAdProcessor.showTwoIntAd(this, "home_page");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cleared here so any later onNewIntent counts as a return to the home page.
        isFromInit = false;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes this activity directly; leaving goes through
        // the dialog.
        showExitTipsDialog();
    }

    /**
     * 显示退出提示框
     */
    private void showExitTipsDialog() {
        BasePolicyBindingDialog<DialogExitBinding> bindingDialog = new BasePolicyBindingDialog<DialogExitBinding>(this) {
            @Override
            public DialogExitBinding getViewBinding() {
                return DialogExitBinding.inflate(getLayoutInflater());
            }

            @Override
            public void initData() {
                // btnClose and btnCancel behave the same, dismissing and showing an exit_dialog
                // interstitial; only btnExit leaves.
                dialogBinding.btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        OutIntAdProcessor.showSingleIntAd(MainActivity.this, "exit_dialog");
                    }
                });
                dialogBinding.btnExit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        MainActivity.this.finish();
                        // System.exit(0) ends the whole process right after finish, so this
                        // activity's onDestroy and its stepEndHome call may not run.
                        System.exit(0);
                    }
                });
                dialogBinding.btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        OutIntAdProcessor.showSingleIntAd(MainActivity.this, "exit_dialog");
                    }
                });
                //显示原生广告
                OutNativeProcessor.showNativeAd(MainActivity.this, dialogBinding.adContainer, "exit_dialog");
            }
        };
        // Outside taps cannot dismiss the dialog, but a back press can still cancel it, and that
        // path shows no ad.
        bindingDialog.setCanceledOnTouchOutside(false);
        // getWindow() works before show() because a Dialog creates its window in its constructor.
        bindingDialog.getWindow().setGravity(Gravity.CENTER);
        bindingDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //第三方统计函数：主页结束
        StepProcessor.stepEndHome();
    }
}
