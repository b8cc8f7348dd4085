/*
 * Assigns the list fragment's recycler view and refresh layout fields from an inflated view and
 * clears them on unbind.
 */
package com.yd.lawyer.ui.home.home3;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yd.lawyer.R;

public class PhoneAnswerNewFragment_ViewBinding implements Unbinder {
  private PhoneAnswerNewFragment target;

  @UiThread
  public PhoneAnswerNewFragment_ViewBinding(PhoneAnswerNewFragment target, View source) {
    this.target = target;

    // A missing id or wrong view class makes this lookup throw, so the layout must contain both
    // views.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneAnswerNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After the first unbind the target is null, so a second call throws.
    this.target = null;

    target.recyclerView = null;
    // A null smartRefresh is what dimiss checks for when a response arrives after unbinding.
    target.smartRefresh = null;
  }
}
