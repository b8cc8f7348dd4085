/*
 * Connects WannaRecommendActivity's six view fields to layout views and routes taps on the save
 * and share texts to tvSaveCode() and tvShareLink(). The one-argument constructor searches the
 * window's decor view. unbind clears the fields, detaches both click listeners and may be called
 * only once.
 */
package com.yd.lawyer.ui.home.home5;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yd.lawyer.R;

public class WannaRecommendActivity_ViewBinding implements Unbinder {
  private WannaRecommendActivity target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners after the
   * activity's fields are nulled.
   */
  private View viewTvSaveCode;

  private View viewTvShareLink;

  public WannaRecommendActivity_ViewBinding(WannaRecommendActivity target) {
    // The decor view is the root of the whole window, so every view in the activity's layout can
    // be found from it.
    this(target, target.getWindow().getDecorView());
  }

  public WannaRecommendActivity_ViewBinding(final WannaRecommendActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivQRCode = Utils.findRequiredViewAsType(source, R.id.ivQRCode, "field 'ivQRCode'", ImageView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
    // Throws if the id is absent; the message names both the field and the click method that
    // depend on it.
    view = Utils.findRequiredView(source, R.id.tvSaveCode, "field 'tvSaveCode' and method 'tvSaveCode'");
    target.tvSaveCode = Utils.castView(view, R.id.tvSaveCode, "field 'tvSaveCode'", TextView.class);
    viewTvSaveCode = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a double
    // tap does not call tvSaveCode twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvSaveCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShareLink, "field 'tvShareLink' and method 'tvShareLink'");
    target.tvShareLink = Utils.castView(view, R.id.tvShareLink, "field 'tvShareLink'", TextView.class);
    viewTvShareLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvShareLink();
      }
    });
  }

  @Override
  public void unbind() {
    WannaRecommendActivity target = this.target;
    // A second unbind throws instead of clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.ivQRCode = null;
    target.ivLogo = null;
    target.llContainer = null;
    target.tvSaveCode = null;
    target.tvShareLink = null;

    // Listeners are removed through the stored views because the target's fields were already
    // nulled above.
    viewTvSaveCode.setOnClickListener(null);
    viewTvSaveCode = null;
    viewTvShareLink.setOnClickListener(null);
    viewTvShareLink = null;
  }
}
