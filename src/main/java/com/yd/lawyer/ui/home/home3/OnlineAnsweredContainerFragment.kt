/*
 * Hosts two QuestionAnsweredFragment pages, one built with TYPE_BE_SELECTED and one with
 * TYPE_NOT_BE_SELECTED, in a ViewPager under a tab indicator. Unlike the litigation container, it
 * extends LazyLoadFragment and reads no arguments. initView creates the pages, then the navigator
 * and its adapter, whose two labels line up by index with the pages. It connects both tab taps and
 * ViewPagerHelper to the same pager.
 */
package com.yd.lawyer.ui.home.home3

import android.os.Bundle
import androidx.core.content.ContextCompat
import com.yd.lawyer.R
import com.yd.lawyer.widgets.magicindicator.IndicatorCommonAdapter
import com.yd.lawyer.widgets.magicindicator.ViewPagerHelper
import com.yd.lawyer.widgets.magicindicator.buildins.commonnavigator.CommonNavigator
import kotlinx.android.synthetic.main.fragment_online_answer_container.*
import org.wavestudio.core.adapter.GeneralFragmentPagerAdapter
import org.wavestudio.core.base.LazyLoadFragment

/**
 * A simple [Fragment] subclass.
 * Use the [OnlineAnsweredContainerFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class OnlineAnsweredContainerFragment : LazyLoadFragment() {

    override fun setLayoutResource(): Int = R.layout.fragment_online_answer_container

    override fun initView() {
        viewPager.offscreenPageLimit = 2
        // Page order matters: index 0 is the TYPE_BE_SELECTED list and index 1 is the other,
        // matching the label order below and the position passed from tab clicks.
        viewPager.adapter = GeneralFragmentPagerAdapter(
            childFragmentManager,
            listOf(
                QuestionAnsweredFragment.newInstance(QuestionAnsweredFragment.TYPE_BE_SELECTED),
                QuestionAnsweredFragment.newInstance(QuestionAnsweredFragment.TYPE_NOT_BE_SELECTED)
            )
        )
        val navigator = CommonNavigator(context)
        val adapter =
            IndicatorCommonAdapter(
                IndicatorCommonAdapter.IndicatorType.Wrap,
                listOf(
                    "中标",
                    "未中标"
                )
            )
        // toInt turns the Long ARGB literals into Int colors; context!! throws if the fragment has
        // no context.
        adapter.setIndicatorOffset(10)
            .setDefaultColor(0xFF333333.toInt())
            .setSelectedColor(0xFFFFFFFF.toInt())
            .setIndicatorColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
            .setTextSize(13)
            .setMinimumTextScale(1.0f)
        navigator.adapter = adapter

        indicator.navigator = navigator
        adapter.setOnTabClickListener(object : IndicatorCommonAdapter.OnTabClickListener {
            // position is the tapped tab index and is used directly as the pager page index.
            override fun onTabClick(position: Int) {
                viewPager.currentItem = position
            }

        })
        ViewPagerHelper.bind(indicator, viewPager)
    }

    override fun init() {
    }

    override fun initData() {

    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment.
         *
         * @return A new instance of fragment OnlineAnsweredContainerFragment.
         */
        @JvmStatic
        fun newInstance(): OnlineAnsweredContainerFragment {
            val fragment = OnlineAnsweredContainerFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
