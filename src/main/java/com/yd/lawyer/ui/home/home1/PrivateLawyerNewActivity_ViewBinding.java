/*
 * Fills PrivateLawyerNewActivity's title bar, pager and indicator fields by looking up their ids
 * in a root view, and clears them again in unbind. Each lookup is required and typed, so a missing
 * or wrong-typed view fails while binding instead of leaving a null field. The target reference is
 * dropped on unbind, so the binder cannot be used again after that.
 */
package com.yd.lawyer.ui.home.home1;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yd.lawyer.R;
import com.yd.lawyer.widgets.magicindicator.MagicIndicator;

import org.wavestudio.core.widgets.titlebar.TitleBar;

public class PrivateLawyerNewActivity_ViewBinding implements Unbinder {
  private PrivateLawyerNewActivity target;

  @UiThread
  public PrivateLawyerNewActivity_ViewBinding(PrivateLawyerNewActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivateLawyerNewActivity_ViewBinding(PrivateLawyerNewActivity target, View source) {
    this.target = target;

    // The quoted field name goes into the exception that ButterKnife throws if the id is missing
    // or the view has a different type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivateLawyerNewActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because the target was already set
    // to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.viewPager = null;
    target.indicator = null;
  }
}
