/*
 * Loads a paged list of lawyer orders, filtered by a type and status pair, from RetrofitHelper and
 * shows it through an inner BaseQuickAdapter. getInstance stores both filters in the arguments.
 * init reads them back and builds the list, and getList posts type, status and page, then hands
 * the parsed rows to setData. page is shared state: pull-to-refresh, refresh() and the SENDMESSAGE
 * or DAGUANSISUCCESS bus events reset it to 1 before reloading, and a failure past page 1 steps it
 * back. The fragment registers on EventBus while building the list and unregisters in onDestroy.
 */
package com.yd.lawyer.ui.home.home3;

import android.content.Intent;
import android.text.Html;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.baselibrary.request.RequestBean;
import com.common.baselibrary.rxjava2.BaseObserver;
import com.common.baselibrary.rxjava2.ResponseCallBack;
import com.common.baselibrary.rxjava2.utils.JSONReqParams;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yd.lawyer.BaseApplication;
import com.yd.lawyer.R;
import com.yd.lawyer.bean.LawyerListBean;
import com.yd.lawyer.bean.LawyerListBean.DataBean;
import com.yd.lawyer.tools.EventConfig;
import com.yd.lawyer.tools.ImageUtil;
import com.yd.lawyer.tools.RvManagerHelper;
import com.yd.lawyer.tools.widgets.RetrofitHelper;
import com.yd.lawyer.ui.home.home1.OrderDetailActivity;
import com.yd.lawyer.ui.home.home1.QuestionDetailsNewActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.wavestudio.core.base.BaseFragment;
import org.wavestudio.core.tools.ToastHelper;

