/*
 * Assigns the indicator and pager fields of the two-tab screen from a view tree, by default the
 * activity's decor view. Both lookups are required ones. unbind clears the target and both fields
 * once; a second call throws IllegalStateException because target is already null.
 */
package com.yd.lawyer.ui.user;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yd.lawyer.R;
import com.yd.lawyer.widgets.magicindicator.MagicIndicator;

public class MyAnsweredNewActivity_ViewBinding implements Unbinder {
  private MyAnsweredNewActivity target;

  public MyAnsweredNewActivity_ViewBinding(MyAnsweredNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyAnsweredNewActivity_ViewBinding(MyAnsweredNewActivity target, View source) {
    this.target = target;

    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyAnsweredNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.viewPager = null;
  }
}
