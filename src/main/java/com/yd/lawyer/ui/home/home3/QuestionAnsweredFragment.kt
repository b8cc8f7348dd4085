/*
 * Lists answered online questions with pull-to-refresh and load-more through PageHelper, and opens
 * QuestionDetailsActivity when a row is tapped. newInstance puts the type into the arguments,
 * onCreate copies it into a field, and the row click later turns it into a detail mode. initView
 * builds one mutable list and passes the same instance to PageHelper and to the adapter. Refresh,
 * load-more and the lazy first load all call getData.
 */
package com.yd.lawyer.ui.home.home3

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.yd.lawyer.R
import com.yd.lawyer.ui.home.home1.QuestionDetailsActivity
import com.yd.lawyer.ui.home.home1.bean.QuestionItemBean
import com.yd.lawyer.ui.home.home3.components.Home3Contract
import com.yd.lawyer.ui.home.home3.components.QuestionAnsweredPresenter
import com.yd.lawyer.widgets.PageHelper

import org.wavestudio.core.adapter.FastAdapter
import org.wavestudio.core.adapter.ViewHolder
import org.wavestudio.core.base.mvp.BaseMvpFragment

class QuestionAnsweredFragment : BaseMvpFragment<Home3Contract.QuestionAnsweredView, QuestionAnsweredPresenter>(), Home3Contract.QuestionAnsweredView {


    /**
     * Created in initView and shared by PageHelper and the adapter, so it must not be used before
     * initView runs.
     */
    private lateinit var questionItems: MutableList<QuestionItemBean>

    private lateinit var pageHelper: PageHelper<QuestionItemBean>

    private lateinit var adapter: FastAdapter<QuestionItemBean>

    /**
     * Stays TYPE_BE_SELECTED unless the arguments carry "type"; the row click reads this value to
     * pick the detail screen.
     */
    private var type = TYPE_BE_SELECTED

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // If "type" is absent, getInt returns the current default, TYPE_BE_SELECTED.
            type = it.getInt("type", type)
        }
    }

    override fun createPresenter(): QuestionAnsweredPresenter {
        return QuestionAnsweredPresenter()
    }

    override fun initView() {

        // Six default beans produce six rows, and the bind step ignores their contents.
        questionItems = ArrayList()
        questionItems.add(QuestionItemBean())
        questionItems.add(QuestionItemBean())
        questionItems.add(QuestionItemBean())
        questionItems.add(QuestionItemBean())
        questionItems.add(QuestionItemBean())
        questionItems.add(QuestionItemBean())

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
            FastAdapter<QuestionItemBean>(context, questionItems, R.layout.item_online_answered_question) {
            override fun onBindHolderData(holder: ViewHolder, position: Int, data: QuestionItemBean) {
                // Every row gets the same fixed date and count text, whatever its bean holds.
                // textFromHTML renders the font tag, so only the number 22 is shown in the given
                // color.
                holder.text(R.id.tvDate, "提问时间: 2020.08.14")
                holder.textFromHTML(R.id.tvCount, "解答数: <font color='#18A1FF'>22</font>")
            }

            override fun onHolderCreated(holder: ViewHolder) {
                // The listener is set once per holder. It reads type when the tap happens, so it
                // uses the value from onCreate.
                holder.itemView.setOnClickListener {
                    holder.adapterPosition
                    // 21 and 22 map to TYPE_ORDER_DETAILS, 23 maps to TYPE_MY_ANSWER_DETAILS, and
                    // any other value also falls back to TYPE_ORDER_DETAILS. For example, a
                    // fragment created with 23 opens the my-answer details.
                    val typeId = when (type) {
                        QuestionAnsweredFragment.TYPE_BE_SELECTED, TYPE_NOT_BE_SELECTED -> {
                            QuestionDetailsActivity.TYPE_ORDER_DETAILS
                        }
                        QuestionAnsweredFragment.TYPE_MY_ANSWERED -> {
                            QuestionDetailsActivity.TYPE_MY_ANSWER_DETAILS
                        }
                        else -> QuestionDetailsActivity.TYPE_ORDER_DETAILS
                    }

                    // The !! throws NullPointerException if the fragment has no context when the
                    // tap is handled.
                    QuestionDetailsActivity.start(this@QuestionAnsweredFragment.context!!, typeId)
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
     * The inflated layout must contain refreshLayout and recyclerView for initView's lookups to
     * succeed.
     */
    override fun setLayoutResource(): Int {
        return R.layout.fragment_question_answered
    }

    companion object {
        const val TYPE_BE_SELECTED = 21
        const val TYPE_NOT_BE_SELECTED = 22
        const val TYPE_MY_ANSWERED = 23

        @JvmStatic
        fun newInstance(type: Int) = QuestionAnsweredFragment().apply {
            arguments = Bundle().apply {
                putInt("type",type)
            }
        }
    }
}
