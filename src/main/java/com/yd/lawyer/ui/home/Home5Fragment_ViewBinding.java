/*
 * Connects Home5Fragment's annotated fields and click handlers to a layout and undoes that later.
 * The constructor looks up each required view in source, assigns it to the fragment, and wraps the
 * two click targets in DebouncingOnClickListener so taps reach clUserInfo and ivSetting. unbind
 * nulls those fields and removes the listeners.
 */
package com.yd.lawyer.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.lawyer.R;

import org.wavestudio.core.widgets.titlebar.TitleBar;

public class Home5Fragment_ViewBinding implements Unbinder {
  private Home5Fragment target;

  /**
   * Click-target views are kept only so unbind can detach their listeners.
   */
  private View clUserInfoView;

  private View ivSettingView;

  /**
   * Each required lookup throws if the id is absent from source or the view has a different type,
   * so layout changes surface here at bind time.
   */
  public Home5Fragment_ViewBinding(final Home5Fragment target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.clUserInfo, "method 'clUserInfo'");
    clUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clUserInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSetting, "method 'ivSetting'");
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivSetting();
      }
    });
  }

  /**
   * Works once only: the first call nulls target, so a second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    Home5Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ivAvatar = null;
    target.tvNickName = null;
    target.tvPhone = null;
    target.recyclerView = null;

    clUserInfoView.setOnClickListener(null);
    clUserInfoView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
  }
}
