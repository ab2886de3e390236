/*
 * Inflates the activity_water_search layout and holds the back icon, the three step description
 * texts and the search control for the water search guide page, which sets their text and click
 * handlers.
 */
package com.dalvono.shuidianchaxun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dalvono.shuidianchaxun.R;

/**
 * activity_water_search 的视图绑定，按视图绑定生成器的写法手写。
 */
public final class ActivityWaterSearchBinding implements ViewBinding {
    private final View rootView;
    public final ImageView ivBack;
    public final TextView tvStep1Desc;
    public final TextView tvStep2Desc;
    public final TextView tvStep3Desc;
    /**
     * Although named with a tv prefix, this field is typed as a Button, so it must be a Button or
     * a subclass in the layout or the assignment fails with ClassCastException.
     */
    public final Button tvSearch;

    private ActivityWaterSearchBinding(View rootView) {
        this.rootView = rootView;
        ivBack = rootView.findViewById(R.id.iv_back);
        tvStep1Desc = rootView.findViewById(R.id.tv_step1_desc);
        tvStep2Desc = rootView.findViewById(R.id.tv_step2_desc);
        tvStep3Desc = rootView.findViewById(R.id.tv_step3_desc);
        // findViewById returns null for an id not in the layout, so each field is null rather than
        // failing here.
        tvSearch = rootView.findViewById(R.id.tv_search);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityWaterSearchBinding inflate(LayoutInflater inflater) {
        // The root is inflated with no parent, so it stays detached until passed to
        // setContentView.
        return new ActivityWaterSearchBinding(inflater.inflate(R.layout.activity_water_search, null, false));
    }
}
