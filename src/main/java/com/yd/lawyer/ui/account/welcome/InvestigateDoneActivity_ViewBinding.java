/*
 * Wires the done screen's confirm button to tvConfirm through a debouncing listener, and unbind
 * removes it. No fields are injected here, only the one click handler.
 */
package com.yd.lawyer.ui.account.welcome;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.lawyer.R;

public class InvestigateDoneActivity_ViewBinding implements Unbinder {
  private InvestigateDoneActivity target;

  private View view2131297315;

  /**
   * With no explicit root, the activity window's decor view is searched.
   */
  public InvestigateDoneActivity_ViewBinding(InvestigateDoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InvestigateDoneActivity_ViewBinding(final InvestigateDoneActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'tvConfirm'");
    view2131297315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    // Throws on a second call. target can be nulled directly because no fields on it need
    // resetting.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131297315.setOnClickListener(null);
    view2131297315 = null;
  }
}
