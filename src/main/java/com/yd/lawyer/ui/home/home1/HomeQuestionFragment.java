/*
 * Shows one type of question as a paged list. newInstance sets type and from, and these decide the
 * request parameters, the row labels and the empty-view text. lazyLoadData loads page 1 unless the
 * fragment serves search, in which case search(keyword) starts the list. Load-more moves page
 * forward, and every reply goes through handleResult, which reads page to replace or append rows.
 */
package com.yd.lawyer.ui.home.home1;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.yd.lawyer.BaseApplication;
import com.yd.lawyer.R;
import com.yd.lawyer.bean.LaywerIndexListBean;
import com.yd.lawyer.network.StringRespond;
import com.yd.lawyer.tools.ImageUtil;
import com.yd.lawyer.tools.RvManagerHelper;
import com.yd.lawyer.tools.widgets.RetrofitHelper;
import com.yd.lawyer.ui.home.home1.bean.QuestionItemBean;
import com.yd.lawyer.ui.home.home1.components.Home1Contract;
import com.yd.lawyer.ui.home.home1.components.HomeQuestionPresenter;

import java.util.ArrayList;
import java.util.List;

import org.wavestudio.core.base.mvp.BaseMvpFragment;
import org.wavestudio.core.network.utils.JSONReqParams;
import org.wavestudio.core.tools.ToastHelper;

/**
 * Paged question list of one type (UserLawyer/getLawyerList, 10 a page). From the private-lawyer
 * screen it lists private questions; from search it stays empty until search(keyword).
 */
public class HomeQuestionFragment extends BaseMvpFragment<Home1Contract.HomeQuestionView, HomeQuestionPresenter>
        implements Home1Contract.HomeQuestionView, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Only FROM_PRIVATE_SERVICE sends is_private as 1. FROM_SEARCH skips the first lazy load and
     * uses the search empty text. FROM_MORE_LIST is the default.
     */
    public static final int FROM_MORE_LIST = 12;
    public static final int FROM_SEARCH = 13;
    public static final int FROM_PRIVATE_SERVICE = 14;

    /** 1 online, 2 phone, 3 litigation. */
    private int type = 1;
    private int from = FROM_MORE_LIST;
    /**
     * Null until search is called. While it is null, no keyword parameter is sent. Once set, even
     * an empty string is sent.
     */
    private String keyword;
    private int page = 1;
    private QuestionAdapter adapter;

    /**
     * type and from are written straight into the new instance's fields.
     */
    public static HomeQuestionFragment newInstance(int type, int from) {
        HomeQuestionFragment fragment = new HomeQuestionFragment();
        fragment.type = type;
        fragment.from = from;
        return fragment;
    }

    @Override
    protected HomeQuestionPresenter createPresenter() {
        return new HomeQuestionPresenter();
    }

    @Override
    protected int setLayoutResource() {
        return R.layout.fragment_home_question;
    }

    @Override
    protected void initView() {
        RecyclerView recyclerView = requireView().findViewById(R.id.recyclerView);
        adapter = new QuestionAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // Binds the adapter to this list so its load-more footer and empty view are attached to
        // it.
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setNewData(new ArrayList<>());
        adapter.setEmptyView(RvManagerHelper.getInstance().getEmptyView(getActivity(), emptyText()));
        // The cast relies on every row being a LaywerIndexListBean.DataBean, which is what getList
        // supplies.
        adapter.setOnItemClickListener((a, view, position) -> QuestionDetailsNewActivity.start(getActivity(),
                ((LaywerIndexListBean.DataBean) adapter.getData().get(position)).getId()));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void lazyLoadData() {
        // A search fragment stays empty until search supplies a keyword.
        if (from != FROM_SEARCH) {
            getList();
        }
    }

    /**
     * Lists the questions of this type matching keyword, from page 1.
     */
    public void search(String keyword) {
        this.keyword = keyword;
        // A new keyword starts again at page 1, so handleResult replaces the previous results.
        page = 1;
        getList();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page number goes up before the request, so the reply is handled as that later page.
        page++;
        getList();
    }

    private void getList() {
        JSONReqParams params = JSONReqParams.construct()
                .put("page", page)
                .put("type", type)
                .put("is_private", from == FROM_PRIVATE_SERVICE ? 1 : 0);
        if (keyword != null) {
            params.put("keyword", keyword);
        }
        getPresenter().addTask(RetrofitHelper.getInstance().getLawyerList(params.buildRequestBody()), (String reply) -> {
            StringRespond respond = StringRespond.parse(reply, this);
            if (!respond.isOK()) {
                ToastHelper.show(respond.msg);
                return;
            }
            // Unlike the notice list, the whole reply is parsed here, not respond.data. Copying
            // getData into a new ArrayList gives handleResult its DataBean rows typed as
            // QuestionItemBean.
            handleResult(new ArrayList<>(new Gson().fromJson(reply, LaywerIndexListBean.class).getData()));
        });
    }

    /**
     * Page 1 replaces the rows (fewer than 10 ends paging, none shows the empty view); a later
     * page is appended, or ends paging when empty.
     */
    @Override
    public void handleResult(List<QuestionItemBean> datas) {
        // Example: a keyword that matches 4 questions fills page 1 with 4 rows and ends paging at
        // once. A keyword that matches none shows the search empty text.
        if (page == 1) {
            adapter.setNewData(datas);
            if (datas.isEmpty()) {
                adapter.setEmptyView(RvManagerHelper.getInstance().getEmptyView(getActivity(), emptyText()));
            } else if (datas.size() < 10) {
                adapter.loadMoreEnd();
            }
        } else if (datas.isEmpty()) {
            adapter.loadMoreEnd();
        } else {
            adapter.addData(datas);
            adapter.loadMoreComplete();
        }
    }

    private String emptyText() {
        // The text depends only on from, so it is the same at setup and after an empty page 1.
        return from == FROM_SEARCH ? "暂无搜索数据" : "暂无数据";
    }

    /**
     * Declared as an inner, non-static class so convert can read the fragment's type.
     */
    private class QuestionAdapter extends BaseQuickAdapter<QuestionItemBean, BaseViewHolder> {

        QuestionAdapter() {
            super(R.layout.item_home_question);
        }

        @Override
        protected void convert(BaseViewHolder helper, QuestionItemBean bean) {
            LaywerIndexListBean.DataBean item = (LaywerIndexListBean.DataBean) bean;
            // Type 1 shows "立即解答", type 2 "立即沟通", and any other type "立即查看".
            helper.setText(R.id.tvBtn, type == 1 ? "立即解答" : type == 2 ? "立即沟通" : "立即查看");
            ImageUtil.loadImageMemory(BaseApplication.getContext(), item.getAvatar(), helper.getView(R.id.user_head_img));
            helper.setText(R.id.tv_title, item.getProblem());
            helper.setText(R.id.tv_content, item.getNickname());
            // BaseQuickAdapter's setVisible makes the view INVISIBLE, not GONE, when the flag is
            // false. The count is therefore shown only for type 2, but its text is still set below
            // for all types.
            helper.setVisible(R.id.tvCount, type == 2);
            // Type 3 labels the date as a submission time and the count as quotes given. The other
            // types label them as question time and number of answers.
            if (type == 3) {
                helper.setText(R.id.tvDate, "提交时间: " + item.getCreate_time());
                helper.setText(R.id.tvCount, "已报价: " + item.getAnswer_num());
            } else {
                helper.setText(R.id.tvDate, "提问时间: " + item.getCreate_time());
                helper.setText(R.id.tvCount, "解答数: " + item.getAnswer_num());
            }
        }
    }
}
