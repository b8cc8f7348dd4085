/*
 * Binds the title bar, list and refresh layout of the question list screen to its fields, looking
 * each up by id under the given root or the window's decor view. unbind clears the fields, and a
 * second call throws IllegalStateException.
 */
package com.yd.lawyer.ui.home.home1;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yd.lawyer.R;

import org.wavestudio.core.widgets.titlebar.TitleBar;

public class QuestionListNewActivity_ViewBinding implements Unbinder {
  private QuestionListNewActivity target;

  public QuestionListNewActivity_ViewBinding(QuestionListNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuestionListNewActivity_ViewBinding(QuestionListNewActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another class.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    QuestionListNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
