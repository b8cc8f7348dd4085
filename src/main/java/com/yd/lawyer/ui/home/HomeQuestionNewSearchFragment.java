/*
 * Shows a paged list of private-service items of one type (question, phone consultation or
 * litigation) fetched from the lawyer-list endpoint. getList posts the current page, type and
 * is_private=1. setData replaces the list for page 1 or appends later pages. Load-more,
 * pull-to-refresh, refresh() and the DAGUANSISUCCESS event all set the shared page counter before
 * calling getList. Tapping an item opens its detail screen by id, and each row's button text and
 * labels depend on type.
 */
package com.yd.lawyer.ui.home;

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
import com.yd.lawyer.bean.LaywerIndexListBean;
import com.yd.lawyer.tools.EventConfig;
import com.yd.lawyer.tools.ImageUtil;
import com.yd.lawyer.tools.RvManagerHelper;
import com.yd.lawyer.tools.widgets.RetrofitHelper;
import com.yd.lawyer.ui.home.home1.QuestionDetailsNewActivity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.wavestudio.core.base.BaseFragment;
import org.wavestudio.core.tools.ToastHelper;

public class HomeQuestionNewSearchFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private QuestionAdepter adapter;

    /**
     * Set through getInstance; drives both the request's type parameter and how QuestionAdepter
     * labels rows.
     */
    private int type = 1;//1. 问答 2. 电话咨询 3. 诉讼委托
    private int from = 11;

    public static final int TYPE_QUESTION = 1;
    public static final int TYPE_PHONE = 2;
    public static final int TYPE_LITIGATION = 3;

    public static final int FROM_HOME = 11;//首页
    public static final int FROM_MORE_LIST = 12;//更多列表
    public static final int FROM_SEARCH = 13;//搜索
    public static final int FROM_PRIVATE_SERVICE = 14;//私人律师服务
    /**
     * type takes a TYPE_* value and from a FROM_* value.
     */
    public static HomeQuestionNewSearchFragment getInstance(int type, int from) {
        HomeQuestionNewSearchFragment fragment = new HomeQuestionNewSearchFragment();
        fragment.type = type;
        fragment.from = from;
        return fragment;
    }

    @Override
    protected int setLayoutResource() {
        return R.layout.home1;
    }

    @Override
    protected void initView() {

    }

    /**
     * Sets up the adapter before the first getList so results have a list to land in, then ties
     * pull-to-refresh to reloading page 1.
     */
    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        initAdepter();
        getList();
        refreshLayout.setOnRefreshListener((refresh) -> {
            page = 1;
            getList();
        });
    }

    @Override
    protected void initData() {

    }

    public void refresh() {
        page = 1;
        getList();
    }


    /**
     * bindToRecyclerView and setOnLoadMoreListener attach load-more to this list; starting with an
     * empty list and empty view shows "暂无数据" until data arrives.
     */
    private void initAdepter() {
        adapter = new QuestionAdepter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setNewData(new ArrayList<>());

        adapter.setEmptyView(RvManagerHelper.getInstance().getEmptyView(getActivity(),"暂无数据"));

        adapter.setOnItemClickListener((adapter, view, position) -> {
            LaywerIndexListBean.DataBean item = (LaywerIndexListBean.DataBean) adapter.getData().get(position);
            QuestionDetailsNewActivity.start(getActivity(), item.getId() + "");
        });
    }

    /**
     * One-based page counter shared by refresh, load-more and the event handler; a failed load of
     * a later page rolls it back.
     */
    private int page = 1;

    /**
     * Advances page before requesting. If the request fails, getList's callbacks decrement it and
     * mark load-more failed, so the retry asks for the same page: page 2 fails, page returns to 1,
     * and the next attempt requests 2 again.
     */
    @Override
    public void onLoadMoreRequested() {
        page++;
        getList();

    }

    /**
     * Both callbacks call dimiss to stop a running refresh. A failure on page 1 keeps the current
     * list and only the server message, if any, is shown.
     */
    private void getList() {
        JSONReqParams params = JSONReqParams.construct();
        params.put("page", page);
        params.put("type", type);
        params.put("is_private", 1);
        RequestBody body = params.buildRequestBody();
        Observable<String> observable = RetrofitHelper.getInstance().getLawyerList(body);
        BaseObserver<String> observer = new BaseObserver(getActivity(), false, new ResponseCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                dimiss();
                RequestBean temp = new Gson().fromJson(result, RequestBean.class);
                //先判断成功还是失败
                if (temp.getCode() != 200) {
                    ToastHelper.show(temp.getMsg());
                    if (page > 1) { page--; adapter.loadMoreFail(); }
                    return;
                }
                // Parsed a second time as the list type only after the code check passed.
                LaywerIndexListBean bean = new Gson().fromJson(result, LaywerIndexListBean.class);
                setData(bean.getData());
            }

            @Override
            public void onFault(String errorMsg) {
                dimiss();
                if (page > 1) { page--; adapter.loadMoreFail(); }
            }
        });
        observable.subscribe(observer);
    }

    /**
     * On page 1 a non-empty result replaces the list, and fewer than 10 items ends load-more (7
     * items: replaced, then loadMoreEnd); an empty page 1 clears the list and shows the empty
     * view. On later pages an empty result ends load-more, otherwise the items are appended and
     * loading is marked complete.
     */
    public void setData(List<LaywerIndexListBean.DataBean> datas) {

        if (page == 1) {
            if (datas.size() > 0) {
                adapter.setNewData(datas);
                if (datas.size() < 10) {
                    adapter.loadMoreEnd();
                }
            } else {
                adapter.setNewData(new ArrayList<>());
                adapter.setEmptyView(RvManagerHelper.getInstance().getEmptyView(getActivity(),"暂无数据"));
            }
        } else {
            if (datas.size() <= 0) {
                adapter.loadMoreEnd();
            } else {
                adapter.addData(datas);
                adapter.loadMoreComplete();
            }
        }
    }


    /**
     * Inner class so convert can read the fragment's type.
     */
    public class QuestionAdepter extends BaseQuickAdapter<LaywerIndexListBean.DataBean, BaseViewHolder> {

        public QuestionAdepter() {
            super(R.layout.item_home_question);
        }

        @Override
        protected void convert(BaseViewHolder helper, LaywerIndexListBean.DataBean item) {
            // Button text follows type; any value other than 1 or 2 gets the litigation label.
            final String content;
            switch (type) {
                case TYPE_QUESTION:
                    //问答
                    content ="立即解答";
                    break;
                case TYPE_PHONE:
                    //电话
                    content = "立即沟通";
                    break;
                default:
                    //诉讼
                    content = "立即查看";
                    break;
            }

            helper.setText(R.id.tvBtn, content);

            ImageUtil.loadImageMemory(BaseApplication.getContext(), item.getAvatar(), helper.getView(R.id.ivAvatar));
            helper.setText(R.id.tvName, item.getProblem());

            // The count is visible only for phone consultations, though its text is set for every
            // type.
            if (type == TYPE_PHONE) {
                helper.setVisible(R.id.tvCount, true);
            } else {
                helper.setVisible(R.id.tvCount, false);
            }

            // Litigation rows label the date as submission time and the count as quotes received;
            // other types use question time and answer count.
            if (type == TYPE_LITIGATION) {
                //3. 诉讼委托
                helper.setText(R.id.tvDate, "提交时间: " + item.getCreate_time());
                helper.setText(R.id.tvCount, "已报价: " + item.getAnswer_num());
            } else {
                helper.setText(R.id.tvDate, "提问时间: " + item.getCreate_time());
                helper.setText(R.id.tvCount, "解答数: " + item.getAnswer_num());
            }

        }
    }

    /**
     * Releases the EventBus registration made in init.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * DAGUANSISUCCESS reloads from page 1; every other event is ignored. Runs on the main thread
     * because the reload updates the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventConfig event) {
        switch (event) {
            case DAGUANSISUCCESS:
                page = 1;
                getList();
                break;
        }

    }


    /**
     * Ends the pull-to-refresh animation only when one is running; called after every response.
     */
    public void dimiss() {
        if (this.refreshLayout.isRefreshing()) {
            if (this.refreshLayout != null) {
                this.refreshLayout.finishRefresh();
            }
        }
    }
}
