/*
 * Shows the fragment_my layout as one tab page; inflating with attachToRoot false returns the view
 * for the fragment host to attach itself.
 */
package com.dalvono.shuidianchaxun.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dalvono.shuidianchaxun.R;

/**
 * 我的tab页
 */
public class MyFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my, container, false);
    }
}
