/*
 * Shows the policy text in a dialog fragment, with the user agreement and privacy policy names as
 * tappable spans, and hands the agree and disagree taps to listeners the caller sets. Callers
 * chain newInstance with the two setters before showing it. The listeners live only in fields, so
 * a recreated fragment has none and closes itself. Whether an outside tap closes the dialog
 * follows a flag that is read when the dialog is built.
 */
package com.weldemex.kuozhi.clean.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SpanUtils;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.ui.base.clean.BaseDialogFragment;
import com.weldemex.kuozhi.util.core.CoreEngine;

/** Asks the user to agree to the user agreement and the privacy policy, which its links open. */
public class PolicyAndServiceDialog extends BaseDialogFragment {
    private OnDialogClickListener mConfirmListener;
    private OnDialogClickListener mCancelListener;
    /**
     * Read in onCreateDialog, so it must be set before the dialog is created; a later change does
     * not reach a dialog already shown.
     */
    private boolean mCanceledOnTouchOutside = true;

    public static PolicyAndServiceDialog newInstance() {
        return new PolicyAndServiceDialog();
    }

    public PolicyAndServiceDialog setConfirmListener(OnDialogClickListener listener) {
        mConfirmListener = listener;
        return this;
    }

    public PolicyAndServiceDialog setCancelListener(OnDialogClickListener listener) {
        mCancelListener = listener;
        return this;
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        mCanceledOnTouchOutside = cancel;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored without its listeners: the screen shows a new one.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_policy_and_service, container, false);
        TextView tvContent = view.findViewById(R.id.tvPolicyContent);
        SpanUtils.with(tvContent).append(getString(R.string.policy_dialog_content))
                .append(getString(R.string.user_agreement)).setClickSpan(privacyLink())
                .append("、")
                .append(getString(R.string.privacy_policy)).setClickSpan(privacyLink())
                .create();
        // Both listeners must be set before the user taps, or these calls throw a
        // NullPointerException. Neither tap dismisses the dialog by itself.
        view.findViewById(R.id.tvAgree).setOnClickListener(v -> mConfirmListener.onClick(this));
        view.findViewById(R.id.tvDisagree).setOnClickListener(v -> mCancelListener.onClick(this));
        return view;
    }

    /**
     * Builds a new span on each call. Both names in the text get one, and each opens the
     * PrivacyPolicyActivity plugin through CoreEngine.
     */
    private ClickableSpan privacyLink() {
        return new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                CoreEngine.create(requireContext()).runNormalPlugin("PrivacyPolicyActivity", requireContext(), null);
            }
        };
    }

    /**
     * Receives the dialog, so the handler can dismiss it or read its state.
     */
    public interface OnDialogClickListener {
        void onClick(PolicyAndServiceDialog dialog);
    }
}
