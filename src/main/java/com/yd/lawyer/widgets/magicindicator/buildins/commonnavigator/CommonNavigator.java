/*
 * Tabs are built in onAttachToMagicIndicator from the adapter, so the adapter and adjust mode must
 * be set before that call. Selection recolours and rescales every title through the adapter, then
 * centres the selected tab. Scroll events only record the pager's position and offset and redraw.
 * The tab container draws the indicator from these each frame, sliding it between neighbouring
 * tabs.
 */
package com.yd.lawyer.widgets.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yd.lawyer.widgets.magicindicator.IndicatorCommonAdapter;

/**
 * A horizontal row of the adapter's titles with the indicator under the selected one. In adjust
 * mode the titles share the width equally; otherwise they keep their own width and the row
 * scrolls.
 */
public class CommonNavigator extends HorizontalScrollView {

    private final LinearLayout tabContainer;
    private IndicatorCommonAdapter adapter;
    private boolean adjustMode;
    /**
     * Kept across rebuilds: onAttachToMagicIndicator selects it again on the new title views.
     */
    private int selectedIndex;
    /** Where the pager is: between page scrollPosition and the next one, scrollOffset of the way. */
    private int scrollPosition;
    private float scrollOffset;

    public CommonNavigator(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
        tabContainer = new LinearLayout(context) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                // The indicator is drawn before the children, so the titles paint over it, for
                // example over the Wrap pill.
                drawIndicator(canvas);
                super.dispatchDraw(canvas);
            }
        };
        // Wrap-content width lets the row grow wider than the navigator and scroll.
        addView(tabContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(IndicatorCommonAdapter adapter) {
        this.adapter = adapter;
    }

    public IndicatorCommonAdapter getAdapter() {
        return adapter;
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public boolean isAdjustMode() {
        return adjustMode;
    }

    /** Same as isAdjustMode(); Kotlin callers read both forms. */
    public boolean getAdjustMode() {
        return adjustMode;
    }

    /**
     * Builds one title view per adapter entry. Called by MagicIndicator.setNavigator.
     */
    public void onAttachToMagicIndicator() {
        // Fill viewport stretches the container to at least the navigator's width, so the weight-1
        // titles split it equally.
        setFillViewport(adjustMode);
        tabContainer.removeAllViews();
        if (adapter == null) return;
        for (int i = 0; i < adapter.getCount(); i++) {
            LinearLayout.LayoutParams params = adjustMode
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            tabContainer.addView(adapter.getTitleView(getContext(), i), params);
        }
        // This reapplies the selected colours and scale to the newly built views.
        onPageSelected(selectedIndex);
    }

    public void onPageScrolled(int position, float positionOffset) {
        scrollPosition = position;
        scrollOffset = positionOffset;
        // Only the indicator moves while scrolling; title colours change only in onPageSelected.
        tabContainer.invalidate();
    }

    public void onPageSelected(int position) {
        selectedIndex = position;
        scrollPosition = position;
        scrollOffset = 0;
        // With no tabs built, the loop does nothing, so an adapter is needed only once tabs exist.
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            adapter.onSelectedChanged((TextView) tabContainer.getChildAt(i), i == position);
        }
        tabContainer.invalidate();
        // This is posted so the tabs have been laid out and their positions are known. For
        // example, a tab at left 300 with width 100 in a 400-wide navigator scrolls to 300 − 150 =
        // 150, centring it.
        post(() -> {
            View tab = tabContainer.getChildAt(selectedIndex);
            // selectedIndex is read when the posted work runs, so the latest selection wins if
            // several are posted.
            if (tab != null) smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        });
    }

    private void drawIndicator(Canvas canvas) {
        View tab = tabContainer.getChildAt(scrollPosition);
        if (adapter == null || tab == null) return;
        View next = tabContainer.getChildAt(scrollPosition + 1);
        // The last tab has no next one; using itself keeps the indicator still there.
        if (next == null) next = tab;
        // Both edges move linearly with the offset. For example, tab 0 spanning 0–100 and tab 1
        // spanning 100–250 at offset 0.5 give left 50 and right 175.
        float left = tab.getLeft() + (next.getLeft() - tab.getLeft()) * scrollOffset;
        float right = tab.getRight() + (next.getRight() - tab.getRight()) * scrollOffset;
        adapter.drawIndicator(canvas, left, right, tabContainer.getHeight());
    }
}
