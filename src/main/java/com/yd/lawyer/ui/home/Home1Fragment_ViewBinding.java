/*
 * Binds the home fragment's seven view fields and four click handlers under a root view given by
 * the caller. Each click goes through a debounced listener to the fragment method of the same
 * name. unbind nulls the fragment's fields, detaches each listener and clears its view reference.
 * After that, target is null, and a repeated unbind throws.
 */
package com.yd.lawyer.ui.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yd.lawyer.R;
import com.yd.lawyer.widgets.magicindicator.MagicIndicator;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import org.wavestudio.core.widgets.DataStateLayout;

public class Home1Fragment_ViewBinding implements Unbinder {
    private Home1Fragment target;

    /**
     * These views are kept only so that unbind can detach their listeners.
     */
    private View viewf87,
            view330,
            viewb54,
            view153;

    @UiThread
    public Home1Fragment_ViewBinding(final Home1Fragment target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing under source and casts the view to the given
        // type.
        target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", DataStateLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.bannerIndicator = Utils.findRequiredViewAsType(source, R.id.bannerIndicator, "field 'bannerIndicator'", CircleIndicator.class);
        // tvLocation is both a field and a click target. It is looked up once, then castView
        // assigns the typed field from that same view. The quoted text names both bindings for any
        // error.
        viewf87 = Utils.findRequiredView(source, R.id.tvLocation, "field 'tvLocation' and method 'tvLocation'");
        target.tvLocation = Utils.castView(viewf87, R.id.tvLocation, "field 'tvLocation'", TextView.class);
        viewf87.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.tvLocation();
            }
        });
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);

        // tvMore, tvSearch and ivPrivateLawyer are bound only as click targets, with no fragment
        // field.
        view330 = Utils.findRequiredView(source, R.id.tvMore, "method 'tvMore'");
        view330.setOnClickListener(new DebouncingOnClickListener() {


            @Override
            public void doClick(View p0) {
                target.tvMore();
            }
        });

        viewb54 = Utils.findRequiredView(source, R.id.tvSearch, "method 'tvSearch'");
        viewb54.setOnClickListener(new DebouncingOnClickListener() {


            @Override
            public void doClick(View p0) {
                target.tvSearch();
            }
        });

        view153 = Utils.findRequiredView(source, R.id.ivPrivateLawyer, "method 'ivPrivateLawyer'");
        view153.setOnClickListener(new DebouncingOnClickListener() {


            @Override
            public void doClick(View p0) {
                target.ivPrivateLawyer();
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy keeps the fragment reachable for nulling its fields after target is
        // cleared.
        Home1Fragment view = target;
        if (view == null)
            throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // After this the fragment no longer references its views. Code that reads these fields
        // later gets null.
        view.stateLayout = null;
        view.refreshLayout = null;
        view.banner = null;
        view.bannerIndicator = null;
        view.tvLocation = null;
        view.viewPager = null;
        view.indicator = null;

        // Detaching the listeners stops the views from calling back into the fragment.
        viewf87.setOnClickListener(null);
        viewf87 = null;

        view330.setOnClickListener(null);
        view330 = null;

        viewb54.setOnClickListener(null);
        viewb54 = null;

        view153.setOnClickListener(null);
        view153 = null;
    }
}
