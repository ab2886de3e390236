/*
 * Shows the policy dialog, an anonymous BasePolicyBindingDialog over DialogPolicyBinding, and
 * routes its clicks to an IPolicyDialogCallback. The two links call back and leave the dialog
 * open; agree and disagree dismiss it first and then call onSure or onCancel.
 */
package com.obvetro.gremorelib.utils;

import android.app.Activity;
import android.view.View;

import com.obvetro.gremorelib.IPolicyDialogCallback;
import com.obvetro.gremorelib.base.BasePolicyBindingDialog;
import com.obvetro.gremorelib.databinding.DialogPolicyBinding;

/**
 * 隐私政策对话框
 */
public class PolicyDialogHelper {

    public static void showPolicyDialog(Activity activity, final IPolicyDialogCallback callback) {
        // Anonymous subclass: getViewBinding and initData run inside onCreate during show(), so
        // dialogBinding is ready when the listeners are set.
        BasePolicyBindingDialog<DialogPolicyBinding> dialog = new BasePolicyBindingDialog<DialogPolicyBinding>(activity) {
            @Override
            public DialogPolicyBinding getViewBinding() {
                return DialogPolicyBinding.inflate(getLayoutInflater());
            }

            @Override
            public void initData() {
                dialogBinding.tvUserPolicy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog stays open, so the user returns to it after viewing the
                        // policy page.
                        callback.onClickUserPolicy();
                    }
                });
                dialogBinding.tvPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callback.onClickPrivacyPolicy();
                    }
                });
                dialogBinding.btnAgree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissing before the callback means the dialog is already closed when
                        // onSure runs, even if the callback starts or finishes activities.
                        dismiss();
                        callback.onSure();
                    }
                });
                dialogBinding.btnDisagree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same order as agree: close the dialog, then let the caller react to the
                        // refusal.
                        dismiss();
                        callback.onCancel();
                    }
                });
            }
        };
        // Back and outside touches cannot close it, so only the agree or disagree button can.
        dialog.setCancelable(false);
        dialog.show();
    }
}
