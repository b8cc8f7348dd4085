/*
 * Shows one status of lawyer orders as a paged list, fetched from the server by type, page number
 * and status. Pull-to-refresh, the container's refresh(), a SENDMESSAGE event and init all request
 * page 1, and scrolling to the end advances the page. Each successful response goes through
 * setData, which replaces the list for page 1 and appends for later pages. A failed later page
 * steps the page counter back so the next load-more asks for the same page. Tapping a row opens
 * the order detail screen with that order's id.
 */
package com.yd.lawyer.ui.home.home3;

import android.content.Intent;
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
import com.yd.lawyer.tools.EventConfig;
import com.yd.lawyer.tools.ImageUtil;
import com.yd.lawyer.tools.RvManagerHelper;
import com.yd.lawyer.tools.widgets.RetrofitHelper;
import com.yd.lawyer.ui.home.home1.OrderDetailActivity;
import com.yd.lawyer.widgets.dialog.PhoneResolvedDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.wavestudio.core.base.BaseFragment;
import org.wavestudio.core.tools.ToastHelper;

public class PhoneAnswerNewFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    private PhoneAnswerNewAdepter phoneAnswerNewAdepter;
    /**
     * Page numbers start at 1, and setData treats page 1 as a full replace and any higher page as
     * an append.
     */
    private int page = 1;
    private int type;
    /**
     * The -1 only holds until getInstance or init sets the real status.
     */
    private int status = -1;
    public static final int TYPE_ORDER = 41;//可接电话订单列表
    public static final int TYPE_MY_ANSWERED = 42;//我的电话订单列表

    public static PhoneAnswerNewFragment getInstance(int type, int status) {
        PhoneAnswerNewFragment phoneAnswerFragment = new PhoneAnswerNewFragment();
        phoneAnswerFragment.type = type;
        phoneAnswerFragment.status = status;
        // Kept in the arguments too, so a page the system restores reads the same values.
        Bundle arguments = new Bundle();
        arguments.putInt("type", type);
        arguments.putInt("status", status);
        phoneAnswerFragment.setArguments(arguments);
        return phoneAnswerFragment;
    }

    @Override
    protected void init() {
        type = getArguments().getInt("type");
        status = getArguments().getInt("status");
        // Loads the first page as soon as the arguments are read.
        getList();
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        initRv();
    }

    private void initRv() {
        // Paired with the unregister in onDestroy, and needed for onEvent to receive SENDMESSAGE.
        EventBus.getDefault().register(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        phoneAnswerNewAdepter = new PhoneAnswerNewAdepter();
        recyclerView.setAdapter(phoneAnswerNewAdepter);
        phoneAnswerNewAdepter.bindToRecyclerView(recyclerView);
        phoneAnswerNewAdepter.setNewData(new ArrayList<>());
        phoneAnswerNewAdepter.setEmptyView(RvManagerHelper.getInstance().getEmptyView(getActivity(), "暂无订单数据"));
        // Once the list is scrolled to its end, the adapter calls onLoadMoreRequested.
        phoneAnswerNewAdepter.setOnLoadMoreListener(this, recyclerView);
        phoneAnswerNewAdepter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tvCompleted: {
                    PhoneResolvedDialog.Builder builder = new PhoneResolvedDialog.Builder(getActivity());
                    // The dialog's result is ignored, and the callback only closes it.
                    builder.setCallback((dialog, url, text) -> {
                        dialog.dismiss();
                    });
                    builder.show();
                    break;
                }
            }
        });
        phoneAnswerNewAdepter.setOnItemClickListener((adapter, view, position) -> {
            EventBus.getDefault().post(EventConfig.JGMESSAGECOUNT);
            //进入默认订单详情界面
            LawyerListBean.DataBean data = phoneAnswerNewAdepter.getData().get(position);
            // The id is turned into a string by concatenation before it goes into the extra.
            startActivity(new Intent(getActivity(), OrderDetailActivity.class).putExtra("orderId", data.getId() + ""));
        });

        smartRefresh.setOnRefreshListener(refreshLayout -> {
            // Resetting to 1 makes setData replace the list instead of appending to it.
            page = 1;
            getList();
        });
    }


    @Override
    protected int setLayoutResource() {
        return R.layout.fragment_phone_answered;
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request, and both failure paths lower it again, so if page
        // 3 fails the counter goes back to 2 and the next load-more asks for 3 again.
        page++;
        getList();
    }

    private void getList() {
        RequestBody requestBody = JSONReqParams.construct()
                .put("type", type)
                .put("page", page)
                .put("status", status)
                .buildRequestBody();
        RetrofitHelper.getInstance().getLawyerOrderList(requestBody)
                .subscribe(new BaseObserver(getActivity(), true, new ResponseCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        // Stops the pull-to-refresh spinner whether the request succeeded or not.
                        dimiss();
                        // The body is parsed first as a generic RequestBean only to check the
                        // code, then parsed again as the full list type.
                        RequestBean requestBean = new Gson().fromJson(o.toString(), RequestBean.class);
                        if (requestBean.getCode() != 200) {
                            ToastHelper.show(requestBean.getMsg());
                            // A failed first page keeps page at 1 and does not mark load-more as
                            // failed.
                            if (page > 1) { page--; phoneAnswerNewAdepter.loadMoreFail(); }
                            return;
                        }
                        LawyerListBean lawyerListBean = new Gson().fromJson(o.toString(), LawyerListBean.class);
                        setData(lawyerListBean.getData());
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        dimiss();
                        if (page > 1) { page--; phoneAnswerNewAdepter.loadMoreFail(); }
                    }
                }));
    }

    public void setData(List<LawyerListBean.DataBean> list) {
        // Fewer than 10 rows on page 1 ends loading more, so 7 rows stop paging while 10 leave it
        // open; on later pages only an empty result ends it.
        if (page == 1) {
            if (list.size() > 0) {
                phoneAnswerNewAdepter.setNewData(list);
                if (list.size() < 10) {
                    phoneAnswerNewAdepter.loadMoreEnd();
                }
            } else {
                phoneAnswerNewAdepter.setNewData(new ArrayList<>());
                // The empty view is set again so an empty first page shows the no-orders message.
                phoneAnswerNewAdepter.setEmptyView(RvManagerHelper.getInstance().getEmptyView(getActivity(), "暂无订单数据"));
            }
        } else {
            if (list.size() <= 0) {
                phoneAnswerNewAdepter.loadMoreEnd();
            } else {
                // A short later page, say 4 rows, still completes normally, so the next scroll to
                // the end requests one more page, and that empty page ends it.
                phoneAnswerNewAdepter.addData(list);
                phoneAnswerNewAdepter.loadMoreComplete();
            }
        }
    }

    public void dimiss() {
        // A response can come back after the views are unbound, which leaves smartRefresh null.
        if (smartRefresh != null) {
            if (smartRefresh.isRefreshing()) {
                smartRefresh.finishRefresh();
            }
        }
    }

    /**
     * Delivered on the main thread, so reloading and adapter updates can run directly here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventConfig event) {
        switch (event) {
            // Only SENDMESSAGE reloads from page 1, and every other event is ignored.
            case SENDMESSAGE:
                page = 1;
                getList();
                break;
        }
    }

    private class PhoneAnswerNewAdepter extends BaseQuickAdapter<LawyerListBean.DataBean, BaseViewHolder> {

        public PhoneAnswerNewAdepter() {
            super(R.layout.item_answered_phone);
        }

        @Override
        protected void convert(BaseViewHolder helper, LawyerListBean.DataBean item) {
            // Registers tvCompleted for the child-click listener set up in initRv.
            helper.addOnClickListener(R.id.tvCompleted);
            // Passing false hides the tvCompleted button in every row.
            helper.setGone(R.id.tvCompleted, false);
            // Loads the avatar with the application context, not this fragment's activity.
            ImageUtil.loadImageMemory(BaseApplication.getContext(), item.getAvatar(), helper.getView(R.id.ivHeader));
            helper.setText(R.id.question_content, item.getProblem());
            helper.setText(R.id.name_tv, item.getName());
        }
    }

    public void refresh() {
        // Called by the container when a tab is tapped or selected, and reloads from page 1.
        page = 1;
        getList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters here because initRv registered this fragment with the default EventBus.
        EventBus.getDefault().unregister(this);
    }
}
