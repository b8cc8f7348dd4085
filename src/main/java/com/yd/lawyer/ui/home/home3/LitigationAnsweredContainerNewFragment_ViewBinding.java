/*
 * Fills the container fragment's indicator and viewPager fields from its inflated view, and later
 * clears them. The constructor looks up both views by id under source. unbind nulls the fields and
 * can succeed only once.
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

public class LitigationAnsweredContainerNewFragment_ViewBinding implements Unbinder {
  private LitigationAnsweredContainerNewFragment target;

  @UiThread
  public LitigationAnsweredContainerNewFragment_ViewBinding(
      LitigationAnsweredContainerNewFragment target, View source) {
    this.target = target;

    // If the id is missing or the view has the wrong type, this throws IllegalStateException, and
    // the message includes the given field description.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LitigationAnsweredContainerNewFragment target = this.target;
    // A second unbind fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.viewPager = null;
  }
}
