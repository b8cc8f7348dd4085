/*
 * Shows a paged list of lawyer-side items of one type (question, phone or litigation) loaded from
 * the server, and reloads it from the first page when a payment or DAGUANSISUCCESS event arrives
 * on the EventBus. init registers for events, builds the adapter and loads page 1. Scrolling to
 * the end calls onLoadMoreRequested, which advances the shared page counter before getList posts
 * page, type and is_private. The response is checked for code 200 and then handed to setData,
 * which replaces or appends rows depending on page. The page counter is stepped back after a
 * failed load-more, so a retry asks for the same page again.
 */
package com.yd.lawyer.ui.home.home1;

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
import com.yd.lawyer.BaseApplication;
import com.yd.lawyer.R;
import com.yd.lawyer.bean.LaywerIndexListBean;
import com.yd.lawyer.tools.EventConfig;
import com.yd.lawyer.tools.ImageUtil;
import com.yd.lawyer.tools.LoginUtilsManager;
import com.yd.lawyer.tools.RvManagerHelper;
import com.yd.lawyer.tools.widgets.RetrofitHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.wavestudio.core.base.BaseFragment;
import org.wavestudio.core.tools.ToastHelper;

/**
 * Implements the load-more listener so the adapter calls onLoadMoreRequested when the list is
 * scrolled to its end.
 */
