/*
 * Binds LitigationDetailsNewActivity's content layout, blurred-image view and RecyclerView onto
 * its fields, and clears them again. The one-argument constructor searches from the window's decor
 * view. Each lookup throws if the id is missing or the view is of the wrong type. unbind can
 * succeed only once, because a second call finds target already null and throws.
 */
package com.yd.lawyer.ui.home.home1;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yd.lawyer.R;

public class LitigationDetailsNewActivity_ViewBinding implements Unbinder {
  private LitigationDetailsNewActivity target;

  public LitigationDetailsNewActivity_ViewBinding(LitigationDetailsNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LitigationDetailsNewActivity_ViewBinding(LitigationDetailsNewActivity target,
      View source) {
    this.target = target;

    target.llRealContent = Utils.findRequiredViewAsType(source, R.id.ll_real_content, "field 'llRealContent'", LinearLayout.class);
    target.ivBlurredContent = Utils.findRequiredViewAsType(source, R.id.iv_blurred_content, "field 'ivBlurredContent'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LitigationDetailsNewActivity target = this.target;
    // The null target marks a binding that was already cleared, so a repeated unbind fails loudly
    // instead of silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRealContent = null;
    target.ivBlurredContent = null;
    target.recyclerView = null;
  }
}
