/*
 * Loads the notice list one page at a time and keeps the unread badge on the hosting MainActivity
 * up to date. init sets up the refresh layout, the list, the row click and the first count
 * request. onResume and pull-to-refresh go through refresh, which restarts at page 1, while
 * load-more advances page. Both requests run as presenter tasks, and each list reply reaches
 * setData, which reads the shared page field to decide whether to replace or append. The EventBus
 * subscription, registered in init and dropped in onDestroyView, refetches only the count.
 */
package com.yd.lawyer.ui.home;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yd.lawyer.R;
import com.yd.lawyer.bean.MessageBean;
import com.yd.lawyer.network.StringRespond;
import com.yd.lawyer.tools.EventConfig;
import com.yd.lawyer.tools.RvManagerHelper;
import com.yd.lawyer.tools.widgets.RetrofitHelper;
import com.yd.lawyer.ui.MainActivity;
import com.yd.lawyer.ui.home.components.bean.MessageCount;
import com.yd.lawyer.ui.home.components.contract.HomeContract;
import com.yd.lawyer.ui.home.home1.MesageDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.wavestudio.core.base.mvp.BaseMvpFragment;
import org.wavestudio.core.base.mvp.BasePresenter;
import org.wavestudio.core.network.utils.JSONReqParams;
import org.wavestudio.core.tools.ToastHelper;

/**
 * 消息: the notices (user/getNewsList), 10 a page, reloaded from page 1 each time the tab is shown
 * and on pull-to-refresh. Keeps MainActivity's unread badge (user/getOrderCount)
 * current, also on JGMESSAGECOUNT. A row opens the notice, which marks it read.
 */
public class Home2Fragment extends BaseMvpFragment<HomeContract.Home2View, BasePresenter<HomeContract.Home2View>>
        implements HomeContract.Home2View, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Each list reply calls finishRefresh, whether it succeeds or fails, and so do onTimeout and
     * onNoNetwork, so the pull spinner stops on every one of these paths.
     */
    private SmartRefreshLayout refreshLayout;
    private MessageAdapter adapter;
    /**
     * Page that the next getList asks for, starting at 1. setData reads it when a reply arrives to
     * choose between replacing and appending rows.
     */
    private int page = 1;

    public static Home2Fragment getInstence() {
        return new Home2Fragment();
    }

    @Override
    protected BasePresenter<HomeContract.Home2View> createPresenter() {
        // A plain BasePresenter is enough because this fragment builds its own requests and only
        // uses addTask to run them.
        return new BasePresenter<>();
    }

    @Override
    protected int setLayoutResource() {
        return R.layout.fragment_home2;
    }

    @Override
    protected void init() {
        // The matching unregister is in onDestroyView. EventBus throws if the same subscriber is
        // registered twice, so the two calls must stay paired.
        EventBus.getDefault().register(this);
        refreshLayout = requireView().findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(layout -> refresh());
        RecyclerView recyclerView = requireView().findViewById(R.id.recyclerView);
        adapter = new MessageAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // Binds the adapter to this RecyclerView so the adapter's load-more footer and empty view
        // are attached to it.
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setNewData(new ArrayList<>());
        adapter.setEmptyView(RvManagerHelper.getInstance().getEmptyView(getActivity(), "暂无消息"));
        // The id is turned into a String with "" + so the extra is always a String, whatever type
        // getId returns. The position indexes adapter.getData() directly.
        adapter.setOnItemClickListener((a, view, position) -> startActivity(new Intent(getActivity(), MesageDetailActivity.class)
                .putExtra("messageId", "" + adapter.getData().get(position).getId())));
        getCount();
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 every time the tab comes back into view, for example after returning
        // from MesageDetailActivity, so the read dots and the badge show the current state.
        refresh();
    }

    private void refresh() {
        // Resetting to 1 is what makes setData replace the old rows instead of appending to them.
        page = 1;
        getList();
        getCount();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page number goes up before the request is sent. After page 1 has loaded, for
        // example, the next call asks for page 2.
        page++;
        getList();
    }

    private void getList() {
        getPresenter().addTask(RetrofitHelper.getInstance().getNewsList(JSONReqParams.construct().put("page", page).buildRequestBody()), (String reply) -> {
            // Stops the spinner before the OK check, so a failed reply also ends the
            // pull-to-refresh.
            refreshLayout.finishRefresh();
            StringRespond respond = StringRespond.parse(reply, this);
            if (!respond.isOK()) {
                ToastHelper.show(respond.msg);
                return;
            }
            // respond.data is parsed as a JSON array of MessageBean.DataBean rows.
            setData(new Gson().fromJson(respond.data, new TypeToken<List<MessageBean.DataBean>>() {
            }.getType()));
        });
    }

    /**
     * Page 1 replaces the rows (fewer than 10 ends paging, none shows the empty view); a later
     * page is appended, or ends paging when empty.
     */
    private void setData(List<MessageBean.DataBean> list) {
        // Example with 23 notices: page 1 replaces the list with 10 rows and paging stays open.
        // Page 2 appends 10 rows and page 3 appends 3, both through loadMoreComplete. Page 4 comes
        // back empty and calls loadMoreEnd. With 7 notices, page 1 alone ends paging because 7 is
        // less than 10.
        if (page == 1) {
            adapter.setNewData(list);
            if (list.isEmpty()) {
                adapter.setEmptyView(RvManagerHelper.getInstance().getEmptyView(getActivity(), "暂无消息"));
            } else if (list.size() < 10) {
                adapter.loadMoreEnd();
            }
        } else if (list.isEmpty()) {
            adapter.loadMoreEnd();
        } else {
            adapter.addData(list);
            adapter.loadMoreComplete();
        }
    }

    /**
     * Shows the number of unread notices on MainActivity's badge, hidden at 0.
     */
    private void getCount() {
        getPresenter().addTask(RetrofitHelper.getInstance().getOrderCount(JSONReqParams.construct().buildRequestBody()), (String reply) -> {
            StringRespond respond = StringRespond.parse(reply, this);
            // On a failed reply the badge is left as it was and no toast is shown.
            if (!respond.isOK()) return;
            int count = new Gson().fromJson(respond.data, MessageCount.class).count;
            // The cast requires the host activity to be MainActivity. Any other host throws a
            // ClassCastException here.
            MainActivity main = (MainActivity) requireActivity();
            main.tvMessageCount.setText(String.valueOf(count));
            main.tvMessageCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        });
    }

    @Override
    public void onTimeout() {
        super.onTimeout();
        // Stops the spinner on a timeout as well, so the pull gesture does not stay stuck.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onNoNetwork() {
        super.onNoNetwork();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering together with the view means JGMESSAGECOUNT events no longer reach a
        // fragment whose view has been destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventConfig event) {
        // Only JGMESSAGECOUNT is handled. Every other EventConfig value is ignored.
        switch (event) {
            case JGMESSAGECOUNT:
                getCount();
                break;
        }
    }

    private static class MessageAdapter extends BaseQuickAdapter<MessageBean.DataBean, BaseViewHolder> {

        MessageAdapter() {
            super(R.layout.item_message);
        }

        @Override
        protected void convert(BaseViewHolder helper, MessageBean.DataBean item) {
            helper.setText(R.id.tvTitle, item.getTitle());
            helper.setText(R.id.tvDate, item.getCreate_time());
            // BaseQuickAdapter's setGone shows the view when the flag is true and hides it
            // otherwise, so the dot appears only when is_read is 0.
            helper.setGone(R.id.tvDot, item.getIs_read() == 0);
        }
    }
}
