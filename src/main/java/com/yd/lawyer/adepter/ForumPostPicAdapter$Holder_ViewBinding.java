/*
 * Connects a ForumPostPicAdapter.Holder to its picture view and remove frame, both found by id in
 * the source view, and clears them again on unbind.
 */
package com.yd.lawyer.adepter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yd.lawyer.R;

public class ForumPostPicAdapter$Holder_ViewBinding implements Unbinder {

  private ForumPostPicAdapter.Holder target;

  public ForumPostPicAdapter$Holder_ViewBinding(ForumPostPicAdapter.Holder target,
      View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", ImageView.class);
    target.flRemove = Utils.findRequiredViewAsType(source, R.id.flRemove, "field 'flRemove'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ForumPostPicAdapter.Holder target = this.target;
    // Unbinding works once; a second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.flRemove = null;
  }
}
