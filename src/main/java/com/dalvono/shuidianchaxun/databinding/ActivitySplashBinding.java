/*
 * Inflates the activity_splash layout and keeps its progress bar, device info text and ad
 * container as fields, so the splash page can drive the loading bar and place an ad view without
 * repeated lookups.
 */
package com.dalvono.shuidianchaxun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dalvono.shuidianchaxun.R;

/**
 * activity_splash 的视图绑定，按视图绑定生成器的写法手写。
 */
public final class ActivitySplashBinding implements ViewBinding {
    private final View rootView;
    public final ProgressBar progressbarLoad;
    public final TextView tvDevInfo;
    public final FrameLayout adContainer;

    private ActivitySplashBinding(View rootView) {
        this.rootView = rootView;
        progressbarLoad = rootView.findViewById(R.id.progressbar_load);
        tvDevInfo = rootView.findViewById(R.id.tv_dev_info);
        // Any id missing from the layout leaves its field null rather than failing at
        // construction.
        adContainer = rootView.findViewById(R.id.ad_container);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivitySplashBinding inflate(LayoutInflater inflater) {
        // The root comes back detached from any parent, so the caller must pass getRoot() to
        // setContentView.
        return new ActivitySplashBinding(inflater.inflate(R.layout.activity_splash, null, false));
    }
}
