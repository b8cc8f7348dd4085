/*
 * Connects a HeadHelper to its header views. The constructor fills tvCityOfLocate and rvHotCity
 * from the source view and routes clicks on llCityOfLocate to the helper's llCityOfLocate method.
 * unbind clears those fields and removes the click listener, and it succeeds only once.
 */
package com.yd.lawyer.ui.home.components.helper;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.lawyer.R;

public class HeadHelper_ViewBinding implements Unbinder {
    private HeadHelper target;

    /**
     * Kept so that unbind can remove the click listener set on this view.
     */
    private View llCityOfLocateView;

    public HeadHelper_ViewBinding(final HeadHelper target, View source) {
        this.target = target;

        target.tvCityOfLocate = Utils.findRequiredViewAsType(source, R.id.tvCityOfLocate, "field 'tvCityOfLocate'", TextView.class);
        target.rvHotCity = Utils.findRequiredViewAsType(source, R.id.rvHotCity, "field 'rvHotCity'", RecyclerView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.llCityOfLocate, "method 'llCityOfLocate'");
        llCityOfLocateView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession before passing
        // one on to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.llCityOfLocate();
            }
        });
    }

    @Override
    public void unbind() {
        HeadHelper target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCityOfLocate = null;
        target.rvHotCity = null;

        llCityOfLocateView.setOnClickListener(null);
        llCityOfLocateView = null;
    }
}
