/*
 * Shows two LitigationAnsweredNewFragment pages for one order type in a ViewPager with a two-tab
 * indicator, and has a page reload its list when its tab is tapped or the pager lands on it. The
 * type comes through getInstance, is restored from the arguments in init and is given to both
 * pages, which differ only by status. One fragments list backs both the pager adapter and
 * refresh(position), so each tab index also picks an entry of that list. refresh() reloads the
 * current page and relies on initView having bound the pager.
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

public class OnlineAnsweredContainerNewFragment3 extends BaseFragment {
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * The adapter and refresh(position) share this list, so any change to its order changes which
     * page a tab reloads.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private GeneralFragmentPagerAdapter generalFragmentPagerAdapter;
    private int type;
    private int page;
    public static OnlineAnsweredContainerNewFragment3 getInstance(int type) {
        OnlineAnsweredContainerNewFragment3 onlineAnsweredContainerNewFragment = new OnlineAnsweredContainerNewFragment3();
        onlineAnsweredContainerNewFragment.type = type;
        // Kept in the arguments too, so a page the system restores reads the same values.
        Bundle arguments = new Bundle();
        arguments.putInt("type", type);
        onlineAnsweredContainerNewFragment.setArguments(arguments);
        return onlineAnsweredContainerNewFragment;
    }
    @Override
    protected void init() {
        // Only a fragment made by getInstance has arguments, so creating it any other way makes
        // this line throw.
        type = getArguments().getInt("type");
    }

    @Override
    protected void initData() {

    }
    @Override
    protected void initView() {
        // Two pages and a limit of 2 means neither page is dropped by the pager, so refresh can
        // reach either one.
        viewPager.setOffscreenPageLimit(2);
        // Index 0 uses status 1 and index 1 uses status 0, matching the label order.
        // refresh(position) depends on this order.
        // The view can be built again on the same instance; its pages are made once.
        if (fragments.isEmpty()) {
            fragments.add(LitigationAnsweredNewFragment.getInstance(type, 1));
            fragments.add(LitigationAnsweredNewFragment.getInstance(type, 0));
        }

        generalFragmentPagerAdapter = new GeneralFragmentPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(generalFragmentPagerAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Labels match the fragments by index: label 0 goes with the status 1 page, label 1 with
        // the status 0 page.
        List<String> stringList = Arrays.asList("中标", "未中标");
        IndicatorCommonAdapter commonAdapter = new IndicatorCommonAdapter(IndicatorCommonAdapter.IndicatorType.Wrap, stringList);
        commonAdapter.setIndicatorOffset(10)
                .setDefaultColor(0xFF333333)
                .setSelectedColor(0xFFFFFFFF)
                .setIndicatorColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary))
                .setTextSize(13)
                .setMinimumTextScale(1);
        commonAdapter.setOnTabClickListener((int position) -> {
            // The page is told to reload before the pager moves, and the explicit call also covers
            // a tap on the tab already shown, which fires no page change.
            refresh(position);
            viewPager.setCurrentItem(position);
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
                refresh(position);
                // The position is already current at this point, so this call does not fire
                // onPageSelected again.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected int setLayoutResource() {
        // Uses the same layout as the phone container, which supplies the indicator and viewPager
        // ids bound here.
        return R.layout.fragment_online_answer_container;
    }

    /**
     * 刷新当前界面状态的数据
     */
    public void refresh() {
        // Reads the current index from the pager, so initView must have bound the pager before
        // this is called.
        refresh(viewPager.getCurrentItem());
    }

    public void refresh(int position) {
        // The cast requires each entry to be a LitigationAnsweredNewFragment, and an index other
        // than 0 or 1 throws from the list.
        LitigationAnsweredNewFragment litigationAnsweredFragment = (LitigationAnsweredNewFragment) fragments.get(position);
        litigationAnsweredFragment.refresh();
    }
}
