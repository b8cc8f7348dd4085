/*
 * ButterKnife binding for GeneralWebViewActivity. The constructors look up the title bar, web view
 * and progress view by ID and assign them to the activity's fields, and unbind clears those fields
 * again.
 */
package com.yd.lawyer.tools;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yd.lawyer.R;

import org.wavestudio.core.widgets.ProgressView;
import org.wavestudio.core.widgets.titlebar.TitleBar;

public class GeneralWebViewActivity_ViewBinding implements Unbinder {
  private GeneralWebViewActivity target;

  public GeneralWebViewActivity_ViewBinding(GeneralWebViewActivity target) {
    // With no source view given, the lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public GeneralWebViewActivity_ViewBinding(GeneralWebViewActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressView'", ProgressView.class);
  }

  @Override
  public void unbind() {
    GeneralWebViewActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.webView = null;
    target.progressView = null;
  }
}
