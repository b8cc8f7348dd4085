/*
 * One page-change listener is added per bind call, and it forwards scroll and selection events
 * from the pager to the indicator.
 */
package com.yd.lawyer.widgets.magicindicator;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps a MagicIndicator in step with a ViewPager.
 */
public class ViewPagerHelper {

    public static void bind(MagicIndicator indicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }
        });
        // No selection callback fires until the page changes, so this syncs the page already
        // shown. MagicIndicator drops it if no navigator is set yet.
        indicator.onPageSelected(viewPager.getCurrentItem());
    }
}
