/*
 * Callback for the policy dialog's two buttons and two policy links.
 */
package com.obvetro.gremorelib;

/**
 * 隐私政策对话框的回调
 */
public interface IPolicyDialogCallback {

    void onSure();

    void onCancel();

    void onClickUserPolicy();

    void onClickPrivacyPolicy();
}
