/*
 * Builds custom-view tabs for a TabLayout and gives callers a helper to fill and restyle them.
 * createTab sets the tab's layout, points the helper at that tab's view, lets the listener bind
 * data, and registers a TabLayout-wide listener that forwards only this tab's select and unselect
 * events. The caller still has to add the returned tab to the layout. The text, color, style and
 * background setters all go through findViewById.
 */
package com.yd.lawyer.tools.widgets;

import android.graphics.Typeface;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

public class TabHelper {
    private View tabView;

    private TabHelper() {
    }

    public static TabHelper newInstance() {
        return new TabHelper();
    }


    public <T> TabLayout.Tab createTab(TabLayout tabLayout, int layoutRes, T data, TabListener<T> listener) {
        TabLayout.Tab tab = tabLayout.newTab();
        tab.setCustomView(layoutRes);
        tabView = tab.getCustomView();
        // tabView must be set before binding, because the helper setters read from it.
        listener.onBindData(tab, this, data);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tabs) {
                // Events for every tab in the layout arrive here, so they are matched to this tab
                // by identity.
                if (tabs == tab) {
                    listener.onSelect(tabs, TabHelper.this);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tabs) {
                if (tabs == tab)
                    listener.onUnSelect(tabs, TabHelper.this);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        return tab;
    }

    SparseArray<View> sparseArray = new SparseArray<>();

    public void text(int id, CharSequence s) {
        TextView textView = findViewById(id);
        textView.setText(s);
    }

    public void textColor(int id, int color) {
        TextView textView = findViewById(id);
        textView.setTextColor(color);
    }

    public void textStyle(int id, int type) {
        TextView textView = findViewById(id);
        textView.setTypeface(Typeface.DEFAULT, type);
    }

    public void background(int id, int res) {
        View view = findViewById(id);
        view.setBackgroundResource(res);
    }

    /**
     * Requires an earlier createTab call, since tabView starts null. A found view is cached under
     * its id and returned for later calls with that id. A missing view is stored as null and
     * looked up again next time.
     */
    public <T extends View> T findViewById(int id) {
        View view = sparseArray.get(id);
        if (view == null) {
            view = tabView.findViewById(id);
            sparseArray.put(id, view);
        }
        return (T) view;
    }

    public interface TabListener<T> {
        void onBindData(TabLayout.Tab tab, TabHelper helper, T t);

        void onSelect(TabLayout.Tab tab, TabHelper helper);

        void onUnSelect(TabLayout.Tab tab, TabHelper helper);
    }

}
