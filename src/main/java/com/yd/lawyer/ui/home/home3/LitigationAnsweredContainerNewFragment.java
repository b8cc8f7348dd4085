/*
 * Shows two LitigationAnsweredNewFragment pages in a ViewPager under a two-tab indicator labelled
 * "中标" and "未中标". The first page is built with type 1 and the second with type 2, and both use
 * status 0. Each page loads and pages through its own list. ViewPagerHelper.bind ties the
 * indicator to the pager, so swipes and tabs stay matched by position.
 */
package com.yd.lawyer.ui.home.home3;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.yd.lawyer.R;
import com.yd.lawyer.widgets.magicindicator.IndicatorCommonAdapter;
import com.yd.lawyer.widgets.magicindicator.MagicIndicator;
import com.yd.lawyer.widgets.magicindicator.ViewPagerHelper;
import com.yd.lawyer.widgets.magicindicator.buildins.commonnavigator.CommonNavigator;

import java.util.Arrays;

import org.wavestudio.core.adapter.GeneralFragmentPagerAdapter;
import org.wavestudio.core.base.BaseFragment;

public class LitigationAnsweredContainerNewFragment extends BaseFragment {

    public static LitigationAnsweredContainerNewFragment getInstance() {
        return new LitigationAnsweredContainerNewFragment();
    }

    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private GeneralFragmentPagerAdapter generalFragmentPagerAdapter;

    @Override
    protected void initView() {
        // With only two pages, a limit of 2 covers the other page, so neither page's view is torn
        // down while the other one is shown.
        viewPager.setOffscreenPageLimit(2);

        // Each initView call creates two new page instances. They are owned by the child fragment
        // manager, so they belong to this fragment and not to the activity.
        generalFragmentPagerAdapter = new GeneralFragmentPagerAdapter(getChildFragmentManager(), Arrays.asList(
                LitigationAnsweredNewFragment.getInstance(1, 0),
                LitigationAnsweredNewFragment.getInstance(2, 0)
                ));
        viewPager.setAdapter(generalFragmentPagerAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Titles are matched to pages by list position, so this order must follow the page list
        // above.
        IndicatorCommonAdapter indicatorCommonAdapter = new IndicatorCommonAdapter(IndicatorCommonAdapter.IndicatorType.Wrap, Arrays.asList("中标", "未中标"));
        // The colours are ARGB ints: opaque dark grey for unselected titles and opaque white for
        // the selected one.
        indicatorCommonAdapter.setIndicatorOffset(10)
                .setDefaultColor(0xFF333333)
                .setSelectedColor(0xFFFFFFFF)
                .setIndicatorColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary))
                .setTextSize(13)
                .setMinimumTextScale(1);
        // No tab-click listener is set here, so nothing in this class calls the pages' refresh()
        // when the user switches tabs.
        commonNavigator.setAdapter(indicatorCommonAdapter);
        indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicator, viewPager);
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setLayoutResource() {
        return R.layout.fragment_litigation_answered_container;
    }
}
