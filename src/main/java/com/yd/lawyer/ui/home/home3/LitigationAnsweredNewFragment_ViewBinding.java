/*
 * Fills the list fragment's smartRefresh and recyclerView fields from its inflated view, and later
 * clears them. The constructor looks up both views by id under source. unbind nulls the fields and
 * can succeed only once.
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

public class LitigationAnsweredNewFragment_ViewBinding implements Unbinder {
  private LitigationAnsweredNewFragment target;

  @UiThread
  public LitigationAnsweredNewFragment_ViewBinding(LitigationAnsweredNewFragment target,
      View source) {
    this.target = target;

    // If the id is missing or the view has the wrong type, this throws IllegalStateException, and
    // the message includes the given field description.
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LitigationAnsweredNewFragment target = this.target;
    // A second unbind fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefresh = null;
    target.recyclerView = null;
  }
}
