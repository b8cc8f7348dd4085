/*
 * Connects LoginActivity to its layout. The phone and password inputs and the register text are
 * assigned to the activity's fields. Five clickable views each forward a click to the matching
 * no-argument handler on the activity: register, login, fast login, WeChat login and forgot
 * password. unbind may run only once; it clears the three fields and removes all five listeners.
 */
package com.yd.lawyer.ui.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.lawyer.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View view2131297347;
    private View view2131297329;
    private View view2131297325;
    private View view2131297449;
    private View view2131297326;

    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the window's decor view as the root, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
        // tvRegister is both a field and a click target, so it is looked up once, cast for the
        // field and stored for the listener.
        view = Utils.findRequiredView(source, R.id.tvRegister, "field 'tvRegister' and method 'tvRegister'");
        target.tvRegister = Utils.castView(view, R.id.tvRegister, "field 'tvRegister'", TextView.class);
        view2131297347 = view;
        // Debounced, so a double tap on register starts RegisterActivity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvRegister();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvLogin, "method 'tvLogin'");
        view2131297329 = view;
        // Debouncing also keeps a quick double tap on login from sending two userLogin requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvLogin();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvFastLogin, "method 'tvFastLogin'");
        view2131297325 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvFastLogin();
            }
        });
        view = Utils.findRequiredView(source, R.id.wx_login_ll, "method 'wx_login_ll'");
        view2131297449 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.wx_login_ll();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvForgetPassword, "method 'tvForgetPassword'");
        view2131297326 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvForgetPassword();
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind call throws here before touching the view fields, which are already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.etPassword = null;
        target.tvRegister = null;

        // Each listener is cleared before its view reference is dropped, which releases the
        // anonymous listeners that hold the activity.
        view2131297347.setOnClickListener(null);
        view2131297347 = null;
        view2131297329.setOnClickListener(null);
        view2131297329 = null;
        view2131297325.setOnClickListener(null);
        view2131297325 = null;
        view2131297449.setOnClickListener(null);
        view2131297449 = null;
        view2131297326.setOnClickListener(null);
        view2131297326 = null;
    }
}
