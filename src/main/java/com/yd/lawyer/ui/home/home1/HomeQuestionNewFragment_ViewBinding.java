/*
 * Butter Knife view binding for HomeQuestionNewFragment. The constructor finds recyclerView in the
 * source view and assigns it to the target, and unbind clears that field again.
 */
package com.yd.lawyer.ui.home.home1;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yd.lawyer.R;

public class HomeQuestionNewFragment_ViewBinding implements Unbinder {
    private HomeQuestionNewFragment target;

    public HomeQuestionNewFragment_ViewBinding(HomeQuestionNewFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not a RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HomeQuestionNewFragment target = this.target;
        // The target is cleared just below, so a second unbind reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
