/*
 * Searches questions by keyword and shows them in a paged list with pull-to-refresh and load-more.
 * The launch extras pick the request's type and is_private values. The IME search action and
 * refresh start again at page 1, and load-more raises the page. getSearchList posts the values and
 * hands a successful response to setData, which replaces or extends the adapter's data. Clearing
 * the text field empties the list but does not send a request.
 */
package com.yd.lawyer.ui

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.common.baselibrary.base.BaseActivity
import com.common.baselibrary.request.RequestBean
import com.common.baselibrary.rxjava2.BaseObserver
import com.common.baselibrary.rxjava2.ResponseCallBack
import com.common.baselibrary.rxjava2.utils.JSONReqParams
import com.google.gson.Gson
import com.yd.lawyer.BaseApplication
import com.yd.lawyer.R
import com.yd.lawyer.bean.LaywerIndexListBean
import com.yd.lawyer.bean.LaywerIndexListBean.DataBean
import com.yd.lawyer.tools.ImageUtil
import com.yd.lawyer.tools.RvManagerHelper
import com.yd.lawyer.tools.widgets.RetrofitHelper
import com.yd.lawyer.ui.home.home1.QuestionDetailsNewActivity
import com.yd.lawyer.widgets.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.activity_search_question2.*
import org.wavestudio.core.tools.ToastHelper

/**
 * 搜索专区
 */
