/*
 * Connects PhoneNumberLoginActivity's views to its fields and click methods, and undoes that on
 * unbind. The constructor finds each required view under the source root, casts it where a field
 * is typed, and attaches a debouncing listener that calls the matching activity method. unbind
 * clears the activity fields, detaches every listener and drops the views held here. A second
 * unbind throws, because target is already null.
 */
package com.yd.lawyer.ui.account;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.lawyer.R;
import com.yd.lawyer.widgets.CountdownTextView;

public class PhoneNumberLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind and doubles as the already-cleared marker.
   */
  private PhoneNumberLoginActivity target;

  /**
   * These View fields exist only so unbind can detach their listeners; the activity keeps no
   * reference to the click-only views.
   */
  private View tvCaptchaView;

  private View tvLoginView;

  private View wxLoginLlView;

  private View tvRegisterView;

  private View tvPasswordLoginView;

  public PhoneNumberLoginActivity_ViewBinding(PhoneNumberLoginActivity target) {
    // Searches from the window's decor view, so every id must be in the activity's inflated
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public PhoneNumberLoginActivity_ViewBinding(final PhoneNumberLoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or has the wrong type; the quoted text only appears in that
    // exception message.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etCaptcha = Utils.findRequiredViewAsType(source, R.id.etCaptcha, "field 'etCaptcha'", EditText.class);
    // tvCaptcha is both a field and a click target, so it is found once as a View and then cast to
    // CountdownTextView.
    view = Utils.findRequiredView(source, R.id.tvCaptcha, "field 'tvCaptcha' and method 'tvCaptcha'");
    target.tvCaptcha = Utils.castView(view, R.id.tvCaptcha, "field 'tvCaptcha'", CountdownTextView.class);
    tvCaptchaView = view;
    // Debouncing drops rapid repeat taps, so a double tap does not send two code or login
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvCaptcha();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogin, "method 'tvLogin'");
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_login_ll, "method 'wx_login_ll'");
    wxLoginLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wx_login_ll();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRegister, "method 'tvRegister'");
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPasswordLogin, "method 'tvPasswordLogin'");
    tvPasswordLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvPasswordLogin();
      }
    });
  }

  @Override
  public void unbind() {
    PhoneNumberLoginActivity target = this.target;
    // Checks and clears target first, so a repeated call fails fast instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCaptcha = null;
    target.tvCaptcha = null;

    // Each listener is detached before its reference is dropped, so a view that outlives the
    // binding no longer calls into the activity.
    tvCaptchaView.setOnClickListener(null);
    tvCaptchaView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    wxLoginLlView.setOnClickListener(null);
    wxLoginLlView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvPasswordLoginView.setOnClickListener(null);
    tvPasswordLoginView = null;
  }
}
