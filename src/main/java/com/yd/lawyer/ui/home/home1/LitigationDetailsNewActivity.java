/*
 * Shows a litigation lead from one getLawyerInfo reply. The reply's is_pay value sets isPayed,
 * which decides both which content view is visible and what the quote button does. After payment,
 * a PAYSUCCESS event reloads the detail, and that reload swaps the blurred image for the real
 * content. A successful offer posts DAGUANSISUCCESS and closes the screen.
 */
package com.yd.lawyer.ui.home.home1;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.yd.lawyer.R;
import com.yd.lawyer.bean.LaywerIndexDetailBean;
import com.yd.lawyer.network.StringRespond;
import com.yd.lawyer.tools.EventConfig;
import com.yd.lawyer.tools.components.adapters.ImageWrapperAdapter;
import com.yd.lawyer.tools.recylcerview.GridSpacingItemDecoration;
import com.yd.lawyer.tools.widgets.RetrofitHelper;
import com.yd.lawyer.ui.home.home1.components.Home1Contract;
import com.yd.lawyer.ui.home.home1.components.LitigationDetailsPresenter;
import com.yd.lawyer.widgets.dialog.QuotedPriceDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.wavestudio.core.base.mvp.BaseMvpActivity;
import org.wavestudio.core.network.utils.JSONReqParams;
import org.wavestudio.core.tools.DimensionHelper;
import org.wavestudio.core.tools.ToastHelper;

/**
 * A litigation lead (UserLawyer/getLawyerInfo): its pictures stay behind a blurred image until
 * the lead is paid for. The quote button opens the payment while unpaid, then the quote dialog
 * (UserLawyer/setLawsuitOffer).
 */
public class LitigationDetailsNewActivity extends BaseMvpActivity<Home1Contract.LitigationDetailsView, LitigationDetailsPresenter>
        implements Home1Contract.LitigationDetailsView {

    @BindView(R.id.ll_real_content)
    LinearLayout llRealContent;
    @BindView(R.id.iv_blurred_content)
    ImageView ivBlurredContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private String questionId;
    /**
     * Stays false until the first reply arrives, so until then the blurred image is shown and a
     * quote tap opens the payment screen.
     */
    private boolean isPayed;
    /** Draft of the quote dialog, restored when it is opened again. */
    private String textPrice;

    @Override
    protected LitigationDetailsPresenter createPresenter() {
        return new LitigationDetailsPresenter();
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_litigation_details;
    }

    @Override
    protected void init() {
        super.init();
        questionId = getIntent().getStringExtra("id");
        // Registered in init and unregistered in onDestroy, so PAYSUCCESS events reach this screen
        // for its whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DimensionHelper.dip2px(10f), false));
        // Runs before any data has arrived. With isPayed still false, it shows the blurred image.
        updateDisplay();
        findViewById(R.id.tvQuotedPrice).setOnClickListener(v -> quote());
    }

    @Override
    protected void initData() {
        getDetail();
    }

    private void getDetail() {
        getPresenter().addTask(RetrofitHelper.getInstance().getLawyerInfo(JSONReqParams.construct().put("id", questionId).buildRequestBody()), (String reply) -> {
            StringRespond respond = StringRespond.parse(reply, this);
            if (!respond.isOK()) {
                ToastHelper.show(respond.msg);
                return;
            }
            LaywerIndexDetailBean.DataBean detail = new Gson().fromJson(reply, LaywerIndexDetailBean.class).getData();
            // Any is_pay above 0 counts as paid. For example, 0 keeps the content blurred and 1
            // shows it.
            isPayed = detail.getIs_pay() > 0;
            // A new adapter is built on every reply, including the reload after payment. The
            // mapper returns each picture string unchanged, so it is used directly as the URL.
            ImageWrapperAdapter<String> adapter = new ImageWrapperAdapter<>(this, detail.getPic(), url -> url);
            adapter.setDisplayMode(true);
            recyclerView.setAdapter(adapter);
            // Called after isPayed has been updated, so the visible content matches this reply.
            updateDisplay();
        });
    }

    private void updateDisplay() {
        llRealContent.setVisibility(isPayed ? View.VISIBLE : View.GONE);
        ivBlurredContent.setVisibility(isPayed ? View.GONE : View.VISIBLE);
    }

    private void quote() {
        if (!isPayed) {
            // Opens payment with the same id. When payment succeeds, the PAYSUCCESS event reloads
            // this screen.
            LitigationPaymentNewActivity.start(this, questionId);
            return;
        }
        new QuotedPriceDialog.Builder(this, textPrice)
                .setCallback(this::offer, content -> textPrice = content)
                .show();
    }

    /**
     * Sends the quote; on success posts DAGUANSISUCCESS and closes the dialog and the screen.
     */
    private void offer(Dialog dialog, String offer, String content) {
        showLoading("正在提交");
        getPresenter().addTask(RetrofitHelper.getInstance().setLawsuitOffer(JSONReqParams.construct()
                .put("id", questionId)
                .put("content", content)
                .put("offer", offer)
                .buildRequestBody()), (String reply) -> {
            // Hidden before the outcome is checked, so a failed offer also clears the loading
            // indicator.
            hideLoading();
            StringRespond respond = StringRespond.parse(reply, this);
            // The server's message is shown whether the offer succeeds or fails.
            ToastHelper.show(respond.msg);
            if (respond.isOK()) {
                // The event is posted before the screen finishes, so subscribers hear of the new
                // offer while this screen closes.
                EventBus.getDefault().post(EventConfig.DAGUANSISUCCESS);
                dialog.dismiss();
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads once the lead is paid for.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventConfig event) {
        if (event == EventConfig.PAYSUCCESS) {
            getDetail();
        }
    }
}
