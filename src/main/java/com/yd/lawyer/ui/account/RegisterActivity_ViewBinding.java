/*
 * Connects RegisterActivity's views to its fields and click methods, and undoes that on unbind.
 * The constructor looks up each required view under the source root. Views that are only fields
 * are assigned to the activity directly. Views with click methods get a debouncing listener and
 * are also kept here. tvLogin and tvCaptcha are both, so they are found as a View, cast into the
 * activity field and kept for unbinding. unbind may run only once.
 */
package com.yd.lawyer.ui.account;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.lawyer.R;
import com.yd.lawyer.widgets.CountdownTextView;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the bindings as cleared.
   */
  private RegisterActivity target;

  /**
   * These six View fields exist only so unbind can detach their listeners.
   */
  private View tvLoginView;

  private View tvCaptchaView;

  private View tvProtocolView;

  private View tvPrivacyView;

  private View tvNextStepView;

  private View noRegisterTvView;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches from the window's decor view, so every id listed below must be in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // tvLogin is found as a View and then cast to TextView, because it is both a field and the
    // tvLogin click target.
    view = Utils.findRequiredView(source, R.id.tvLogin, "field 'tvLogin' and method 'tvLogin'");
    target.tvLogin = Utils.castView(view, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvLogin();
      }
    });
    // Plain fields with no click method: they are assigned to the activity only, with no listener
    // and no copy kept here.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etCaptcha = Utils.findRequiredViewAsType(source, R.id.etCaptcha, "field 'etCaptcha'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvCaptcha, "field 'tvCaptcha' and method 'tvCaptcha'");
    target.tvCaptcha = Utils.castView(view, R.id.tvCaptcha, "field 'tvCaptcha'", CountdownTextView.class);
    tvCaptchaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvCaptcha();
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.etSurePassword = Utils.findRequiredViewAsType(source, R.id.etSurePassword, "field 'etSurePassword'", EditText.class);
    // Throws if the sign_agree view is not a RadioButton, so the layout must use that type for
    // next()'s isChecked test to work.
    target.sign_agree = Utils.findRequiredViewAsType(source, R.id.sign_agree, "field 'sign_agree'", RadioButton.class);
    // Click-only views such as tvProtocol are not stored on the activity; only this binding holds
    // them.
    view = Utils.findRequiredView(source, R.id.tvProtocol, "method 'tvProtocol'");
    tvProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvProtocol();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrivacy, "method 'tvPrivacy'");
    tvPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvPrivacy();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNextStep, "method 'tvNextStep'");
    tvNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvNextStep();
      }
    });
    view = Utils.findRequiredView(source, R.id.noRegisterTv, "method 'noRegisterTv'");
    noRegisterTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noRegisterTv();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Reads and clears target first, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the seven activity fields assigned in the constructor, so the activity holds no views
    // after unbind.
    target.tvLogin = null;
    target.etPhone = null;
    target.etCaptcha = null;
    target.tvCaptcha = null;
    target.etPassword = null;
    target.etSurePassword = null;
    target.sign_agree = null;

    // Detaches all six listeners before dropping the references, so surviving views stop calling
    // back into the activity.
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvCaptchaView.setOnClickListener(null);
    tvCaptchaView = null;
    tvProtocolView.setOnClickListener(null);
    tvProtocolView = null;
    tvPrivacyView.setOnClickListener(null);
    tvPrivacyView = null;
    tvNextStepView.setOnClickListener(null);
    tvNextStepView = null;
    noRegisterTvView.setOnClickListener(null);
    noRegisterTvView = null;
  }
}
