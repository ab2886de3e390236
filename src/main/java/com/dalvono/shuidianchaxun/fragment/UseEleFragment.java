/*
 * Shows the fragment_use_ele layout as one tab page; inflating with attachToRoot false lets the
 * fragment host attach the returned view itself.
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
 * 用电tab页
 */
public class UseEleFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_use_ele, container, false);
    }
}
