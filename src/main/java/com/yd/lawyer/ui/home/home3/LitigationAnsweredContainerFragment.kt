/*
 * Hosts two answered-litigation pages in a ViewPager with a tab indicator above it. onCreate reads
 * an optional type string from the arguments. initView then builds the pager adapter, followed by
 * a CommonNavigator whose IndicatorCommonAdapter supplies two tab labels in the same order as the
 * pages. Tab taps set the pager's current item, and ViewPagerHelper.bind is given both the
 * indicator and the pager.
 */
package com.yd.lawyer.ui.home.home3

import android.os.Bundle
import androidx.core.content.ContextCompat
import com.yd.lawyer.R
import com.yd.lawyer.widgets.magicindicator.IndicatorCommonAdapter
import com.yd.lawyer.widgets.magicindicator.ViewPagerHelper
import com.yd.lawyer.widgets.magicindicator.buildins.commonnavigator.CommonNavigator
import kotlinx.android.synthetic.main.fragment_litigation_answered_container.*
import org.wavestudio.core.adapter.GeneralFragmentPagerAdapter
import org.wavestudio.core.base.BaseFragment

/**
 * A simple [Fragment] subclass.
 * Use the [LitigationAnsweredContainerFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class LitigationAnsweredContainerFragment : BaseFragment() {

    /**
     * Stays empty unless the arguments hold a nested bundle carrying a string under the key it is
     * read with.
     */
    var type: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // The nested bundle and its string use the same key; with the empty bundle from
            // newInstance, getBundle returns null and type falls back to an empty string.
            val bundle = requireArguments().getBundle("haha")
            type = bundle?.getString("haha", "") ?: ""
        }
    }

    override fun setLayoutResource(): Int = R.layout.fragment_litigation_answered_container

    override fun initView() {
        // With only two pages, a limit of 2 keeps both page fragments alive while switching
        // between them.
        viewPager.offscreenPageLimit = 2
        viewPager.adapter = GeneralFragmentPagerAdapter(
            childFragmentManager,
            listOf(LitigationAnsweredFragment.newInstance(), LitigationAnsweredFragment.newInstance())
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
        // The colors are ARGB literals that exceed Int range and so are Long values, which is why
        // toInt is needed; context!! throws if the fragment has no context.
        adapter.setIndicatorOffset(10)
            .setDefaultColor(0xFF333333.toInt())
            .setSelectedColor(0xFFFFFFFF.toInt())
            .setIndicatorColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
            .setTextSize(13)
            .setMinimumTextScale(1.0f)
        navigator.adapter = adapter

        indicator.navigator = navigator
        adapter.setOnTabClickListener(object : IndicatorCommonAdapter.OnTabClickListener {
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
         * @return A new instance of fragment LitigationAnsweredContainerFragment.
         */
        @JvmStatic
        fun newInstance(): LitigationAnsweredContainerFragment {
            val fragment = LitigationAnsweredContainerFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
