/*
 * Shows one paged list of litigation orders from getLawyerOrderList, sending the type and status
 * from getInstance and a page number that starts at 1. Pull-to-refresh, refresh() and the
 * DAGUANSISUCCESS and SENDMESSAGE events reset page to 1 and reload. The load-more callback
 * increments page first, and the callbacks in getList undo that increment when a later page fails.
 * setData replaces the rows for page 1 and appends them for later pages. EventBus registration
 * follows the view: it is registered in initView and unregistered in onDestroyView.
 */
package com.yd.lawyer.ui.home.home3;

import android.content.Intent;
import android.widget.ImageView;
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

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.wavestudio.core.base.BaseFragment;
import org.wavestudio.core.tools.ToastHelper;

/**
 * 诉讼-已答
 */
public class LitigationAnsweredNewFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener{

    /**
     * status is sent to the server unchanged with every request. The litigation container in this
     * package passes type 1 or 2, with status 0.
     */
    public static LitigationAnsweredNewFragment getInstance(int type,int status) {
        LitigationAnsweredNewFragment fragment = new LitigationAnsweredNewFragment();
        fragment.type = type;
        fragment.status = status;
        // Kept in the arguments too, so a page the system restores reads the same values.
        Bundle arguments = new Bundle();
        arguments.putInt("type", type);
        arguments.putInt("status", status);
        fragment.setArguments(arguments);
        return fragment;
    }

    private int type ;
    /**
     * This is the 1-based page number sent with each request. It is advanced before a load-more
     * request and stepped back when that request fails, so after a failure it names the last page
     * that loaded.
     */
    private int page = 1 ;
    /**
     * -1 holds only until init replaces it with the argument value. Bundle.getInt reads 0 if the
     * key is absent.
     */
    private int status = -1 ;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private LitigationAnsweredNewAdepter litigationAnsweredNewAdepter ;

    @Override
    protected void init() {
        // init needs the arguments that getInstance sets. For an instance built with the bare
        // constructor, getArguments() would return null.
        type = getArguments().getInt("type");
        status = getArguments().getInt("status");

    }

    @Override
    protected void initView() {
        // Each register here must be matched by the unregister in onDestroyView, because EventBus
        // rejects registering the same subscriber twice.
        EventBus.getDefault().register(this);
        // initRv must run before getList, because the getList callbacks hand their rows to
        // setData, which uses the adapter created here.
        initRv();
        getList();
    }

    private void initRv(){
        litigationAnsweredNewAdepter = new LitigationAnsweredNewAdepter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(litigationAnsweredNewAdepter);
        litigationAnsweredNewAdepter.bindToRecyclerView(recyclerView);
        litigationAnsweredNewAdepter.setNewData(new ArrayList<>());
        litigationAnsweredNewAdepter.setEmptyView(RvManagerHelper.getInstance().getEmptyView(getActivity(),"暂无订单数据"));
        // The adapter calls onLoadMoreRequested when the user scrolls to the end of the list.
        litigationAnsweredNewAdepter.setOnLoadMoreListener(this,recyclerView);
        litigationAnsweredNewAdepter.setOnItemClickListener((adapter, view, position) -> {
            // This fragment's own onEvent ignores JGMESSAGECOUNT and leaves it to other
            // subscribers. The order id is then passed as a String extra named "orderId".
            EventBus.getDefault().post(EventConfig.JGMESSAGECOUNT);
            LawyerListBean.DataBean dataBean = litigationAnsweredNewAdepter.getData().get(position);
            startActivity(new Intent(getActivity(), OrderDetailActivity.class).putExtra("orderId",""+dataBean.getId()));
        });

        // Pull-to-refresh always reloads from page 1. dimiss in either callback stops the spinner.
        smartRefresh.setOnRefreshListener(v -> {
            page = 1 ;
            getList();
        });
    }

    /**
     * Same reload as pull-to-refresh, but without starting the spinner, so the dimiss call inside
     * getList has nothing to finish.
     */
    public void refresh(){
        page = 1 ;
        getList();
    }

