/*
 * Binds the refreshLayout and recyclerView fields of a HomeQuestionNewSearchFragment to views
 * found in a source view, and clears them in unbind. The constructor fills the fields. unbind sets
 * this binding's target to null, so it can succeed only once.
 */
package com.yd.lawyer.ui.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yd.lawyer.R;

public class HomeQuestionNewSearchFragment_ViewBinding implements Unbinder {
    private HomeQuestionNewSearchFragment target;

    public HomeQuestionNewSearchFragment_ViewBinding(HomeQuestionNewSearchFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is not under source or the view is not of the
        // given type. The quoted field name identifies the field in that failure.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HomeQuestionNewSearchFragment target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
    }
}
