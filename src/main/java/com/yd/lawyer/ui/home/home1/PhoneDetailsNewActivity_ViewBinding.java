/*
 * Binds the RecyclerView of PhoneDetailsNewActivity's layout onto its field and clears it on
 * unbind. By default the lookup starts from the window's decor view. The lookup throws if the view
 * is missing or of the wrong type, and a second unbind throws because the target is already null.
 */
package com.yd.lawyer.ui.home.home1;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yd.lawyer.R;

public class PhoneDetailsNewActivity_ViewBinding implements Unbinder {
  private PhoneDetailsNewActivity target;

  public PhoneDetailsNewActivity_ViewBinding(PhoneDetailsNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhoneDetailsNewActivity_ViewBinding(PhoneDetailsNewActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PhoneDetailsNewActivity target = this.target;
    // A null target means unbind already ran, so the repeated call fails instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
