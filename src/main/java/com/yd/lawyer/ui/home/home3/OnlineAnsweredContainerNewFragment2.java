/*
 * Shows two PhoneAnswerNewFragment pages for one order type in a ViewPager with a two-tab
 * indicator, and makes a page reload its list when its tab is tapped or the pager settles on it.
 * The type is passed through getInstance and read back from the arguments in init, then handed to
 * both pages, which differ only in status. The same fragments list feeds the pager adapter and
 * refresh(position), so a tab index is also an index into that list. refresh() reloads whichever
 * page is current and needs initView to have bound the pager first.
 */
package com.yd.lawyer.ui.home.home3;

import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.yd.lawyer.R;
import com.yd.lawyer.widgets.magicindicator.IndicatorCommonAdapter;
import com.yd.lawyer.widgets.magicindicator.MagicIndicator;
import com.yd.lawyer.widgets.magicindicator.ViewPagerHelper;
import com.yd.lawyer.widgets.magicindicator.buildins.commonnavigator.CommonNavigator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.wavestudio.core.adapter.GeneralFragmentPagerAdapter;
import org.wavestudio.core.base.BaseFragment;

public class OnlineAnsweredContainerNewFragment2 extends BaseFragment {
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Both the pager adapter and refresh(position) use this one list, so adding, removing or
     * reordering entries changes which page each tab refreshes.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private GeneralFragmentPagerAdapter generalFragmentPagerAdapter;
    private int type;
    private int page;
    public static OnlineAnsweredContainerNewFragment2 getInstance(int type) {
        OnlineAnsweredContainerNewFragment2 onlineAnsweredContainerNewFragment = new OnlineAnsweredContainerNewFragment2();
        onlineAnsweredContainerNewFragment.type = type;
        // Kept in the arguments too, so a page the system restores reads the same values.
        Bundle arguments = new Bundle();
        arguments.putInt("type", type);
        onlineAnsweredContainerNewFragment.setArguments(arguments);
        return onlineAnsweredContainerNewFragment;
    }
    @Override
    protected void init() {
        // Arguments exist only when the fragment was made through getInstance, so any other way of
        // creating it makes this line throw.
        type = getArguments().getInt("type");
    }

    @Override
    protected void initData() {

    }
    @Override
    protected void initView() {
        // With only two pages, a limit of 2 keeps both pages alive, so refresh on either index
        // reaches a page that has not been torn down by the pager.
        viewPager.setOffscreenPageLimit(2);
        // Tab order matters. Index 0 uses status 1 and index 1 uses status 0, in the same order as
        // the labels below. refresh(position) relies on this index mapping.
        // The view can be built again on the same instance; its pages are made once.
        if (fragments.isEmpty()) {
            fragments.add(PhoneAnswerNewFragment.getInstance(type, 1));
            fragments.add(PhoneAnswerNewFragment.getInstance(type, 0));
        }
        generalFragmentPagerAdapter = new GeneralFragmentPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(generalFragmentPagerAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // The labels pair with the fragments by index, so label 0 is the status 1 page and label 1
        // is the status 0 page.
        List<String> stringList = Arrays.asList("中标", "未中标");
        IndicatorCommonAdapter commonAdapter = new IndicatorCommonAdapter(IndicatorCommonAdapter.IndicatorType.Wrap, stringList);
        commonAdapter.setIndicatorOffset(10)
                .setDefaultColor(0xFF333333)
                .setSelectedColor(0xFFFFFFFF)
                .setIndicatorColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary))
                .setTextSize(13)
                .setMinimumTextScale(1);
        // Tapping the tab that is already shown does not fire onPageSelected, so the explicit
        // refresh here is what reloads the page in that case.
        commonAdapter.setOnTabClickListener((int position) -> {
            viewPager.setCurrentItem(position);
            refresh(position);
        });
        commonNavigator.setAdapter(commonAdapter);
        indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicator, viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Also runs after a tab tap that changes the page, since setCurrentItem to another
                // index fires this callback.
                refresh(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected int setLayoutResource() {
        return R.layout.fragment_online_answer_container;
    }

    /**
     * 刷新当前界面状态的数据
     */
    public void refresh() {
        // Uses the pager's current index, so the pager must already be bound by initView.
        refresh(viewPager.getCurrentItem());
    }

    public void refresh(int position) {
        // The cast needs every entry to be a PhoneAnswerNewFragment, and a position outside 0 to 1
        // throws from the list lookup.
        PhoneAnswerNewFragment phoneAnswerFragment = (PhoneAnswerNewFragment) fragments.get(position);
        phoneAnswerFragment.refresh();
    }
}
