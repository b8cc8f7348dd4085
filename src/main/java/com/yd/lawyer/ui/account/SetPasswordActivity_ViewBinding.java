/*
 * Connects SetPasswordActivity to its layout. The constructor finds the two password fields and
 * the confirm view inside the given root, writes the fields into the activity and routes confirm
 * clicks to tvConfirm. unbind reverses this and may run only once per binding.
 */
package com.yd.lawyer.ui.account;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.lawyer.R;

public class SetPasswordActivity_ViewBinding implements Unbinder {
    private SetPasswordActivity target;

    private View tvConfirmView;

    public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
        // The one-argument form searches the activity's whole window decor view.
        this(target, target.getWindow().getDecorView());
    }

    public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
        this.target = target;

        View view;
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
        target.etPasswordAgain = Utils.findRequiredViewAsType(source, R.id.etPasswordAgain, "field 'etPasswordAgain'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'tvConfirm'");
        tvConfirmView = view;
        // DebouncingOnClickListener drops quick repeat taps, so a double tap does not call
        // tvConfirm twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.tvConfirm();
            }
        });
    }

    @Override
    public void unbind() {
        SetPasswordActivity target = this.target;
        // target is cleared on the first unbind, so a second call throws instead of touching
        // released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPassword = null;
        target.etPasswordAgain = null;

        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
    }
}
