/*
 * Inflates the dialog_exit layout and keeps its close control, exit and cancel buttons and an ad
 * container, so the exit dialog can place a native ad view and handle the buttons.
 */
package com.dalvono.shuidianchaxun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dalvono.shuidianchaxun.R;

/**
 * dialog_exit 的视图绑定，按视图绑定生成器的写法手写。
 */
public final class DialogExitBinding implements ViewBinding {
    private final View rootView;
    /**
     * The close control is typed as a TextView, unlike the two Button fields, so the layout must
     * declare a TextView or subclass for this id.
     */
    public final TextView btnClose;
    public final Button btnExit;
    public final Button btnCancel;
    public final FrameLayout adContainer;

    private DialogExitBinding(View rootView) {
        this.rootView = rootView;
        btnClose = rootView.findViewById(R.id.btn_close);
        btnExit = rootView.findViewById(R.id.btn_exit);
        btnCancel = rootView.findViewById(R.id.btn_cancel);
        // Any of these ids absent from the layout leaves that field null instead of failing here.
        adContainer = rootView.findViewById(R.id.ad_container);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static DialogExitBinding inflate(LayoutInflater inflater) {
        // The detached root must be set as the dialog's content view before it is shown.
        return new DialogExitBinding(inflater.inflate(R.layout.dialog_exit, null, false));
    }
}
