/*
 * Shows two fixed price plans in a two-column selectable grid and, when the pay button is tapped,
 * toasts the position of the selected plan. initView binds each PriceBean to a card and marks the
 * selected card by its background. It installs the adapter before the spacing decoration.
 */
package com.yd.lawyer.ui.home.home1

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.yd.lawyer.R
import com.yd.lawyer.tools.recylcerview.GridSpacingItemDecoration
import com.yd.lawyer.ui.home.home1.components.Home1Contract
import com.yd.lawyer.ui.home.home1.components.LitigationPaymentPresenter

import kotlinx.android.synthetic.main.activity_litigation_payment.*

import org.wavestudio.core.adapter.SelectionAdapter
import org.wavestudio.core.adapter.ViewHolder
import org.wavestudio.core.base.mvp.BaseMvpActivity
import org.wavestudio.core.tools.DimensionHelper
import org.wavestudio.core.tools.ToastHelper

class LitigationPaymentActivity : BaseMvpActivity<Home1Contract.LitigationPaymentView, LitigationPaymentPresenter>(), Home1Contract.LitigationPaymentView {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, LitigationPaymentActivity::class.java))
        }
    }

    override fun createPresenter(): LitigationPaymentPresenter = LitigationPaymentPresenter()

    override fun initData() {
    }

    override fun setContentLayoutRes() = R.layout.activity_litigation_payment

    override fun initView() {
        recyclerView.layoutManager = GridLayoutManager(this, 2)
        // Each PriceBean is built as original price, current price, then title, so the first plan
        // shows ￥12 with ￥10 struck through.
        val adapter = object : SelectionAdapter<PriceBean>(
                this,
                R.layout.item_ligation_payment,
                arrayListOf(PriceBean("10", "12", "单次"), PriceBean("178", "198", "连续包月")),
                100) {
            override fun onBindData(holder: ViewHolder?, position: Int, data: PriceBean?, isSelected: Boolean, canAnimate: Boolean) {
                holder!!.findViewById<TextView>(R.id.tvOriginalPrice).paint.apply {
                    // The OR keeps the paint's existing flags and adds strike-through, so binding
                    // the same view again leaves the flags unchanged.
                    flags = flags or Paint.STRIKE_THRU_TEXT_FLAG
                }
                holder.text(R.id.tvTitle, data!!.title)
                // The doubled small tag shrinks the currency sign twice relative to the number.
                holder.textFromHTML(R.id.tvPrice, "<small><small>￥</small></small>${data.nowPrice}")
                holder.text(R.id.tvOriginalPrice, "￥${data.originalPrice}")
                holder.itemView.setBackgroundResource(
                        if (isSelected) R.drawable.bg_litigation_payment_item_selected
                        else R.drawable.bg_litigation_payment_item_normal)
                // Position 0 hides the mark with INVISIBLE rather than GONE, so the mark keeps its
                // space and both cards lay out alike.
                holder.setVisibility(R.id.tvRecommendMark, if (position == 0) View.INVISIBLE else View.VISIBLE)
            }
        }
        adapter.setSingleSelection(1)
        recyclerView.adapter = adapter

        // The column count of 2 matches the layout manager's span, and the 26 dp gap is converted
        // to pixels.
        recyclerView.addItemDecoration(GridSpacingItemDecoration(2, DimensionHelper.dip2px(26f), false))

        tvPayment.setOnClickListener {
            // Reads the adapter's selection at tap time rather than tracking it in this activity.
            ToastHelper.show("${adapter.selectionPosition}")
        }
    }

    /**
     * Plain holder whose prices are strings already formatted for display, and nothing here parses
     * them as numbers.
     */
    class PriceBean(var originalPrice: String, var nowPrice: String, var title: String)
}
