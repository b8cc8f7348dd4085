/*
 * Shows two pages of the user's answered items, online answers and phone answers, in a ViewPager
 * under a tab indicator. Both fragments are created in their TYPE_MY_ANSWERED mode. Tab titles
 * match pages only by list position. Tab clicks move the pager, and ViewPagerHelper.bind ties the
 * indicator to the pager's page changes.
 */
package com.yd.lawyer.ui.user

import android.content.Context
import android.content.Intent
import android.graphics.Color

import androidx.core.content.ContextCompat

import com.yd.lawyer.R
import com.yd.lawyer.ui.home.home3.PhoneAnsweredFragment
import com.yd.lawyer.ui.home.home3.QuestionAnsweredFragment
import com.yd.lawyer.widgets.magicindicator.IndicatorCommonAdapter
import com.yd.lawyer.widgets.magicindicator.ViewPagerHelper
import com.yd.lawyer.widgets.magicindicator.buildins.commonnavigator.CommonNavigator

import kotlinx.android.synthetic.main.activity_my_answered.*

import org.wavestudio.core.adapter.GeneralFragmentPagerAdapter
import org.wavestudio.core.base.BaseActivity
import org.wavestudio.core.base.mvp.BaseMvpFragment

class MyAnsweredActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, MyAnsweredActivity::class.java))
        }
    }

    override fun setContentLayoutRes(): Int {
        return R.layout.activity_my_answered
    }

    override fun init() {
    }


    override fun initData() {
    }

    override fun initView() {
        // Title i labels fragment i, so reordering one list needs the same change in the other.
        val titles = listOf("在线解答", "电话解答")
        val fragmentList = listOf<BaseMvpFragment<*, *>>(
                QuestionAnsweredFragment.newInstance(QuestionAnsweredFragment.TYPE_MY_ANSWERED),
                PhoneAnsweredFragment.newInstance(PhoneAnsweredFragment.TYPE_MY_ANSWERED))

        viewPager.adapter = GeneralFragmentPagerAdapter(supportFragmentManager, fragmentList)
        // A limit of 2 covers both pages, so neither fragment is torn down when switching tabs.
        viewPager.offscreenPageLimit = 2

        //指示器
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adjustMode = true
        val indicatorCommonAdapter = IndicatorCommonAdapter(IndicatorCommonAdapter.IndicatorType.Linear,titles)
        indicatorCommonAdapter.setIndicatorOffset(10)
        indicatorCommonAdapter.setDefaultColor(Color.GRAY)
                .setSelectedColor(0xFF222222.toInt())
                .setIndicatorColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .setTextSize(16)
                .setMinimumTextScale(1.0f)

        commonNavigator.adapter = indicatorCommonAdapter
        indicator.navigator = commonNavigator
        indicatorCommonAdapter.setOnTabClickListener {
            viewPager.currentItem = it
        }
        //绑定
        ViewPagerHelper.bind(indicator, viewPager)
    }
}
