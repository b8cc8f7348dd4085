/*
 * Shows a paged feedback list with pull-to-refresh, and opens AdvertiseChildDetailActivity for a
 * tapped item. The page counter is the shared state: refresh resets it to 1, load-more increments
 * it, and getFeedBackList sends it as "page". Gson parses each response twice, first as
 * RequestBean to check for code 200 and then as FeedBackListBean. setData then replaces the items
 * or appends to them, depending on page. A failed later page steps the counter back so it can be
 * fetched again.
 */
package com.yd.lawyer.ui.user

import android.content.Context
import android.content.Intent

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.common.baselibrary.base.BaseActivity
import com.common.baselibrary.request.RequestBean
import com.common.baselibrary.rxjava2.BaseObserver
import com.common.baselibrary.rxjava2.ResponseCallBack
import com.common.baselibrary.rxjava2.utils.JSONReqParams
import com.google.gson.Gson
import com.yd.lawyer.R
import com.yd.lawyer.adepter.FeedBackListAdepter
import com.yd.lawyer.bean.FeedBackListBean
import com.yd.lawyer.tools.widgets.RetrofitHelper
import com.yd.lawyer.widgets.immersionbar.ImmersionBar

import kotlinx.android.synthetic.main.activity_adevertise_detail.*

/*
消息列表
 */
class AdevertiseDetailActivity : BaseActivity(),  BaseQuickAdapter.RequestLoadMoreListener {
    // 1-based page number, changed only by refresh, load-more and the failure rollback.
    private var page = 1
    private var feedBackAdepter: FeedBackListAdepter? = null

    override fun beforeSetView() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init()
        initView()
        getFeedBackList()
    }

    private fun initView() {
        initRv()
    }

    fun initRv() {
        feedBackAdepter = FeedBackListAdepter()
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.VERTICAL
        rv_list.layoutManager = manager
        rv_list.adapter = feedBackAdepter
        // bindToRecyclerView lets the adapter drive load-more on rv_list, and
        // setOnLoadMoreListener sends end-of-list scrolls to onLoadMoreRequested.
        feedBackAdepter!!.bindToRecyclerView(rv_list)
        feedBackAdepter!!.setOnLoadMoreListener(this,rv_list)

        //下拉刷新开启
        smartRefresh.setOnRefreshListener { refreshlayout ->
            page = 1
            getFeedBackList()
        }

        feedBackAdepter!!.setOnItemClickListener { adapter, view, position ->
            var bean=feedBackAdepter!!.data[position]
            // The item id is passed as a String extra under "messageId", built by string
            // concatenation.
            startActivity(Intent(this, AdvertiseChildDetailActivity::class.java).putExtra("messageId", ""+bean.id))
        }
    }

    private fun getFeedBackList() {
        val req = JSONReqParams.construct()
                .put("page",page)
                .buildRequestBody()
        RetrofitHelper.getInstance().appFeedBackList(req)
                .subscribe(BaseObserver(this, true,
                        object : ResponseCallBack<String> {
                            override fun onSuccess(t: String) {
                                dimiss()
                                val requestBean = Gson().fromJson<RequestBean>(t.toString(), RequestBean::class.java)
                                if (requestBean.code == 200) {
                                    val feedBackListBean = Gson().fromJson<FeedBackListBean>(t.toString(), FeedBackListBean::class.java)
                                    setData(feedBackListBean.data)
                                } else {
                                    toast(requestBean.msg)
                                    // Stepping back lets a retry request the same page, and the
                                    // load-more footer is marked failed; on page 1 only the toast
                                    // appears.
                                    if (page > 1) { page--; feedBackAdepter!!.loadMoreFail() }
                                }
                            }

                            override fun onFault(message: String) {
                                dimiss()
                                if (page > 1) { page--; feedBackAdepter!!.loadMoreFail() }
                            }
                        })
                )
    }

    fun setData(feedBacks: List<FeedBackListBean.DataBean>) {
        if (page == 1) {
            if (feedBacks.size > 0) {
                feedBackAdepter!!.setNewData(feedBacks)
                // A first page with fewer than 10 items counts as the whole list. For example, 7
                // items are shown and load-more ends at once.
                if (feedBacks.size < 10) {
                    feedBackAdepter!!.loadMoreEnd()
                }
            } else {
                // An empty first page clears any items left from an earlier load.
                feedBackAdepter!!.setNewData(ArrayList<FeedBackListBean.DataBean>())
            }
        } else {
            if (feedBacks.size > 0) {
                feedBackAdepter!!.addData(feedBacks)
                feedBackAdepter!!.loadMoreComplete()
            } else {
                // An empty later page ends load-more without decrementing. For example, if page 3
                // is empty, the footer ends and page stays 3.
                feedBackAdepter!!.loadMoreEnd()
            }
        }
    }

    // Both callbacks call this to stop the refresh spinner when a pull-to-refresh started the
    // load.
    fun dimiss() {
        if (smartRefresh.isRefreshing&&smartRefresh !=null) {
            smartRefresh.finishRefresh()
        }
    }

    override fun getContentViewLayoutID(): Int {
        return R.layout.activity_adevertise_detail
    }

    companion object {

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, AdevertiseDetailActivity::class.java))
        }

    }

    override fun onLoadMoreRequested() {
        // Incrementing before the request makes getFeedBackList send the next page, for example 2
        // after the first load.
        page++
        getFeedBackList()
    }
}
