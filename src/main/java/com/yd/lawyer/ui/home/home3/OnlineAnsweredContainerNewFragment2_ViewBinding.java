/*
 * Assigns the container fragment's indicator and pager fields from an inflated view and clears
 * them again on unbind.
 */
package com.yd.lawyer.ui.home.home3;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yd.lawyer.R;
import com.yd.lawyer.widgets.magicindicator.MagicIndicator;

public class OnlineAnsweredContainerNewFragment2_ViewBinding implements Unbinder {
  private OnlineAnsweredContainerNewFragment2 target;

  @UiThread
  public OnlineAnsweredContainerNewFragment2_ViewBinding(
      OnlineAnsweredContainerNewFragment2 target, View source) {
    this.target = target;

    // A missing id or a view of another class makes this lookup throw instead of leaving the field
    // null.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineAnsweredContainerNewFragment2 target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    // Nulling the views lets the destroyed view tree be collected while the fragment lives on.
    target.viewPager = null;
  }
}