    @Override
    public void onLoadMoreRequested() {
        // page is advanced before the request so getList sends the next number. For example, with
        // page 3 loaded, scrolling to the end requests page 4. If that fails, page goes back to 3
        // and loadMoreFail leaves the footer ready to try again.
        page++;
        getList();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setLayoutResource() {
        return R.layout.fragment_litigation_answered;
    }

    private void getList(){
        // Every path that loads the list goes through here. The JSON body carries the current
        // type, page and status.
        RequestBody requestBody = JSONReqParams.construct()
                .put("type",type)
                .put("page",page)
                .put("status",status)
                .buildRequestBody();
        RetrofitHelper
                .getInstance()
                .getLawyerOrderList(requestBody)
                .subscribe(new BaseObserver(getActivity(), true, new ResponseCallBack<Object>() {

                    @Override
                    public void onSuccess(Object response) {
                        // Stop the pull-to-refresh spinner whatever the outcome.
                        dimiss();
                        // The response is read twice: first as RequestBean to get code and msg,
                        // then, only when code is 200, as LawyerListBean to get the rows.
                        RequestBean requestBean = new Gson().fromJson(response.toString(), RequestBean.class);
                        if (requestBean.getCode() == 200) {
                            LawyerListBean lawyerListBean = new Gson().fromJson(response.toString(), LawyerListBean.class);
                            setData(lawyerListBean.getData());
                        } else {
                            ToastHelper.show(requestBean.getMsg());
                            // A later page that the server rejects is rolled back in the same way
                            // as a network fault. A rejected page 1 only shows the message and
                            // leaves the list as it was.
                            if (page > 1) { page--; litigationAnsweredNewAdepter.loadMoreFail(); }
                        }
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        // On failure the list is left unchanged, the spinner is stopped and a
                        // failed later page is asked again.
                        dimiss();
                        if (page > 1) { page--; litigationAnsweredNewAdepter.loadMoreFail(); }
                    }
                }));
    }

    /**
     * Assumes pages of 10 rows. A first page with 7 rows is shown, and loadMoreEnd removes further
     * loading at once. A full first page of 10 leaves load-more on. If page 2 then returns 0 rows,
     * loadMoreEnd is called. A later page with 1 to 9 rows is appended and load-more stays open,
     * so one more request is made, and its empty answer ends loading.
     */
    public void setData(List<LawyerListBean.DataBean> list){
        if(page == 1){
            if(list.size() > 0){
                litigationAnsweredNewAdepter.setNewData(list);
                if(list.size() < 10){
                    litigationAnsweredNewAdepter.loadMoreEnd();
                }
            }else{
                // An empty first page clears any old rows and attaches the empty view again with
                // its placeholder text.
                litigationAnsweredNewAdepter.setNewData(new ArrayList<>());
                litigationAnsweredNewAdepter.setEmptyView(RvManagerHelper.getInstance().getEmptyView(getActivity(),"暂无订单数据"));
            }
        }else{
            if(list.size() <= 0){
                litigationAnsweredNewAdepter.loadMoreEnd();
            }else{
                litigationAnsweredNewAdepter.addData(list);
                litigationAnsweredNewAdepter.loadMoreComplete();
            }
        }
    }

    public void dimiss(){
        // smartRefresh can be null once the view binding has been cleared. finishRefresh runs only
        // while the spinner is active.
        if(smartRefresh != null && smartRefresh.isRefreshing()){
            smartRefresh.finishRefresh();
        }
    }

    /**
     * 适配器
     */
    private class LitigationAnsweredNewAdepter extends BaseQuickAdapter<LawyerListBean.DataBean, BaseViewHolder> {

        public LitigationAnsweredNewAdepter() {
            super(R.layout.item_answered_litigation);
        }

        @Override
        protected void convert(BaseViewHolder helper, LawyerListBean.DataBean item) {
            // Statuses 0 and 1 pass true to setGone for find_tv and give it an action label.
            // Status 2 and any other value pass false. tvCompleted gets false in every branch.
            if(item.getOrder_status() == 0){  //待报价
                helper.setGone(R.id.find_tv,true);
                helper.setText(R.id.find_tv,"立即报价");
                helper.setGone(R.id.tvCompleted,false);
            }else if(item.getOrder_status() == 1){  //上传合同
                helper.setGone(R.id.find_tv,true);
                helper.setText(R.id.find_tv,"上传合同");
                helper.setGone(R.id.tvCompleted,false);
            }else if(item.getOrder_status() == 2){
                helper.setGone(R.id.find_tv,false);
                helper.setGone(R.id.tvCompleted,false);
            }else{
                helper.setGone(R.id.find_tv,false);
                helper.setGone(R.id.tvCompleted,false);
            }

            ImageView litigation_header_image = helper.getView(R.id.litigation_header_image);
            ImageUtil.loadImageMemory(BaseApplication.getContext(), item.getAvatar(), litigation_header_image);
            // Name and problem text are set on every bind, so a recycled row never keeps another
            // order's text.
            helper.setText(R.id.name_tv, item.getName());
            helper.setText(R.id.question_tc, item.getProblem());
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This unregister pairs with the register in initView. Without it, events would still call
        // getList after the view is gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Events are delivered on the main thread, which getList and the adapter updates need. Both
     * handled events reload from page 1, and every other value falls through to default.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventConfig event){
        switch (event){
            case DAGUANSISUCCESS:
                page = 1 ;
                getList();
                break;
            case SENDMESSAGE:
                page = 1 ;
                getList();
                break;
            default:
                break;
        }
    }
}
