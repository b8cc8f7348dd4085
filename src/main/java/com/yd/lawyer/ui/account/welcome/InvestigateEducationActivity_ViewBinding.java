/*
 * Binds the education screen. The constructor injects the state layout and the wheel, and wires
 * the confirm and skip buttons to tvConfirm and tvSkip through debouncing listeners. unbind clears
 * both fields, removes both listeners, and forbids a second call. Every lookup is required, so the
 * layout must be set and must contain each id.
 */
package com.yd.lawyer.ui.account.welcome;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.yd.lawyer.R;

import org.wavestudio.core.widgets.DataStateLayout;

public class InvestigateEducationActivity_ViewBinding implements Unbinder {
  private InvestigateEducationActivity target;

  /**
   * Kept only so unbind can detach the confirm listener.
   */
  private View view2131297315;

  /**
   * Kept only so unbind can detach the skip listener.
   */
  private View view2131297357;

  public InvestigateEducationActivity_ViewBinding(InvestigateEducationActivity target) {
    // Searches from the window's decor view when no root is given.
    this(target, target.getWindow().getDecorView());
  }

  public InvestigateEducationActivity_ViewBinding(final InvestigateEducationActivity target,
      View source) {
    this.target = target;

    View view;
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", DataStateLayout.class);
    target.wheelView = Utils.findRequiredViewAsType(source, R.id.wheelView, "field 'wheelView'", WheelView.class);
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
    InvestigateEducationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Cleared through the local copy of target, since this.target is already null at this point.
    target.stateLayout = null;
    target.wheelView = null;

    view2131297315.setOnClickListener(null);
    view2131297315 = null;
    view2131297357.setOnClickListener(null);
    view2131297357 = null;
  }
}
