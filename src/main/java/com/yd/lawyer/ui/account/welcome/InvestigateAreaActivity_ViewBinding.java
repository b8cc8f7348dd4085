/*
 * Binds the area screen's views. The constructor looks up the picker and wires the confirm and
 * skip buttons to tvConfirm and tvSkip; unbind undoes all of this. The lookups happen in the
 * constructor, so the activity's layout must already be set, and a missing id makes a required
 * lookup fail.
 */
package com.yd.lawyer.ui.account.welcome;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.lawyer.R;
import com.yd.lawyer.widgets.picker.PickerView;

public class InvestigateAreaActivity_ViewBinding implements Unbinder {
  private InvestigateAreaActivity target;

  /**
   * Holds the confirm button so unbind can detach its click listener.
   */
  private View view2131297315;

  /**
   * Holds the skip button so unbind can detach its click listener.
   */
  private View view2131297357;

  public InvestigateAreaActivity_ViewBinding(InvestigateAreaActivity target) {
    // With no explicit root, the search starts from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public InvestigateAreaActivity_ViewBinding(final InvestigateAreaActivity target, View source) {
    this.target = target;

    View view;
    target.pickerView = Utils.findRequiredViewAsType(source, R.id.pickerView, "field 'pickerView'", PickerView.class);
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'tvConfirm'");
    view2131297315 = view;
    // A debouncing listener, so rapid repeated taps do not fire tvConfirm more than once.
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
    InvestigateAreaActivity target = this.target;
    // A second unbind throws instead of silently doing nothing; the local copy of target is what
    // lets its field be cleared after this.target is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pickerView = null;

    view2131297315.setOnClickListener(null);
    view2131297315 = null;
    view2131297357.setOnClickListener(null);
    view2131297357 = null;
  }
}
