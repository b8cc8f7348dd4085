/*
 * Binds the birthday screen. The constructor injects the time picker and wires the confirm and
 * skip buttons to tvConfirm and tvSkip through debouncing listeners. unbind clears the picker
 * field, removes both listeners, and throws if called again. Every lookup is required, so the
 * layout must contain each id and must be set before binding.
 */
package com.yd.lawyer.ui.account.welcome;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.lawyer.R;
import com.yd.lawyer.widgets.TimePickerView;

public class InvestigateBirthdayActivity_ViewBinding implements Unbinder {
  private InvestigateBirthdayActivity target;

  /**
   * Kept so unbind can detach the confirm listener.
   */
  private View view2131297315;

  /**
   * Kept so unbind can detach the skip listener.
   */
  private View view2131297357;

  public InvestigateBirthdayActivity_ViewBinding(InvestigateBirthdayActivity target) {
    // With no explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public InvestigateBirthdayActivity_ViewBinding(final InvestigateBirthdayActivity target,
      View source) {
    this.target = target;

    View view;
    target.pickerView = Utils.findRequiredViewAsType(source, R.id.pickerView, "field 'pickerView'", TimePickerView.class);
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'tvConfirm'");
    view2131297315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvConfirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSkip, "method 'tvSkip'");
    view2131297357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvSkip();
      }
    });
  }

  @Override
  public void unbind() {
    InvestigateBirthdayActivity target = this.target;
    // Guards against a second unbind; the local target is used below because this.target is nulled
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pickerView = null;

    view2131297315.setOnClickListener(null);
    view2131297315 = null;
    view2131297357.setOnClickListener(null);
    view2131297357 = null;
  }
}
