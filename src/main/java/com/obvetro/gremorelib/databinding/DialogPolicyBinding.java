/*
 * Inflates the dialog_policy layout and exposes the user policy and privacy policy links plus the
 * agree and disagree buttons, which PolicyDialogHelper wires to an IPolicyDialogCallback.
 */
package com.obvetro.gremorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.obvetro.gremorelib.R;

/**
 * dialog_policy 的视图绑定，按视图绑定生成器的写法手写。
 */
public final class DialogPolicyBinding implements ViewBinding {
    private final View rootView;
    public final TextView tvUserPolicy;
    public final TextView tvPrivacyPolicy;
    public final Button btnAgree;
    public final Button btnDisagree;

    private DialogPolicyBinding(View rootView) {
        this.rootView = rootView;
        tvUserPolicy = rootView.findViewById(R.id.tv_user_policy);
        tvPrivacyPolicy = rootView.findViewById(R.id.tv_privacy_policy);
        btnAgree = rootView.findViewById(R.id.btn_agree);
        // findViewById returns null for ids the layout lacks, so a missing view surfaces only when
        // a listener is set on it.
        btnDisagree = rootView.findViewById(R.id.btn_disagree);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static DialogPolicyBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent; BasePolicyBindingDialog passes getRoot() to setContentView.
        return new DialogPolicyBinding(inflater.inflate(R.layout.dialog_policy, null, false));
    }
}
