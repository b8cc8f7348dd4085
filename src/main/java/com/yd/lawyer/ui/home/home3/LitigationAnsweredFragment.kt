/*
 * Shows a list of answered-litigation items in a RecyclerView inside a pull-to-refresh layout.
 * initView fills questionItems with six default QuestionItemBean objects and hands that list both
 * to PageHelper, which handles refresh and load-more, and to a FastAdapter that binds the rows.
 * Refresh, load-more and the lazy first load all go through getData. Each row's upload button
 * opens an UploadContractDialog, and the presenter comes from createPresenter through the MVP base
 * class.
 */
package com.yd.lawyer.ui.home.home3

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.yd.lawyer.R
import com.yd.lawyer.ui.home.home1.bean.QuestionItemBean
import com.yd.lawyer.ui.home.home3.components.Home3Contract
import com.yd.lawyer.ui.home.home3.components.LitigationAnsweredPresenter
import com.yd.lawyer.widgets.PageHelper
import com.yd.lawyer.widgets.dialog.UploadContractDialog
import java.io.File
import kotlinx.android.synthetic.main.fragment_litigation_answered.*
import org.wavestudio.core.adapter.FastAdapter
import org.wavestudio.core.adapter.ViewHolder
import org.wavestudio.core.base.mvp.BaseMvpFragment

/**
 * A simple [Fragment] subclass.
 * Use the [LitigationAnsweredFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class LitigationAnsweredFragment : BaseMvpFragment<Home3Contract.LitigationAnsweredView, LitigationAnsweredPresenter>(),
    Home3Contract.LitigationAnsweredView {

    override fun setLayoutResource(): Int = R.layout.fragment_litigation_answered

    /**
     * All three lateinit fields are assigned only in initView, so touching them before it runs
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var questionItems: MutableList<QuestionItemBean>

    private lateinit var adapter: FastAdapter<QuestionItemBean>
    private lateinit var pageHelper: PageHelper<QuestionItemBean>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {

        }
    }

    override fun initView() {
        questionItems = mutableListOf()
        questionItems.add(QuestionItemBean())
        questionItems.add(QuestionItemBean())
        questionItems.add(QuestionItemBean())
        questionItems.add(QuestionItemBean())
        questionItems.add(QuestionItemBean())
        questionItems.add(QuestionItemBean())

        // PageHelper is injected with this fragment and then wired to refreshLayout; refresh and
        // load-more both call getData, so the two cases are not told apart at this level.
        pageHelper = PageHelper.inject(this)
        pageHelper.setupRefreshLayout(refreshLayout)
            .setOnRefreshListener(object : PageHelper.OnRefreshListener {
                override fun onRefresh(it: RefreshLayout) {
                    getData()
                }

            })
            .setOnLoadMoreListener(object : PageHelper.OnLoadMoreListener {
                override fun onLoadMore(it: RefreshLayout) {
                    getData()
                }

            })
            .setDataList(questionItems)

        recyclerView.layoutManager = LinearLayoutManager(context)
        // Rows use the item_answered_litigation layout and are built from the same questionItems
        // reference that was given to PageHelper.
        adapter =
            object : FastAdapter<QuestionItemBean>(context, questionItems, R.layout.item_answered_litigation) {
                override fun onBindHolderData(holder: ViewHolder, position: Int, data: QuestionItemBean) {
                    // Only the first row counts as not completed: position 0 shows tvUpcoming and
                    // hides tvCompleted, while position 3, for example, does the opposite. Both
                    // visibilities are set on every bind because holders are reused.
                    val isCompleted = 0 != position
                    holder.setVisibility(R.id.tvUpcoming, if (isCompleted) View.GONE else View.VISIBLE)
                    holder.setVisibility(R.id.tvCompleted, if (isCompleted) View.VISIBLE else View.GONE)
                }

                // Listeners are attached once per holder rather than on every bind, so the row
                // index is read from adapterPosition at click time to match whichever item the
                // holder shows then.
                override fun onHolderCreated(holder: ViewHolder) {
                    holder.itemView.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            val position = holder.adapterPosition
                        }

                    })
                    holder.itemView.findViewById<TextView>(R.id.tvUploadContract)
                        .setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                val position = holder.adapterPosition
                                // The builder takes the adapter's context; its callback receives
                                // the dialog and the chosen files and dismisses the dialog.
                                UploadContractDialog.Builder(context)
                                    .setCallback(object : UploadContractDialog.Builder.Callback {
                                        override fun callback(dialog: Dialog, files: MutableList<File>) {
                                            dialog.dismiss()
                                        }

                                    })
                                    .show()
                            }
                        })
                }
            }
        recyclerView.adapter = adapter
    }

    /**
     * Called by the base class for the deferred first load, which shares the same getData path as
     * refresh and load-more.
     */
    override fun lazyLoadData() {
        getData()
    }

    override fun createPresenter(): LitigationAnsweredPresenter {
        return LitigationAnsweredPresenter()
    }

    private fun getData() {
    }

    override fun initData() {
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment.
         *
         * @return A new instance of fragment LitigationAnsweredFragment.
         */
        @JvmStatic
        fun newInstance(): LitigationAnsweredFragment {
            // An empty Bundle is attached so that arguments is non-null.
            val fragment = LitigationAnsweredFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
