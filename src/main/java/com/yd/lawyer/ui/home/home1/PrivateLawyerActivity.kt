/*
 * Shows two question lists, types 1 and 2 opened with FROM_PRIVATE_SERVICE, as pages of a
 * ViewPager under a two-tab indicator. Tabs and pager are linked both ways: a tab click sets the
 * pager's current item, and ViewPagerHelper.bind carries pager changes back to the indicator. The
 * title bar's right button opens SearchQuestionActivity with the type of the page currently shown.
 */
package com.yd.lawyer.ui.home.home1

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import com.yd.lawyer.R
import com.yd.lawyer.widgets.magicindicator.IndicatorCommonAdapter
import com.yd.lawyer.widgets.magicindicator.ViewPagerHelper
import com.yd.lawyer.widgets.magicindicator.buildins.commonnavigator.CommonNavigator
import kotlinx.android.synthetic.main.activity_private_lawyer.*
import org.wavestudio.core.adapter.GeneralFragmentPagerAdapter
import org.wavestudio.core.base.BaseActivity
import org.wavestudio.core.widgets.titlebar.DefaultButtonHandler
import org.wavestudio.core.widgets.titlebar.TitleBar

class PrivateLawyerActivity : BaseActivity() {
    override fun init() {
    }

    override fun initView() {
        findViewById<TitleBar>(R.id.titleBar).setButtonHandler(object : DefaultButtonHandler(this@PrivateLawyerActivity) {

            override fun onRightClick(view: View?) {

                // Maps the pager index to the fragment type built below: page 0 gives type 1, and
                // page 1 gives type 2.
                val type = if (viewPager.currentItem == 0) 1 else 2

                SearchQuestionActivity.start(this@PrivateLawyerActivity,type)
            }
        })

        val fragmentList = listOf(

                HomeQuestionFragment.newInstance(1, HomeQuestionFragment.FROM_PRIVATE_SERVICE),
                HomeQuestionFragment.newInstance(2, HomeQuestionFragment.FROM_PRIVATE_SERVICE)
        )

        // Each page's position in this list is also its tab index, so this order must match the
        // order of the tab titles.
        viewPager.adapter = GeneralFragmentPagerAdapter(this.supportFragmentManager, fragmentList)

        // With only two pages, a limit of 2 keeps both fragments attached, so switching tabs does
        // not rebuild either list.
        viewPager.offscreenPageLimit = 2

        val commonNavigator = CommonNavigator(this)

        commonNavigator.isAdjustMode = true

        // Tab titles are listed in the same order as fragmentList, because a clicked tab's
        // position is used directly as the pager index.
        val adapter = IndicatorCommonAdapter(
                IndicatorCommonAdapter.IndicatorType.Linear, listOf("在线解答", "电话解答")
        )

        // The styling calls in apply run on the object that setIndicatorOffset returns.
        adapter.setIndicatorOffset(10).apply {
            setDefaultColor(Color.GRAY)
            setSelectedColor(0xFF222222.toInt())
            setIndicatorColor(ContextCompat.getColor(this@PrivateLawyerActivity, R.color.colorPrimary))
            setTextSize(16)
            setMinimumTextScale(1.0f)
        }

        commonNavigator.adapter = adapter

        // The navigator gets its adapter before it is attached to the indicator.
        indicator.navigator = commonNavigator

        adapter.setOnTabClickListener(object : IndicatorCommonAdapter.OnTabClickListener {
            override fun onTabClick(pos: Int) {
                viewPager.currentItem = pos
            }
        })

        ViewPagerHelper.bind(indicator, viewPager)
    }

    override fun initData() {
    }

    override fun setContentLayoutRes(): Int = R.layout.activity_private_lawyer

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // The intent carries no extras, and the page types are fixed in initView.
            context.startActivity(Intent(context, PrivateLawyerActivity::class.java))
        }
    }
}