public class HomeQuestionNewFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private QuestionAdepter adapter;
    public static final int TYPE_QUESTION = 1;
    public static final int TYPE_PHONE = 2;
    public static final int TYPE_LITIGATION = 3;
    /**
     * Set by getInstance. It is sent as the "type" request field and also picks the button and
     * date labels in convert.
     */
    private int type = TYPE_QUESTION;
    public static final int FROM_HOME = 11;
    public static final int FROM_MORE_LIST = 12;
    public static final int FROM_SEARCH = 13;
    public static final int FROM_PRIVATE_SERVICE = 14;

    private int from = FROM_HOME;
    /**
     * One-based page of the request in flight. It is raised before a load-more request and lowered
     * again if that request fails.
     */
    private int page = 1;

    /**
     * Writes type and from straight onto the new instance. Callers are expected to pass one of the
     * TYPE_ and FROM_ constants.
     */
    public static HomeQuestionNewFragment getInstance(int type, int from) {
        HomeQuestionNewFragment fragment = new HomeQuestionNewFragment();
        fragment.type = type;
        fragment.from = from;
        return fragment;
    }

    @Override
    protected int setLayoutResource() {
        return R.layout.fragment_home_question;
    }

    @Override
    protected void init() {
        // Pairs with the unregister call in onDestroyView. Without this registration, onEvent
        // would never receive the reload events.
        EventBus.getDefault().register(this);
        initAdepter();
        getList();
    }

    public void refresh() {
        page = 1;
        getList();
    }

    private void initAdepter() {
        adapter = new QuestionAdepter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnLoadMoreListener(this, recyclerView);
        // Starts from an empty list so that the empty view set on the next line can appear until
        // the first page arrives.
        adapter.setNewData(new ArrayList<>());
        adapter.setEmptyView(RvManagerHelper.getInstance().getEmptyView(getActivity(), "暂无数据"));
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The tap is ignored unless the user is logged in. The row's id is turned into a
            // string for the details screen.
            if (LoginUtilsManager.getInstance().loginSuccess()) {
                LaywerIndexListBean.DataBean item = (LaywerIndexListBean.DataBean) adapter.getData().get(position);
                QuestionDetailsNewActivity.start(getActivity(), "" + item.getId());
            }
        });
    }




    @Override
    public void onLoadMoreRequested() {
        // Example: while page 2 is shown, load-more raises page to 3. If that request fails,
        // onFault or a non-200 code drops it back to 2 and calls loadMoreFail, so the next retry
        // asks for page 3 again.
        page++;
        getList();
    }
    private void getList(){
        JSONReqParams jsonReqParams = JSONReqParams.construct();
        jsonReqParams.put("page", page);
        jsonReqParams.put("type", type);
        // Every request from this list sends is_private as 0.
        jsonReqParams.put("is_private", 0);
        RequestBody requestBody = jsonReqParams.buildRequestBody();
        RetrofitHelper.getInstance().getLawyerList(requestBody).subscribe(new BaseObserver(getActivity(), false, new ResponseCallBack() {

            @Override
            public void onFault(String errorMsg) {
                // A failure on page 1 leaves page and the load-more state unchanged and shows
                // nothing to the user.
                if (page > 1) { page--; adapter.loadMoreFail(); }
            }

            @Override
            public void onSuccess(Object data) {
                // The body is parsed twice: first into the generic bean to read code and msg, and
                // only on 200 into the typed list bean.
                RequestBean bean = new Gson().fromJson(data.toString(), RequestBean.class);
                if (bean.getCode() != 200) {
                    ToastHelper.show(bean.getMsg());
                    if (page > 1) { page--; adapter.loadMoreFail(); }
                    return;
                }
                LaywerIndexListBean listBean = new Gson().fromJson(data.toString(), LaywerIndexListBean.class);
                setData(listBean.getData());
            }
        }));

    }
    public void setData(  List<LaywerIndexListBean.DataBean> dataBeans) {
        // Page 1 replaces the rows. Example: 7 rows returned is fewer than 10, so they are shown
        // and loadMoreEnd stops further paging. 0 rows gives an empty list and the empty view. For
        // later pages, an empty result ends paging and anything else is appended, with
        // loadMoreComplete re-arming load-more.
        if(page == 1){
            if (dataBeans.size() > 0) {
                adapter.setNewData(dataBeans);
                if (dataBeans.size() < 10) {
                    adapter.loadMoreEnd();
                }
            } else {
                adapter.setNewData(new ArrayList<>());
                adapter.setEmptyView(RvManagerHelper.getInstance().getEmptyView(getActivity(), "暂无数据"));
            }
        }else {
            if (dataBeans.size() <= 0) {
                adapter.loadMoreEnd();
            } else {
                adapter.addData(dataBeans);
                adapter.loadMoreComplete();
            }
        }

    }

    /**
     * Inner (non-static) adapter, so convert can read the fragment's current type field.
     */
    public class QuestionAdepter extends BaseQuickAdapter<LaywerIndexListBean.DataBean, BaseViewHolder> {
        public QuestionAdepter() {
            super(R.layout.item_home_question);
        }

        @Override
        protected void convert(BaseViewHolder helper, LaywerIndexListBean.DataBean item) {
            // Default label, kept for TYPE_LITIGATION (its case changes nothing) and for any other
            // type value.
            String tvText = "立即查看";
            switch (type) {
                case TYPE_QUESTION:
                    tvText = "立即解答";
                    break;
                case TYPE_PHONE:
                    tvText = "立即沟通";
                    break;
                case TYPE_LITIGATION:
                    break;
            }
            helper.setText(R.id.tvBtn, tvText);

            ImageUtil.loadImageMemory(BaseApplication.getContext(), item.getAvatar(), helper.getView(R.id.user_head_img));
            helper.setText(R.id.tv_title, item.getProblem());
            helper.setText(R.id.tv_content,  item.getNickname());

            // The count is visible only for phone items. Its text is still set below for the other
            // types, but it stays hidden.
            if (type == TYPE_PHONE) {
                helper.setVisible(R.id.tvCount, true);
            } else {
                helper.setVisible(R.id.tvCount, false);
            }
            // Litigation rows label the date as a submission time and the count as quotes given.
            // The other types label them as question time and answer count.
            if (type == TYPE_LITIGATION) {
                helper.setText(R.id.tvDate, "提交时间: " + item.getCreate_time());
                helper.setText(R.id.tvCount, "已报价: " + item.getAnswer_num());
            } else {
                helper.setText(R.id.tvDate, "提问时间: " + item.getCreate_time());
                helper.setText(R.id.tvCount, "解答数: " + item.getAnswer_num());
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters when the view is destroyed, which matches the register call made in init.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }


    /**
     * Delivered on the main thread. DAGUANSISUCCESS has no break, so it falls through to
     * PAYSUCCESS, and both reset to page 1 and reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventConfig eventConfig) {
        switch (eventConfig) {
            case DAGUANSISUCCESS:

            case PAYSUCCESS:
                page = 1;
                getList();
                break;
        }
    }
}
