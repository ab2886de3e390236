/*
 * Inflates the toast_view layout and holds its single text view, so a custom toast can set its
 * message.
 */
package com.obvetro.gremorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.obvetro.gremorelib.R;

/**
 * toast_view 的视图绑定，按视图绑定生成器的写法手写。
 */
public final class ToastViewBinding implements ViewBinding {
    private final View rootView;
    public final TextView tvToast;

    private ToastViewBinding(View rootView) {
        this.rootView = rootView;
        // Null if the layout has no view with the tv_toast id.
        tvToast = rootView.findViewById(R.id.tv_toast);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ToastViewBinding inflate(LayoutInflater inflater) {
        // The root has no parent yet and must be given to the toast or another container to be
        // shown.
        return new ToastViewBinding(inflater.inflate(R.layout.toast_view, null, false));
    }
}
