/*
 * Shows the wallet balance totals and a paged list of money records, each loaded by its own
 * request. Pull-to-refresh resets page to 1 and load-more raises it; setData then uses page to
 * decide whether to replace or append. Failed later pages roll page back so the same page is asked
 * again. A logout-success event reloads both parts from page 1, and withdraw hands the last loaded
 * balance to WishDrawActivity.
 */
package com.yd.lawyer.ui.user

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.common.baselibrary.base.BaseActivity
import com.common.baselibrary.request.RequestBean
import com.common.baselibrary.rxjava2.BaseObserver
import com.common.baselibrary.rxjava2.ResponseCallBack
import com.common.baselibrary.rxjava2.utils.JSONReqParams
import com.google.gson.Gson
import com.yd.lawyer.R
import com.yd.lawyer.adepter.CustomerAdepter
import com.yd.lawyer.bean.CustomerBean
import com.yd.lawyer.bean.UserMonyInfoBean
import com.yd.lawyer.tools.EventConfig
import com.yd.lawyer.tools.RvManagerHelper
import com.yd.lawyer.tools.widgets.RetrofitHelper
import com.yd.lawyer.widgets.immersionbar.ImmersionBar

import kotlinx.android.synthetic.main.activity_wallet.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WalletActivity : BaseActivity(), View.OnClickListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, WalletActivity::class.java))
        }
    }

    /**
     * One-based page number. It is raised before a load-more request and lowered again if that
     * request fails, so it always names the page being requested.
     */
    private var page = 1

    private var customerAdepter: CustomerAdepter? = null
    /**
     * Stays null until the balance request succeeds, so an early withdraw tap passes null.
     */
    private var money: String? = null

    override fun beforeSetView() {
        EventBus.getDefault().register(this)

        ImmersionBar.with(this)
                .statusBarDarkFont(true).init()


        initView()
        // The two requests are independent and may complete in either order.
        getBalanceInfo()
        getList()
    }

    private fun initView() {
        withdraw_tv.setOnClickListener(this)

        rv_list!!.layoutManager = LinearLayoutManager(this)
                .apply {
                    orientation = LinearLayoutManager.VERTICAL
                }
        customerAdepter = CustomerAdepter()
        customerAdepter!!.bindToRecyclerView(rv_list)
        customerAdepter!!.setOnLoadMoreListener(this, rv_list)
        rv_list!!.adapter = customerAdepter
        // Starting with an empty list lets the empty view show until the first page arrives.
        customerAdepter!!.setNewData(ArrayList())
        customerAdepter!!.emptyView =
                RvManagerHelper.getInstance().getEmptyView(this, "暂无消费数据")
        smartRefresh.setOnRefreshListener {
            // Resetting to 1 makes setData replace the list instead of appending to it.
            page = 1
            getList()
        }
    }

    override fun getContentViewLayoutID(): Int =
            R.layout.activity_wallet


    override fun onClick(v: View?) {
        // Withdraw passes the current balance string and closes the wallet.
        if (v == withdraw_tv) {
            WishDrawActivity.start(this, money)
            finish()
        } else if (v == money_tv) {
            start(this)
        }
    }

    private fun getBalanceInfo() {
        RetrofitHelper.getInstance().getUserMoney()
                .subscribe(BaseObserver(this, true, object : ResponseCallBack<String> {
                    override fun onFault(errorMsg: String) {

                    }

                    override fun onSuccess(t: String) {
                        // The response is parsed twice: first as the generic envelope to check
                        // code, then as the typed bean. Only code 200 counts as success; otherwise
                        // msg is toasted and the views keep their previous text.
                        val requestBean = Gson().fromJson(t, RequestBean::class.java)
                        if (requestBean.code != 200) {
                            toast(requestBean.msg)
                            return
                        }
                        val userMonyInfoBean = Gson().fromJson(t, UserMonyInfoBean::class.java)

                        this@WalletActivity.money = userMonyInfoBean.data.money
                        money_tv.text = userMonyInfoBean.data.money
                        total_income_tv.text = userMonyInfoBean.data.income_money
                        total_spending_tv.text = userMonyInfoBean.data.pay_money
                    }
                }))
    }

    private fun getList() {
        // The body carries only the page number, so each call fetches exactly one page.
        val requestBody = JSONReqParams.construct().put("page", page).buildRequestBody()
        RetrofitHelper.getInstance().getUserMoneyList(requestBody)
                .subscribe(BaseObserver(this, false, object : ResponseCallBack<String> {

                    override fun onFault(errorMsg: String?) {
                        // Both outcomes stop the pull-to-refresh spinner, whichever path started
                        // the request; a failed later page is asked again.
                        dimiss()
                        if (page > 1) { page--; customerAdepter!!.loadMoreFail() }
                    }

                    override fun onSuccess(o: String) {
                        dimiss()
                        val requestBean = Gson().fromJson(o, RequestBean::class.java)
                        if (requestBean.code != 200) {
                            toast(requestBean.msg)
                            // A non-200 reply is handled like a network fault: page is rolled back
                            // and load-more is marked failed.
                            if (page > 1) { page--; customerAdepter!!.loadMoreFail() }
                            return
                        }
                        val customerBean = Gson().fromJson(o, CustomerBean::class.java)
                        this@WalletActivity.setData(customerBean.data)
                    }
                }))
    }

    fun dimiss() {
        // The check keeps load-more completions from touching the refresh header.
        if (smartRefresh.isRefreshing) {
            smartRefresh?.finishRefresh()
        }
    }


    fun setData(records: List<CustomerBean.DataBean>) {
        records.apply {
            // Ten rows are treated as a full page. A first page of 7 rows ends paging at once;
            // exactly 10 leaves load-more on, and if the next page then returns 0 rows, paging
            // ends at loadMoreEnd below.
            if (page == 1) {
                if (this.size > 0) {
                    customerAdepter!!.setNewData(this)
                    if (this.size < 10) {
                        customerAdepter!!.loadMoreEnd()
                    }
                } else {
                    // An empty first page clears the old rows and reinstalls the empty view.
                    customerAdepter!!.setNewData(ArrayList())
                    customerAdepter!!.emptyView =
                            RvManagerHelper.getInstance().getEmptyView(this@WalletActivity, "暂无消费数据")
                }
            } else {
                if (this.size <= 0) {
                    // Page keeps its raised value here, since that page did load, only with no
                    // rows.
                    customerAdepter!!.loadMoreEnd()
                } else {
                    customerAdepter!!.addData(this)
                    customerAdepter!!.loadMoreComplete()
                }
            }

        }
    }

    override fun onLoadMoreRequested() {
        page++
        getList()
    }

    override fun onDestroy() {
        super.onDestroy()

        EventBus.getDefault().unregister(this)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventConfig?) {
        when (event) {
            // After logout succeeds, both parts reload from page 1. The old rows stay visible
            // until the new first page replaces them.
            EventConfig.LOGINOUTSUCCESS -> {
                page = 1
                getBalanceInfo()
                getList()
            }

        }
    }

}
