/*
 * Connects QuestionAnsweredNewFragment's two view fields to layout views by id and clears them
 * again on unbind.
 */
package com.yd.lawyer.ui.home.home3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yd.lawyer.R;

public class QuestionAnsweredNewFragment_ViewBinding implements Unbinder {
  private QuestionAnsweredNewFragment target;

  public QuestionAnsweredNewFragment_ViewBinding(QuestionAnsweredNewFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has the wrong type, naming the field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    QuestionAnsweredNewFragment target = this.target;
    // A second unbind call fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefresh = null;
  }
}
