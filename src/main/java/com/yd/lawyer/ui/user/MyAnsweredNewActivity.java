/*
 * Shows two pages in a ViewPager with a tab strip above it: a question-answer fragment and a
 * phone-answer fragment. initView builds the pager adapter from the two fragments, then a linear
 * indicator adapter with two titles in the same order, so tab i matches page i. Tab clicks move
 * the pager, and ViewPagerHelper.bind makes the indicator follow swipes. The screen takes no
 * parameters, and init and initData do nothing.
 */
package com.yd.lawyer.ui.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.yd.lawyer.R;
import com.yd.lawyer.ui.home.home3.PhoneAnswerNewFragment;
import com.yd.lawyer.ui.home.home3.QuestionAnsweredNewFragment;
import com.yd.lawyer.widgets.magicindicator.IndicatorCommonAdapter;
import com.yd.lawyer.widgets.magicindicator.MagicIndicator;
import com.yd.lawyer.widgets.magicindicator.ViewPagerHelper;
import com.yd.lawyer.widgets.magicindicator.buildins.commonnavigator.CommonNavigator;

import java.util.Arrays;

import org.wavestudio.core.adapter.GeneralFragmentPagerAdapter;
import org.wavestudio.core.base.BaseActivity;
import org.wavestudio.core.base.BaseFragment;

public class MyAnsweredNewActivity extends BaseActivity {

    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;


    private GeneralFragmentPagerAdapter generalFragmentPagerAdapter;

    public static void start(Context context) {
        Intent starter = new Intent(context, MyAnsweredNewActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void init() {
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_my_answered;
    }

    @Override
    protected void initView() {
        // With only two pages, a limit of 2 keeps whichever page is not shown alive instead of
        // recreating it on each switch.
        viewPager.setOffscreenPageLimit(2);
        // Page order here must stay in step with the title list below, since tab and page share
        // one index.
        generalFragmentPagerAdapter = new GeneralFragmentPagerAdapter(getSupportFragmentManager(), Arrays.<BaseFragment>asList(QuestionAnsweredNewFragment.getInstance(1, 1), PhoneAnswerNewFragment.getInstance(1, 0)));
        viewPager.setAdapter(generalFragmentPagerAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        IndicatorCommonAdapter commonAdapter = new IndicatorCommonAdapter(IndicatorCommonAdapter.IndicatorType.Linear, Arrays.asList("在线解答", "电话解答"));
        // Selected titles are drawn near-black and others gray, and the indicator line uses the
        // app's primary color.
        commonAdapter.setIndicatorOffset(10)
                .setDefaultColor(Color.GRAY)
                .setSelectedColor(0xFF222222)
                .setIndicatorColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .setTextSize(16)
                .setMinimumTextScale(1f);
        // The clicked tab index is used directly as the pager item, which relies on the matching
        // order above.
        commonAdapter.setOnTabClickListener(i -> viewPager.setCurrentItem(i));
        commonNavigator.setAdapter(commonAdapter);
        indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicator, viewPager);
    }

    @Override
    protected void initData() {

    }


}
