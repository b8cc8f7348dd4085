/*
 * Places three answered-order container fragments in a ViewPager beneath a MagicIndicator tab
 * strip. initView builds the pages and the titles in the same index order, sends tab clicks to the
 * pager and binds the pager's scrolling back to the indicator. setCurrent lets other code jump
 * back to the first page once the view exists.
 */
package com.yd.lawyer.ui.home;

import android.graphics.Color;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.yd.lawyer.R;
import com.yd.lawyer.ui.home.home3.OnlineAnsweredContainerNewFragment;
import com.yd.lawyer.ui.home.home3.OnlineAnsweredContainerNewFragment2;
import com.yd.lawyer.ui.home.home3.OnlineAnsweredContainerNewFragment3;
import com.yd.lawyer.widgets.magicindicator.IndicatorCommonAdapter;
import com.yd.lawyer.widgets.magicindicator.MagicIndicator;
import com.yd.lawyer.widgets.magicindicator.ViewPagerHelper;
import com.yd.lawyer.widgets.magicindicator.buildins.commonnavigator.CommonNavigator;

import java.util.Arrays;

import org.wavestudio.core.adapter.GeneralFragmentPagerAdapter;
import org.wavestudio.core.base.BaseFragment;

/**
 * 我的解答: the answered orders by type (online, phone, litigation), one container page each, with
 * a tab strip; the order of pages and titles must match.
 */
public class Home3Fragment extends BaseFragment {

    /**
     * Kept as a field so setCurrent can switch pages. It stays null until initView runs.
     */
    private ViewPager viewPager;

    @Override
    protected int setLayoutResource() {
        return R.layout.fragment_home3;
    }

    @Override
    protected void init() {
    }

    @Override
    protected void initView() {
        viewPager = requireView().findViewById(R.id.viewPager);
        MagicIndicator indicator = requireView().findViewById(R.id.indicator);
        // With three pages, a limit of 3 keeps every page that has been created attached, so
        // switching tabs does not rebuild any of them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new GeneralFragmentPagerAdapter(getChildFragmentManager(), Arrays.asList(
                OnlineAnsweredContainerNewFragment.getInstance(1),
                OnlineAnsweredContainerNewFragment2.getInstance(2),
                OnlineAnsweredContainerNewFragment3.getInstance(3))));

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdjustMode(true);
        // Title i labels page i of the adapter above, so adding, removing or reordering a page
        // means changing both lists together.
        IndicatorCommonAdapter commonAdapter = new IndicatorCommonAdapter(IndicatorCommonAdapter.IndicatorType.Linear,
                Arrays.asList("在线解答", "电话解答", "打官司"));
        commonAdapter.setIndicatorOffset(10)
                .setDefaultColor(Color.GRAY)
                .setSelectedColor(0xFF222222)
                .setIndicatorColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
                .setTextSize(16)
                .setMinimumTextScale(1f);
        // A tab click moves the pager. The reverse direction, from pager scroll to indicator, is
        // handled by ViewPagerHelper.bind below.
        commonAdapter.setOnTabClickListener(i -> viewPager.setCurrentItem(i));
        commonNavigator.setAdapter(commonAdapter);
        indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicator, viewPager);
    }

    @Override
    protected void initData() {
    }

    /**
     * Shows the online answers, the page the Mine tab's "我的解答" opens.
     */
    public void setCurrent() {
        // The null check covers calls made before initView, when there is no pager yet.
        if (viewPager != null) {
            // Passing false jumps straight to the page without the smooth-scroll animation.
            viewPager.setCurrentItem(0, false);
        }
    }
}
