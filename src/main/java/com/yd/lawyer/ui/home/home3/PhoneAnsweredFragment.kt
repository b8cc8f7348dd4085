/*
 * Shows a scrolling list of answered phone consultations, with pull-to-refresh and load-more
 * handled by PageHelper. The type passed to newInstance travels as the "type" argument and is read
 * in onCreate, before initView builds any views. initView creates one mutable list and hands that
 * same instance to both PageHelper and the adapter, so both work on the same rows. Refresh,
 * load-more and the lazy first load all go through getData.
 */
package com.yd.lawyer.ui.home.home3

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.yd.lawyer.R
import com.yd.lawyer.ui.home.home1.bean.QuestionItemBean
import com.yd.lawyer.ui.home.home3.components.Home3Contract
import com.yd.lawyer.ui.home.home3.components.PhoneAnsweredPresenter
import com.yd.lawyer.widgets.PageHelper
import com.yd.lawyer.widgets.dialog.PhoneResolvedDialog

import org.wavestudio.core.adapter.FastAdapter
import org.wavestudio.core.adapter.ViewHolder
import org.wavestudio.core.base.mvp.BaseMvpFragment

class PhoneAnsweredFragment : BaseMvpFragment<Home3Contract.PhoneAnsweredView, PhoneAnsweredPresenter>(), Home3Contract.PhoneAnsweredView {


    /**
     * Built in initView and shared by PageHelper and the adapter; reading it before initView runs
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var questionItems: MutableList<QuestionItemBean>

    private lateinit var pageHelper: PageHelper<QuestionItemBean>

    private lateinit var adapter: FastAdapter<QuestionItemBean>

    /**
     * Stays TYPE_ORDER unless the arguments carry a "type" value, which onCreate copies in.
     */
    private var type = TYPE_ORDER

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getInt falls back to the current value, so a bundle without "type" keeps TYPE_ORDER.
            type = it.getInt("type",type)
        }
    }

    override fun createPresenter(): PhoneAnsweredPresenter {
        return PhoneAnsweredPresenter()
    }

    override fun initView() {
        // Six default beans give six rows; binding looks only at each row's position, never at the
        // bean's contents.
        questionItems = ArrayList()
        questionItems.add(QuestionItemBean())
        questionItems.add(QuestionItemBean())
        questionItems.add(QuestionItemBean())
        questionItems.add(QuestionItemBean())
        questionItems.add(QuestionItemBean())
        questionItems.add(QuestionItemBean())

        // PageHelper is set up here rather than in onCreate because it needs the refresh layout
        // from the inflated view.
        pageHelper = PageHelper.inject(this)
        pageHelper
            .setupRefreshLayout(requireView().findViewById(R.id.refreshLayout))
            .setOnRefreshListener(object : PageHelper.OnRefreshListener{
                override fun onRefresh(it: RefreshLayout) {
                    getData()
                }
            }).setOnLoadMoreListener(object : PageHelper.OnLoadMoreListener{
                override fun onLoadMore(it: RefreshLayout) {
                    getData()
                }
            })
            .setDataList(questionItems)

        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        adapter = object :
            FastAdapter<QuestionItemBean>(context, questionItems, R.layout.item_answered_phone) {
            override fun onBindHolderData(holder: ViewHolder, position: Int, data: QuestionItemBean) {
                // Only position 0 counts as waiting: row 0 shows tvMessage and hides tvCompleted,
                // while rows 1 to 5 do the reverse.
                val isPhoneWait: Boolean = position == 0 // 预约待接听


                // 预约待接听
                holder.setVisibility(R.id.tvMessage, if (isPhoneWait) View.VISIBLE else View.GONE)
                // 已完成
                holder.setVisibility(R.id.tvCompleted, if (isPhoneWait) View.GONE else View.VISIBLE)
            }

            override fun onHolderCreated(holder: ViewHolder) {

                // Click listeners are attached once per created holder, not on every bind, so a
                // recycled row keeps the same listener.
                holder.itemView.setOnClickListener {
                    holder.adapterPosition
                }

                // The confirm-resolved button opens a PhoneResolvedDialog whose callback only
                // dismisses it.
                holder.itemView.findViewById<TextView>(R.id.tvConfirmResolved).setOnClickListener {
                    holder.adapterPosition
                    PhoneResolvedDialog.Builder(this@PhoneAnsweredFragment.context)
                        .setCallback { dialog, _, _ ->
                            dialog.dismiss()
                        }
                        .show()
                }
            }
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    override fun lazyLoadData() {
        getData()
    }

    private fun getData() {

    }

    override fun initData() {

    }

    /**
     * The base fragment inflates this layout, which must contain refreshLayout and recyclerView
     * for initView's lookups.
     */
    override fun setLayoutResource(): Int {
        return R.layout.fragment_phone_answered
    }

    companion object {
        const val TYPE_ORDER = 41
        const val TYPE_MY_ANSWERED = 42

        @JvmStatic
        fun newInstance(type: Int) = PhoneAnsweredFragment().apply {
            arguments = Bundle().apply {
                putInt("type",type)
            }
        }
    }

}
