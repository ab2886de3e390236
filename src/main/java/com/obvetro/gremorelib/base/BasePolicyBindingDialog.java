/*
 * Template for dialogs built on a view binding: in onCreate the subclass's getViewBinding supplies
 * the binding, its root becomes the content view, and initData then wires up the views.
 */
package com.obvetro.gremorelib.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

/**
 * 使用视图绑定的对话框基类
 */
public abstract class BasePolicyBindingDialog<T extends ViewBinding> extends Dialog {
    /**
     * Null until onCreate runs, which happens on the first show(), so subclasses should touch it
     * only from initData or later.
     */
    protected T dialogBinding;

    public BasePolicyBindingDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialogBinding = getViewBinding();
        // The binding must be created before setContentView and initData, since both read it.
        setContentView(dialogBinding.getRoot());
        initData();
    }

    public abstract T getViewBinding();

    public abstract void initData();
}
