/*
 * Shows a two-page pager of question lists with a tab strip above it and a search button in the
 * title bar. Both pages are HomeQuestionNewSearchFragment instances opened with
 * FROM_PRIVATE_SERVICE: page 0 is created with type 1 and page 1 with type 2. The tabs and the
 * pager are linked both ways: swiping moves the tab, and tapping a tab moves the pager. The search
 * button reads the current page and opens SearchQuestionActivity with the matching type.
 */
package com.yd.lawyer.ui.home.home1;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.yd.lawyer.R;
import com.yd.lawyer.ui.SearchQuestionActivity;
import com.yd.lawyer.ui.home.HomeQuestionNewSearchFragment;
import com.yd.lawyer.widgets.magicindicator.IndicatorCommonAdapter;
import com.yd.lawyer.widgets.magicindicator.MagicIndicator;
import com.yd.lawyer.widgets.magicindicator.ViewPagerHelper;
import com.yd.lawyer.widgets.magicindicator.buildins.commonnavigator.CommonNavigator;

import java.util.Arrays;

import org.wavestudio.core.adapter.GeneralFragmentPagerAdapter;
import org.wavestudio.core.base.BaseActivity;
import org.wavestudio.core.widgets.titlebar.DefaultButtonHandler;
import org.wavestudio.core.widgets.titlebar.TitleBar;

public class PrivateLawyerNewActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    private GeneralFragmentPagerAdapter generalFragmentPagerAdapter;

    @Override
    protected void init() {
        titleBar.setButtonHandler(new DefaultButtonHandler(this) {
            @Override
            public void onRightClick(View v) {
                // Maps page 0 to type 1 and every other page to type 2, which matches the types
                // the fragments get in initView. For example, on the second tab getCurrentItem()
                // is 1, so "2" is sent.
                int type=viewPager.getCurrentItem()==0?1:2;
                // The "skip" extra carries the fixed value "isprivate", and "type" is sent as a
                // string, not an int.
                startActivity(new Intent(PrivateLawyerNewActivity.this, SearchQuestionActivity.class)
                        .putExtra("skip","isprivate")
                        .putExtra("type",""+type));
            }
        });
    }

    @Override
    protected void initView() {
        // There are only two pages, so a limit of 2 keeps the other fragment alive while either
        // tab is shown.
        viewPager.setOffscreenPageLimit(2);
        // The order of this list sets the page index, so it must stay the same as the tab label
        // order given at the indicator adapter.
        generalFragmentPagerAdapter = new GeneralFragmentPagerAdapter(getSupportFragmentManager(),
                Arrays.asList(
                        HomeQuestionNewSearchFragment.getInstance(1, HomeQuestionNewSearchFragment.FROM_PRIVATE_SERVICE),
                        HomeQuestionNewSearchFragment.getInstance(2, HomeQuestionNewSearchFragment.FROM_PRIVATE_SERVICE)
                ));
        viewPager.setAdapter(generalFragmentPagerAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Label i names page i, so these two labels must follow the fragment order above.
        IndicatorCommonAdapter indicatorCommonAdapter = new IndicatorCommonAdapter(IndicatorCommonAdapter.IndicatorType.Linear,
                Arrays.asList("在线解答", "电话解答"));
        indicatorCommonAdapter.setIndicatorOffset(10)
                .setDefaultColor(Color.GRAY)
                .setSelectedColor(0xff222222)
                .setIndicatorColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .setTextSize(16)
                .setMinimumTextScale(1);
        commonNavigator.setAdapter(indicatorCommonAdapter);
        commonNavigator.setAdjustMode(true);
        indicator.setNavigator(commonNavigator);

        // This only makes the indicator follow pager scrolling. Tab taps reach the pager through
        // the click listener below.
        ViewPagerHelper.bind(indicator, viewPager);
        indicatorCommonAdapter.setOnTabClickListener(new IndicatorCommonAdapter.OnTabClickListener() {
            @Override
            public void onTabClick(int index) {
                viewPager.setCurrentItem(index);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_private_lawyer;
    }

    /**
     * No extras are needed, because both pages are built inside initView.
     */
    public static void start(Context context){
        context.startActivity(new Intent(context, PrivateLawyerNewActivity.class));
    }
}
