/*
 * Inflates the activity_web layout and exposes its back and close icons and the WebView, so the
 * web page can load a page into the WebView and finish on either icon.
 */
package com.dalvono.shuidianchaxun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.dalvono.shuidianchaxun.R;

/**
 * activity_web 的视图绑定，按视图绑定生成器的写法手写。
 */
public final class ActivityWebBinding implements ViewBinding {
    private final View rootView;
    public final ImageView ivBack;
    public final ImageView ivClose;
    /**
     * Found by id like the icons, so this is null if the layout has no view with the webview id.
     */
    public final WebView webview;

    private ActivityWebBinding(View rootView) {
        this.rootView = rootView;
        ivBack = rootView.findViewById(R.id.iv_back);
        ivClose = rootView.findViewById(R.id.iv_close);
        webview = rootView.findViewById(R.id.webview);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityWebBinding inflate(LayoutInflater inflater) {
        // With a null parent the root is not attached anywhere until setContentView receives
        // getRoot().
        return new ActivityWebBinding(inflater.inflate(R.layout.activity_web, null, false));
    }
}
