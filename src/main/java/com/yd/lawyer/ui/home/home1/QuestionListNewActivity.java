/*
 * Shows a paged list of questions whose kind is chosen by an integer type, with pull-to-refresh
 * and load-more. init reads the type, sets the title and a right button that opens search, builds
 * the adapter, and fetches page 1. Each fetch posts page, type and is_private=0 to the lawyer list
 * endpoint. setData then replaces the list for page 1 and appends for later pages. The page field
 * is the shared cursor: refresh resets it to 1, load-more increments it before the request, and
 * failed later pages roll it back. Tapping a row opens the details screen with that item's id.
 */
package com.yd.lawyer.ui.home.home1;

import android.content.Context;
import android.content.Intent;
import android.view.View;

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
import com.yd.lawyer.tools.ImageUtil;
import com.yd.lawyer.tools.RvManagerHelper;
import com.yd.lawyer.tools.widgets.RetrofitHelper;
import com.yd.lawyer.ui.SearchQuestionActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.wavestudio.core.base.BaseActivity;
import org.wavestudio.core.tools.ToastHelper;
import org.wavestudio.core.widgets.titlebar.DefaultButtonHandler;
import org.wavestudio.core.widgets.titlebar.TitleBar;

public class QuestionListNewActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private QuestionAdepter adapter;
    /**
     * 1-based page of the current request. It is incremented before a load-more call and
     * decremented if that call fails.
     */
    private int page = 1;
    /**
     * 1 and 2 select their own title and button label, and any other value gets the defaults. The
     * same value is also sent to the server.
     */
    private int type;

    /**
     * The type travels as a string because init reads it back with getStringExtra and parses it.
     */
    public static void start(Context context, int type) {
        context.startActivity(new Intent(context, QuestionListNewActivity.class)
                .putExtra("type",""+type)
        );
    }
    @Override
    protected void initView() {

    }

    @Override
    protected void init() {
        // Integer.parseInt throws NumberFormatException when the extra is missing or not an
        // integer, so every launch must supply it.
        type = Integer.parseInt(getIntent().getStringExtra("type"));
        if(type == 1){
            titleBar.setTitleText("问题列表");
        }else if(type == 2){
            titleBar.setTitleText("电话大厅");
        }else{
            titleBar.setTitleText("打官司");
        }

        // The right button opens search with skip=more and this screen's type, again as a string.
        titleBar.setButtonHandler(new DefaultButtonHandler(this){
            @Override
            public void onRightClick(View rightButton) {
                startActivity(new Intent(QuestionListNewActivity.this, SearchQuestionActivity.class)
                        .putExtra("skip","more")
                        .putExtra("type",""+type)
                );
            }
        });
        initAdepter();
        getList();
    }

    private void dimiss() {
        // Stops the refresh spinner. It is called at the start of every response path, so the
        // spinner ends on success, error code or failure alike.
        if(refreshLayout.isRefreshing() && refreshLayout != null){
            refreshLayout.finishRefresh();
        }
    }

    private void initAdepter() {
        adapter = new QuestionAdepter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnLoadMoreListener(this,recyclerView);
        // Starts with an empty list so the empty view can show before the first response arrives.
        adapter.setNewData(new ArrayList<>());
        adapter.setEmptyView(RvManagerHelper.getInstance().getEmptyView(this,"暂无数据"));
        // The row's DataBean id is sent to the details screen as a string.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            QuestionDetailsNewActivity.start(this,""+((LaywerIndexListBean.DataBean)adapter.getData().get(position)).getId());
        });
        // Resetting to page 1 makes setData take the replace branch instead of appending.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getList();
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onLoadMoreRequested() {
        // Advancing first makes getList request the next page and setData append. The failure
        // paths undo the increment.
        page ++;
        getList();
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_question_list;
    }

    private void getList() {
        JSONReqParams jsonParams = JSONReqParams.construct();
        jsonParams.put("page", page);
        jsonParams.put("type", type);
        jsonParams.put("is_private", 0);
        RequestBody body = jsonParams.buildRequestBody();
        RetrofitHelper.getInstance().getLawyerList(body)
                .subscribe(new BaseObserver(this, false, new ResponseCallBack() {
                    @Override
                    public void onSuccess(Object response) {
                        dimiss();
                        // The body is parsed twice: first as RequestBean to read the code, then as
                        // the list bean. Any code other than 200 shows the server message and
                        // leaves the list as it was; a failed later page is asked again.
                        RequestBean retmsg = new Gson().fromJson(response.toString(), RequestBean.class);
                        if (retmsg.getCode() != 200) {
                            ToastHelper.show(retmsg.getMsg());
                            if (page > 1) { page--; adapter.loadMoreFail(); }
                            return;
                        }
                        LaywerIndexListBean listBean = new Gson().fromJson(response.toString(), LaywerIndexListBean.class);
                        setData(listBean.getData());
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        dimiss();
                        // A failed first page keeps its old rows. A failed later page is rolled
                        // back so the next load-more asks for the same page.
                        if (page > 1) { page--; adapter.loadMoreFail(); }
                    }
                }));
    }

    /**
     * A first page of 7 rows replaces the list and ends load-more, since 7 < 10. A first page of
     * 10 rows leaves load-more open. A later page of 4 rows is appended and load-more stays open,
     * so one more request follows. If that request returns 0 rows, load-more ends.
     */
    public void setData(List<LaywerIndexListBean.DataBean> data) {
        if(page == 1){
            if(data.size() > 0){
                adapter.setNewData(data);
                // A first page with fewer than 10 rows is treated as the whole result.
                if(data.size()<10){
                    adapter.loadMoreEnd();
                }
            }else{
                // An empty first page clears old rows and re-sets the empty view.
                adapter.setNewData(new ArrayList<LaywerIndexListBean.DataBean>());
                adapter.setEmptyView(RvManagerHelper.getInstance().getEmptyView(this, "暂无数据"));
            }
        }else{
            if(data.size()>0){
                adapter.addData(data);
                adapter.loadMoreComplete();
            }else{
                adapter.loadMoreEnd();
            }
        }
    }

    /**
     * Inner class because convert reads the activity's type field for labels and visibility.
     */
    public class QuestionAdepter extends BaseQuickAdapter<LaywerIndexListBean.DataBean, BaseViewHolder> {

            public QuestionAdepter() {
            super(R.layout.item_home_question);
        }

        @Override
        protected void convert(BaseViewHolder helper, LaywerIndexListBean.DataBean item) {
            // This label stays for type 3 and any other value not matched below.
            String btnName = "立即查看";
            switch (type){
                case 1:
                    btnName = "立即解答";
                    break;
                case 2:
                    btnName = "立即沟通";
                    break;
                default:
                    break;
            }
            helper.setText(R.id.tvBtn,btnName);
            helper.setText(R.id.tv_content,item.getNickname());
            ImageUtil.loadImageMemory(BaseApplication.getContext(),item.getAvatar(),helper.getView(R.id.user_head_img));
            helper.setText(R.id.tvTitle,item.getProblem());

            // The count view is visible only for type 2, although its text is filled for every
            // type below.
            if(type == 2){
                helper.setVisible(R.id.tvCount,true);
            }else{
                helper.setVisible(R.id.tvCount,false);
            }

            // Type 3 uses the submission and quoted wording. Every other type uses the question
            // and answer-count wording.
            if(type==3){
                helper.setText(R.id.tvDate,"提交时间: "+item.getCreate_time());
                helper.setText(R.id.tvCount,"已报价: "+item.getAnswer_num());
            }else{
                helper.setText(R.id.tvDate,"提问时间: "+item.getCreate_time());
                helper.setText(R.id.tvCount,"解答数: "+item.getAnswer_num());
            }

        }
    }
}
