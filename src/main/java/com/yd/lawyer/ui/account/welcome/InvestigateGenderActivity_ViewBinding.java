/*
 * Connects the gender screen's boy, girl and skip views to the activity's click handlers through
 * debounced listeners, and removes those listeners again in unbind. The one-argument constructor
 * uses the activity window's decor view as the root for the lookups. The other constructor accepts
 * any root view. unbind may run only once, because it clears target and a second call throws.
 */
package com.yd.lawyer.ui.account.welcome;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.lawyer.R;

public class InvestigateGenderActivity_ViewBinding implements Unbinder {
    private InvestigateGenderActivity target;

    /**
     * Kept only so that unbind can detach the listeners again. The activity has no fields for
     * these views.
     */
    private View view6d7,
            view197,
            view15c;

    @UiThread
    public InvestigateGenderActivity_ViewBinding(InvestigateGenderActivity target) {
        // Looks the views up in the whole window, so the content layout must already be set before
        // this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvestigateGenderActivity_ViewBinding(final InvestigateGenderActivity target, View source) {
        this.target = target;

        // findRequiredView throws if the id is absent under source, and the quoted text names the
        // binding in that error.
        view6d7 = Utils.findRequiredView(source, R.id.llBoy, "method 'llBoy'");
        view6d7.setOnClickListener(new DebouncingOnClickListener() {


            @Override
            public void doClick(View p0) {
                target.llBoy();
            }
        });

        view197 = Utils.findRequiredView(source, R.id.llGirl, "method 'llGirl'");
        view197.setOnClickListener(new DebouncingOnClickListener() {


            @Override
            public void doClick(View p0) {
                target.llGirl();
            }
        });

        view15c = Utils.findRequiredView(source, R.id.tvSkip, "method 'tvSkip'");
        view15c.setOnClickListener(new DebouncingOnClickListener() {


            @Override
            public void doClick(View p0) {
                target.tvSkip();
            }
        });
    }

    @Override
    public void unbind() {
        // A null target means unbind already ran.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view6d7.setOnClickListener(null);
        view6d7 = null;

        view197.setOnClickListener(null);
        view197 = null;

        view15c.setOnClickListener(null);
        view15c = null;
    }
}
