/*
 * Connects ForgetPasswordActivity's fields and click handlers to the layout: the three EditText
 * fields and the countdown view are looked up by id, and clicks on tvCaptcha and tvCommit call the
 * activity's tvCaptcha and tvCommit methods. The clickable views are kept in fields so that unbind
 * can remove their listeners after clearing the activity's fields.
 */
package com.yd.lawyer.ui.account;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.lawyer.R;
import com.yd.lawyer.widgets.CountdownTextView;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
    private ForgetPasswordActivity target;

    private View tvCaptchaView;
    private View tvCommitView;

    public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target, View source) {
        this.target = target;

        target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
        target.etCaptcha = Utils.findRequiredViewAsType(source, R.id.etCaptcha, "field 'etCaptcha'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.tvCaptcha, "field 'tvCaptcha' and method 'tvCaptcha'");
        // The captcha view is found once and used both as the field value, cast to
        // CountdownTextView, and as the click target.
        target.tvCaptcha = Utils.castView(view, R.id.tvCaptcha, "field 'tvCaptcha'", CountdownTextView.class);
        tvCaptchaView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // does not send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.tvCaptcha();
            }
        });
        // tvCommit has a click handler but no field in the activity.
        view = Utils.findRequiredView(source, R.id.tvCommit, "method 'tvCommit'");
        tvCommitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.tvCommit();
            }
        });
    }

    @Override
    public void unbind() {
        ForgetPasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.etCaptcha = null;
        target.etPassword = null;
        target.tvCaptcha = null;

        tvCaptchaView.setOnClickListener(null);
        tvCaptchaView = null;
        tvCommitView.setOnClickListener(null);
        tvCommitView = null;
    }
}
