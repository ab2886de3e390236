/*
 * Inflates the activity_main layout once and looks up its view pager and bottom navigation bar, so
 * the main page reads them as fields instead of searching the view tree again.
 */
package com.dalvono.shuidianchaxun.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.dalvono.shuidianchaxun.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * activity_main 的视图绑定，按视图绑定生成器的写法手写。
 */
public final class ActivityMainBinding implements ViewBinding {
    private final View rootView;
    public final ViewPager viewpager;
    public final BottomNavigationView bottomNavigation;

    private ActivityMainBinding(View rootView) {
        this.rootView = rootView;
        // findViewById returns null when the layout has no view with this id, so a renamed id
        // shows up later as a null field, not here.
        viewpager = rootView.findViewById(R.id.viewpager);
        bottomNavigation = rootView.findViewById(R.id.bottom_navigation);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // The null parent with attachToRoot false leaves the root detached; it is shown only once
        // getRoot() is passed to setContentView.
        return new ActivityMainBinding(inflater.inflate(R.layout.activity_main, null, false));
    }
}
