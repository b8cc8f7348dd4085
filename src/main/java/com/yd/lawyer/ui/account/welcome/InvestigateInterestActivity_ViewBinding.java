/*
 * Binds the interest screen's state layout and list into the activity's fields, and routes the
 * confirm and skip views to their handlers through debounced listeners. unbind clears both the
 * fields and the listeners, and throws if it is called a second time.
 */
package com.yd.lawyer.ui.account.welcome;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.lawyer.R;

import org.wavestudio.core.widgets.DataStateLayout;

public class InvestigateInterestActivity_ViewBinding implements Unbinder {
    private InvestigateInterestActivity target;

    private View viewa30, view15c;

    @UiThread
    public InvestigateInterestActivity_ViewBinding(InvestigateInterestActivity target) {
        // Uses the window's decor view as the lookup root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvestigateInterestActivity_ViewBinding(final InvestigateInterestActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType also casts the view to the given class and fails if the view is
        // missing.
        target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", DataStateLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);

        viewa30 = Utils.findRequiredView(source, R.id.tvConfirm, "method 'tvConfirm'");
        viewa30.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.tvConfirm();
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
        // The local copy keeps the activity reachable for clearing its fields after target is
        // nulled.
        InvestigateInterestActivity view = target;
        if (view == null)
            throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Clears the activity's view fields so they stop referencing the views. Code that reads
        // these fields later sees null.
        view.stateLayout = null;
        view.recyclerView = null;

        viewa30.setOnClickListener(null);
        viewa30 = null;

        view15c.setOnClickListener(null);
        view15c = null;
    }
}
