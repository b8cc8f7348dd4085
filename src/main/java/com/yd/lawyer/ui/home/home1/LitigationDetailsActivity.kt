/*
 * Shows a litigation detail screen: a three-column grid of images and a content area that stays
 * hidden behind a blurred placeholder until the isPayed flag is set. initView builds the grid and
 * calls updateDisplay once to show the unpaid state. It also wires the quoted-price button: the
 * first tap sets the flag, re-runs updateDisplay and opens LitigationPaymentActivity, and later
 * taps open a QuotedPriceDialog. The flag lives only in this instance, so each new instance starts
 * in the blurred state.
 */
package com.yd.lawyer.ui.home.home1

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.yd.lawyer.R
import com.yd.lawyer.tools.components.adapters.ImageWrapperAdapter
import com.yd.lawyer.tools.recylcerview.GridSpacingItemDecoration
import com.yd.lawyer.ui.home.home1.components.Home1Contract
import com.yd.lawyer.ui.home.home1.components.LitigationDetailsPresenter
import com.yd.lawyer.widgets.dialog.QuotedPriceDialog

import kotlinx.android.synthetic.main.activity_litigation_details.*

import org.wavestudio.core.base.mvp.BaseMvpActivity
import org.wavestudio.core.tools.DimensionHelper
import org.wavestudio.core.tools.ToastHelper
import org.wavestudio.core.tools.interfaces.ContentConverter

class LitigationDetailsActivity : BaseMvpActivity<Home1Contract.LitigationDetailsView, LitigationDetailsPresenter>(), Home1Contract.LitigationDetailsView {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            // Launches the screen with no extras, so everything it shows comes from the fixed data
            // in initView.
            context.startActivity(Intent(context, LitigationDetailsActivity::class.java))
        }
    }

    /**
     * Decides which of the two content views is visible, and updateDisplay must be called after
     * each change for the screen to follow it.
     */
    private var isPayed = false
    val mTextPrice: String = ""
    override fun createPresenter() = LitigationDetailsPresenter()

    override fun initData() {
    }

    override fun setContentLayoutRes() = R.layout.activity_litigation_details

    override fun initView() {
        recyclerView.layoutManager = GridLayoutManager(this, 3)
        // The span count here must equal the GridLayoutManager's span of 3, and the 10 dp gap is
        // converted to pixels for the current screen density.
        recyclerView.addItemDecoration(GridSpacingItemDecoration(3, DimensionHelper.dip2px(10f), false))
        val adapter = ImageWrapperAdapter(this, arrayListOf(
                "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1600057180436&di=5270844fec67789fa7a1775e7132be68&imgtype=0&src=http%3A%2F%2Ft9.baidu.com%2Fit%2Fu%3D583874135%2C70653437%26fm%3D79%26app%3D86%26f%3DJPEG%3Fw%3D3607%26h%3D2408",
                "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1600057180436&di=5270844fec67789fa7a1775e7132be68&imgtype=0&src=http%3A%2F%2Ft9.baidu.com%2Fit%2Fu%3D583874135%2C70653437%26fm%3D79%26app%3D86%26f%3DJPEG%3Fw%3D3607%26h%3D2408",
                "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1600057180436&di=5270844fec67789fa7a1775e7132be68&imgtype=0&src=http%3A%2F%2Ft9.baidu.com%2Fit%2Fu%3D583874135%2C70653437%26fm%3D79%26app%3D86%26f%3DJPEG%3Fw%3D3607%26h%3D2408",
                "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1600057180436&di=5270844fec67789fa7a1775e7132be68&imgtype=0&src=http%3A%2F%2Ft9.baidu.com%2Fit%2Fu%3D583874135%2C70653437%26fm%3D79%26app%3D86%26f%3DJPEG%3Fw%3D3607%26h%3D2408"
        ), object : ContentConverter<String, String> {
            // Identity conversion: each list entry reaches the adapter unchanged as the image
            // source.
            override fun convert(o: String?): String? = o
        })
        adapter.setDisplayMode(true)
        recyclerView.adapter = adapter
        // Applies the starting unpaid state before any tap, so the blurred placeholder shows
        // first.
        updateDisplay()
        tvQuotedPrice.setOnClickListener {
            // Only the first tap takes this branch, and every later tap skips it and opens the
            // price dialog instead.
            if (!isPayed) {
                isPayed = true
                updateDisplay()
                LitigationPaymentActivity.start(this)
                return@setOnClickListener
            }
            QuotedPriceDialog.Builder(this, mTextPrice)
                    .setCallback(object : QuotedPriceDialog.Builder.Callback {
                        override fun callback(dialog: Dialog?, price: String?, message: String?) {
                            // Dismisses before toasting, and the toast joins the two values with a
                            // hyphen, so price 500 and message ok show as 500-ok.
                            dialog?.dismiss()
                            ToastHelper.show("$price-$message")
                        }
                    }, object : QuotedPriceDialog.Builder.GetContextCallBack {
                        override fun getTextContentCallBack(s: String?) {
                            mTextPrice
                        }
                    }).show()

        }
    }

    private fun updateDisplay() {
        // The two views are always opposite: paid shows the real content and removes the
        // placeholder, and unpaid does the reverse.
        llRealContent.visibility = if (isPayed) View.VISIBLE else View.GONE
        ivBlurredContent.visibility = if (isPayed) View.GONE else View.VISIBLE
    }
}