class SearchQuestionActivity : BaseActivity(), BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * This is created in initView during beforeSetView and then used with !! everywhere, so no
     * search or text change may run before that point.
     */
    private var adapter: QuestionAdepter? = null
    /**
     * Page numbers start at 1 and are sent with each request. A failed later page steps the number
     * back so the next load-more asks for the same page again.
     */
    private var page: Int = 1
    private var skip: String = ""
    /**
     * Both type and is_private stay at -1 when skip is none of "index", "more" or "isprivate".
     */
    private var type = -1
    private var is_private = -1//0为大厅列表，1为我的私信

    override fun getContentViewLayoutID(): Int {
        return R.layout.activity_search_question2
    }

    override fun beforeSetView() {
        // The "skip" extra must be present, because a missing extra fails here when it is assigned
        // to a non-null String.
        skip = intent.getStringExtra("skip")
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init()
        initView()
        if("index".equals(skip)){
            type = 0
            is_private = 0
        }else if ("more".equals(skip)){
            // The "type" extra must be a decimal integer string, otherwise toInt throws.
            type = intent.getStringExtra("type").toInt()
            is_private = 0
        }else if("isprivate".equals(skip)){
            type = intent.getStringExtra("type").toInt()
            is_private = 1
        }

        root.setOnTouchListener { v, event ->
            hideSoftInput()
            // Returning false leaves the touch unconsumed, so the views under it still receive it.
            false
        }

        // A refresh reloads page 1 only when the field has text. Otherwise it just stops the
        // refresh indicator.
        refreshLayout.setOnRefreshListener {
            if (!TextUtils.isEmpty(etContent.text)) {
                page = 1
                getSearchList()
            }else{
                dimiss()
            }
        }
        setClick()


    }

    private fun initView() {


        initAdepter()


    }

    private fun initAdepter() {
        adapter = QuestionAdepter()
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        adapter!!.bindToRecyclerView(recyclerView)
        adapter!!.setOnLoadMoreListener(this, recyclerView)
        adapter!!.setNewData(ArrayList())
        adapter!!.setEmptyView(RvManagerHelper.getInstance().getEmptyView(this, "暂无搜索数据"))
        // Opens the question details screen, passing the tapped item's id as a string.
        adapter!!.setOnItemClickListener { adapter2, view, position ->
            val bean = adapter2.data[position] as DataBean
            QuestionDetailsNewActivity.start(this, "" + bean.id)
        }

    }

    class QuestionAdepter : BaseQuickAdapter<DataBean, BaseViewHolder>(R.layout.item_home_question) {

        override fun convert(helper: BaseViewHolder, item: DataBean) {
            val type = item.type
            // Type 1, type 2 and every other type each get a different button label.
            helper.setText(R.id.tvBtn, when (type) {
                1 -> {
                    "立即解答"
                }
                2 -> {
                    "立即抢单"
                }
                else -> {
                    "立即沟通"
                }
            })
            ImageUtil.loadImageMemory(BaseApplication.getContext(), item.avatar, helper.getView(R.id.iv_img))

            helper.setText(R.id.tvTitle, item.problem) //问题标题

            // The count is shown only for type 2, so the quote text set for type 3 below stays
            // hidden.
            if (type == 2) {
                helper.setVisible(R.id.tvCount, true)
            } else {
                helper.setVisible(R.id.tvCount, false)
            }
            if (type == 3) {
                helper.setText(R.id.tvDate, "提交时间: " + item.create_time)
                helper.setText(R.id.tvCount, "已报价: " + item.answer_num)
            } else {
                helper.setText(R.id.tvDate, "提问时间: " + item.create_time)
                helper.setText(R.id.tvCount, "解答数: " + item.answer_num)
            }
        }
    }

    /**
     * Each call sends the current page and the trimmed keyword, so callers set page before
     * calling.
     */
    private fun getSearchList() {
        val params = JSONReqParams.construct()
        params.put("type", type)
        params.put("page", page)
        params.put("is_private", is_private)
        params.put("keyword", etContent.text.toString().trim())
        val body = params.buildRequestBody()
        RetrofitHelper.getInstance().getLawyerList(body).subscribe(object : BaseObserver<Any>(this@SearchQuestionActivity, true, object : ResponseCallBack<Any> {
            override fun onSuccess(t: Any?) {
                dimiss()
                // The response is read first as the generic envelope to check code. A non-200 code
                // shows msg and leaves the list unchanged; a failed later page is asked again.
                val requestBean = Gson().fromJson<RequestBean>(t.toString(), RequestBean::class.java)
                if (requestBean.code != 200) {
                    ToastHelper.show(requestBean.msg)
                    if (page > 1) { page--; adapter!!.loadMoreFail() }
                    return
                }
                // The same JSON is parsed a second time, this time as the list bean, and its data
                // goes to setData for the current page.
                val bean = Gson().fromJson<LaywerIndexListBean>(t.toString(), LaywerIndexListBean::class.java)
                setData(bean.data)
            }

            override fun onFault(errorMsg: String?) {
                dimiss()
                if (page > 1) { page--; adapter!!.loadMoreFail() }
            }

        }) {
        })
    }


    /**
     * Page 1 replaces the list. A page 1 result of fewer than 10 items ends load-more, so 7
     * results show 7 rows and no further loads. A later page that comes back empty ends load-more,
     * and a non-empty one is appended.
     */
    public fun setData(questions: List<DataBean>) {
        if (page == 1) {
            if (questions.size > 0) {
                adapter!!.setNewData(questions)
                if (questions.size < 10) {
                    adapter!!.loadMoreEnd()
                }
            } else {
                // An empty first page clears the old results and shows the "no search data" view.
                adapter!!.setNewData(ArrayList())
                adapter!!.setEmptyView(RvManagerHelper.getInstance().getEmptyView(this, "暂无搜索数据"))
            }
        } else {
            if (questions.size <= 0) {
                adapter!!.loadMoreEnd()
            } else {
                adapter!!.addData(questions)
                adapter!!.loadMoreComplete()
            }
        }
    }

    /**
     * The page number is raised before the request is sent. The failure paths in getSearchList
     * undo this.
     */
    override fun onLoadMoreRequested() {
        page = page + 1
        getSearchList()
    }

    /**
     * A touch-down that no child view consumes reaches here and hides the keyboard.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            hideSoftInput()
        }
        return super.onTouchEvent(event)
    }

    public fun hideSoftInput() {
        val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is hidden only when some view has focus and is attached to a window,
        // because the window token is needed to hide it.
        if (this.getCurrentFocus() != null) {
            if (this.getCurrentFocus()!!.getWindowToken() != null) {
                inputManager.hideSoftInputFromWindow(getCurrentFocus()?.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }

    private fun setClick() {

        etContent.inputType = InputType.TYPE_CLASS_TEXT
        etContent.imeOptions = EditorInfo.IME_ACTION_SEARCH
        etContent.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideSoftInput();
                val search = etContent.text.toString();
                // A blank or whitespace-only query sends no request and leaves the current list as
                // it is.
                if (!TextUtils.isEmpty(search.trim())) {
                    page = 1;
                    getSearchList()
                }
                // Returning false lets the editor run its default handling for the action after
                // the search starts.
                return@OnEditorActionListener false;
            }
            false
        })
        etContent.addTextChangedListener(textWatcher)
    }

    /**
     * The property initializer runs when the activity is constructed, so the watcher exists before
     * setClick registers it.
     */
    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(editable: Editable) {

            val str = editable.toString()
            // 去除首尾空格、换行、制表符
            val trimmed = str.trim { it <= ' ' }
            // When the field holds no visible text, the results are cleared and the empty view is
            // shown. The keyword is also not searched while the user types.
            if (trimmed.length <= 0) {
                hideSoftInput()
                adapter!!.setNewData(ArrayList())
                adapter!!.setEmptyView(RvManagerHelper.getInstance().getEmptyView(this@SearchQuestionActivity, "暂无搜索数据"))
            }

        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }
    }


    /**
     * The refresh indicator is stopped only while it is refreshing. This runs on every response
     * and on every refresh that has no keyword.
     */
    fun dimiss() {
        if (refreshLayout.isRefreshing) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh()
            }
        }
    }
}