public class QuestionAnsweredNewFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Drives pull-to-refresh; dimiss stops its spinner after each response, success or failure.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefresh;

    /**
     * Page number sent with each request, starting at 1; setData uses page == 1 to decide between
     * replacing and appending rows.
     */
    private int page = 1;

    @Override
    protected int setLayoutResource() {
        return R.layout.fragment_question_answered;
    }

    /**
     * Factory for a list filtered by type and status; init later overwrites both fields from the
     * arguments set here.
     */
    public static QuestionAnsweredNewFragment getInstance(int type, int status) {
        QuestionAnsweredNewFragment questionAnsweredFragment = new QuestionAnsweredNewFragment();
        questionAnsweredFragment.type = type;
        questionAnsweredFragment.status = status;
        // Kept in the arguments too, so a page the system restores reads the same values.
        Bundle arguments = new Bundle();
        arguments.putInt("type", type);
        arguments.putInt("status", status);
        questionAnsweredFragment.setArguments(arguments);
        return questionAnsweredFragment;
    }

    /**
     * Order status filter; a value of 5 also makes item taps open the question detail screen
     * instead of the order detail screen.
     */
    private int status;

    @Override
    protected void initData() {

    }

    @Override
    protected void init() {
        // getArguments() is dereferenced directly, so the fragment must be created through
        // getInstance.
        type = getArguments().getInt("type");
        status = getArguments().getInt("status");
        initRv();
    }

    @Override
    protected void initView() {
        // Requests the current page with the type and status read in init.
        getList();
    }

    private void initRv() {
        // Pairs with the unregister in onDestroy; events arrive in onEvent.
        EventBus.getDefault().register(this);
        questionAnsweredAdepter = new QuestionAnsweredAdepter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(questionAnsweredAdepter);
        questionAnsweredAdepter.bindToRecyclerView(recyclerView);
        // Starting from an empty list lets the empty view show until the first response arrives.
        questionAnsweredAdepter.setNewData(new ArrayList<>());
        questionAnsweredAdepter.setEmptyView(RvManagerHelper.getInstance().getEmptyView(getActivity(), "暂无订单数据"));
        questionAnsweredAdepter.setOnLoadMoreListener(this, recyclerView);
        questionAnsweredAdepter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes the adapter's own data list, so the tapped row maps straight to its
            // DataBean.
            DataBean dataBean = questionAnsweredAdepter.getData().get(position);
            // JGMESSAGECOUNT is posted on every item tap, before either screen opens.
            EventBus.getDefault().post(EventConfig.JGMESSAGECOUNT);
            if (status == 5) {
                // The numeric id is turned into a string by prefixing "" for both destinations.
                QuestionDetailsNewActivity.start(getActivity(), "" + dataBean.getId());
            } else {
                startActivity(new Intent(getActivity(), OrderDetailActivity.class).putExtra("orderId", "" + dataBean.getId()));
            }
        });
        // Restarting from page 1 makes setData replace the rows rather than append to them.
        smartRefresh.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getList();
        });
    }

    /**
     * Order type filter, sent as the "type" field of each list request.
     */
    private int type;

    /**
     * Builds a JSON body of type, status and page and subscribes to getLawyerOrderList; both
     * callbacks first stop the refresh spinner.
     */
    private void getList() {
        RequestBody body = JSONReqParams.construct()
                .put("type", type)
                .put("status", status)
                .put("page", page)
                .buildRequestBody();
        RetrofitHelper.getInstance()
                .getLawyerOrderList(body)
                .subscribe(new BaseObserver(getActivity(), true, new ResponseCallBack() {
                    @Override
                    public void onSuccess(Object result) {
                        dimiss();
                        // The body is parsed twice: first as a RequestBean to check code and
                        // message, then, only for code 200, as a LawyerListBean for the rows.
                        RequestBean bean = new Gson().fromJson(result.toString(), RequestBean.class);
                        if (bean.getCode() != 200) {
                            ToastHelper.show(bean.getMsg());
                            // A non-200 reply past the first page undoes the page step and marks
                            // the load-more footer failed; for example, a failed page 3 leaves
                            // page at 2, while a failed page 1 leaves page at 1.
                            if (page > 1) { page--; questionAnsweredAdepter.loadMoreFail(); }
                            return;
                        }
                        LawyerListBean lawyerListBean = new Gson().fromJson(result.toString(), LawyerListBean.class);
                        setData(lawyerListBean.getData());
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        dimiss();
                        // Same rollback as a non-200 reply, here for a request that failed
                        // outright.
                        if (page > 1) { page--; questionAnsweredAdepter.loadMoreFail(); }
                    }
                }));
    }

    /**
     * Created in initRv; getList, setData and the click handler all assume initRv has already run.
     */
    private QuestionAnsweredAdepter questionAnsweredAdepter;

    /**
     * On page 1, a non-empty list replaces the rows, and fewer than 10 rows means nothing more to
     * load: 7 rows call loadMoreEnd, while exactly 10 leave load-more open. An empty first page
     * clears the rows and sets the empty view again. Later pages append and complete load-more, or
     * end it when empty. list must be non-null.
     */
    public void setData(List<DataBean> list) {
        if (page == 1) {
            if (list.size() > 0) {
                questionAnsweredAdepter.setNewData(list);
                if (list.size() < 10) {
                    questionAnsweredAdepter.loadMoreEnd();
                }
            } else {
                questionAnsweredAdepter.setNewData(new ArrayList<>());
                questionAnsweredAdepter.setEmptyView(RvManagerHelper.getInstance().getEmptyView(getActivity(), "暂无订单数据"));
            }
        } else {
            if (list.size() > 0) {
                questionAnsweredAdepter.addData(list);
                questionAnsweredAdepter.loadMoreComplete();
            } else {
                questionAnsweredAdepter.loadMoreEnd();
            }
        }
    }

    /**
     * Finishes the refresh animation only while it runs; the null check covers a response that
     * arrives after unbind has cleared smartRefresh.
     */
    public void dimiss() {
        if (smartRefresh != null && smartRefresh.isRefreshing()) {
            smartRefresh.finishRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep a reference to the fragment and keep calling onEvent
        // after destruction.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadMoreRequested() {

    }


    /**
     * Public entry point for other screens to reload from page 1 with the current filters.
     */
    public void refresh() {
        page = 1;
        getList();
    }

    /**
     * Runs on the main thread, so getList and the adapter updates it triggers happen on the UI
     * thread; any other EventConfig value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventConfig eventConfig) {
        switch (eventConfig) {
            case SENDMESSAGE:
            case DAGUANSISUCCESS:
                page = 1;
                getList();
                break;
        }
    }

    /**
     * Binds one DataBean per row into item_online_answered_question.
     */
    private class QuestionAnsweredAdepter extends BaseQuickAdapter<DataBean, BaseViewHolder> {

        public QuestionAnsweredAdepter() {
            super(R.layout.item_online_answered_question);
        }

        @Override
        protected void convert(BaseViewHolder helper, DataBean item) {
            helper.setText(R.id.tvDate, "提问时间: " + item.getCreate_time());
            // Html.fromHtml turns the font tag into a coloured span around the answer count only.
            helper.setText(R.id.tvCount, Html.fromHtml("解答数: <font color='#18A1FF'>" + item.getAnswer_num() + "</font>"));
            // The avatar is loaded with the application context, not the fragment's activity.
            ImageUtil.loadImageMemory(BaseApplication.getContext(), item.getAvatar(), helper.getView(R.id.iv_header));
            helper.setText(R.id.name_tv, item.getNickname());
            helper.setText(R.id.tv_question, item.getProblem());
        }
    }
}
