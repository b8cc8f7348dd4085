/*
 * Hosts two QuestionAnsweredNewFragment pages in a ViewPager under a two-tab indicator. Both pages
 * are built with the type from getInstance, with statuses 1 and 0. The page instances are kept in
 * fragments so that refresh() and refresh(index) can reach them. Every tab click and every page
 * change calls refresh on the page that becomes visible. init reads type back from the arguments,
 * so the value still holds after the system recreates the fragment.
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

/**
 * 在线答-已答
 */
public class OnlineAnsweredContainerNewFragment extends BaseFragment {
    public static OnlineAnsweredContainerNewFragment getInstance(int type) {
        OnlineAnsweredContainerNewFragment fragment = new OnlineAnsweredContainerNewFragment();
        fragment.type = type ;
        // Kept in the arguments too, so a page the system restores reads the same values.
        Bundle arguments = new Bundle();
        arguments.putInt("type", type);
        fragment.setArguments(arguments);
        return fragment;
    }
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private GeneralFragmentPagerAdapter generalFragmentPagerAdapter;
    /**
     * Filled once in initView. refresh(index) casts the entries to QuestionAnsweredNewFragment, so
     * only that type may be added.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private int type ;
    private int page ;

    @Override
    protected void init() {
        type = getArguments().getInt("type");
    }


    @Override
    protected void initView() {
        // With two pages, a limit of 2 keeps both pages alive, so neither view is torn down while
        // the other is shown.
        viewPager.setOffscreenPageLimit(2);

        // List order is tab order: index 0 is "中标" with status 1, and index 1 is "未中标" with status
        // 0. refresh(index) depends on this order.
        // The view can be built again on the same instance; its pages are made once.
        if (fragments.isEmpty()) {
            fragments.add(QuestionAnsweredNewFragment.getInstance(type ,1));
            fragments.add(QuestionAnsweredNewFragment.getInstance(type ,0));
        }
        generalFragmentPagerAdapter = new GeneralFragmentPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(generalFragmentPagerAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        IndicatorCommonAdapter indicatorCommonAdapter = new IndicatorCommonAdapter(IndicatorCommonAdapter.IndicatorType.Wrap, Arrays.asList("中标", "未中标"));
        indicatorCommonAdapter.setIndicatorOffset(10)
                .setDefaultColor(0xFF333333)
                .setSelectedColor(0xFFFFFFFF)
                .setIndicatorColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary))
                .setTextSize(13)
                .setMinimumTextScale(1);
        // Clicking a different tab also fires onPageSelected through setCurrentItem, so that
        // page's refresh runs from both paths. Clicking the tab that is already shown refreshes
        // only through this listener.
        indicatorCommonAdapter.setOnTabClickListener(index -> {
            viewPager.setCurrentItem(index);
            refresh(index);
        });
        commonNavigator.setAdapter(indicatorCommonAdapter);
        indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicator, viewPager);
        // This listener is added after ViewPagerHelper.bind, so the indicator and this refresh
        // both see each page change, including swipes.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                refresh(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int setLayoutResource() {
        return R.layout.fragment_online_answer_container;
    }

    public void refresh(){
        // Reloads whichever page is showing. viewPager must be bound, so this needs the view to
        // exist.
        refresh(viewPager.getCurrentItem());
    }

    public void refresh(int index){
        // index must be 0 or 1. fragments is empty until the first initView, so an earlier call,
        // or any other index, throws IndexOutOfBoundsException.
        QuestionAnsweredNewFragment questionAnsweredNewFragment = (QuestionAnsweredNewFragment) fragments.get(index);
        questionAnsweredNewFragment.refresh();
    }
}
