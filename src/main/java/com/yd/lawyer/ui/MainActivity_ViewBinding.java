/*
 * Connects MainActivity's view fields to the layout: the constructor looks up each view by id in a
 * source view and assigns it, and unbind clears those fields again. The one-argument constructor
 * uses the window's decor view as the source.
 */
package com.yd.lawyer.ui;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yd.lawyer.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
        target.tvMessageCount = Utils.findRequiredViewAsType(source, R.id.tvMessageCount, "field 'tvMessageCount'", TextView.class);
        // The list keeps the order given here, which MainActivity uses as its tab index, so
        // radioButton4 ends up at index 3.
        target.radioButtons = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.radioButton0, "field 'radioButtons'", RadioButton.class),
                Utils.findRequiredViewAsType(source, R.id.radioButton1, "field 'radioButtons'", RadioButton.class),
                Utils.findRequiredViewAsType(source, R.id.radioButton2, "field 'radioButtons'", RadioButton.class),
                Utils.findRequiredViewAsType(source, R.id.radioButton4, "field 'radioButtons'", RadioButton.class));
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind throws, since target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.radioGroup = null;
        target.tvMessageCount = null;
        target.radioButtons = null;
    }
}
