/*
 * Assigns ModifyPasswordActivity's three password fields from the layout and routes debounced
 * clicks on the commit view to tvCommit. unbind may run only once; it clears the fields and
 * removes that listener.
 */
package com.yd.lawyer.ui.account;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.lawyer.R;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
    private ModifyPasswordActivity target;

    private View view2131297313;

    public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
        // Binds against the decor view, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
        this.target = target;

        View view;
        target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.etOldPassword, "field 'etOldPassword'", EditText.class);
        target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.etNewPassword, "field 'etNewPassword'", EditText.class);
        target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.etConfirmPassword, "field 'etConfirmPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvCommit, "method 'tvCommit'");
        view2131297313 = view;
        // Debounced, so a double tap on commit sends one editPassword request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvCommit();
            }
        });
    }

    @Override
    public void unbind() {
        ModifyPasswordActivity target = this.target;
        // A repeated unbind throws here instead of failing on the view field that is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etOldPassword = null;
        target.etNewPassword = null;
        target.etConfirmPassword = null;

        // The listener is removed before the reference is dropped, since it holds the activity.
        view2131297313.setOnClickListener(null);
        view2131297313 = null;
    }
}
