/*
 * Shows the fragment_use_water layout as a tab page and, once its views exist, makes the water
 * search button open the water search guide activity.
 */
package com.dalvono.shuidianchaxun.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dalvono.shuidianchaxun.R;
import com.dalvono.shuidianchaxun.activity.WaterSearchActivity;

/**
 * 用水tab页，进入水费查询指南
 */
public class UseWaterFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_use_water, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener is set in onViewCreated because the button only exists after onCreateView
        // has inflated the layout; a layout without this id makes findViewById return null and
        // this call fail.
        view.findViewById(R.id.btn_water_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the guide as a new activity above the host, which stays in the back
                // stack.
                startActivity(new Intent(getActivity(), WaterSearchActivity.class));
            }
        });
    }
}
