/*
 * Runs the checkout for a litigation order. The user picks one price option built from server
 * config (single or monthly) and one payment method (Alipay, WeChat or balance), then the order is
 * placed. beforeSetView registers for events, reads the question id and fills both lists and the
 * user header. goPay() posts pay_type, id and type, and on code 200 goPay(Object) reads the
 * response for the chosen method. A "success" status finishes at once; otherwise the response is
 * handed to the Alipay helper or the WeChat API. Each success path ends in payCallBack, which
 * posts PAYSUCCESS and closes the screen.
 */
package com.yd.lawyer.ui.home.home1;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.baselibrary.base.BaseActivity;
import com.common.baselibrary.request.RequestBean;
import com.common.baselibrary.rxjava2.BaseObserver;
import com.common.baselibrary.rxjava2.ResponseCallBack;
import com.common.baselibrary.rxjava2.utils.JSONReqParams;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yd.lawyer.BaseApplication;
import com.yd.lawyer.R;
import com.yd.lawyer.adepter.AppPayAdepter;
import com.yd.lawyer.alipay.AliPayCallback;
import com.yd.lawyer.alipay.AliPayHelper;
import com.yd.lawyer.bean.AppPayBean;
import com.yd.lawyer.bean.pay.Alipay;
import com.yd.lawyer.bean.pay.GoldPay;
import com.yd.lawyer.bean.pay.WxPay;
import com.yd.lawyer.events.WeChatPayCallbackEvent;
import com.yd.lawyer.tools.EventConfig;
import com.yd.lawyer.tools.ImageUtil;
import com.yd.lawyer.tools.LoginUtilsManager;
import com.yd.lawyer.tools.widgets.RetrofitHelper;
import com.yd.lawyer.widgets.bean.ConfigerBean;
import com.yd.lawyer.widgets.immersionbar.ImmersionBar;

import java.util.Arrays;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.wavestudio.core.tools.ToastHelper;

public class LitigationPaymentNewActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rv_pay_list)
    RecyclerView rv_pay_list;
    @BindView(R.id.user_head_img)
    ImageView user_head_img;
    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.phone_tv)
    TextView phone_tv;
    private LitigationPaymentNewAdeptrer litigationPaymentNewAdeptrer;
    private AppPayAdepter appPayAdepter;
    /**
     * Chosen payment method: 1 Alipay, 2 WeChat, 3 balance, matching the AppPayBean types. The
     * default of 1 agrees with Alipay being preselected in initPayStyle.
     */
    private int payType = 1;
    /**
     * Read from the "id" extra that start puts in, and sent as "id" when the order is placed.
     */
    private String questionId;

    public static void start(Context context, String questionId) {
        context.startActivity(new Intent(context, LitigationPaymentNewActivity.class)
                .putExtra("id", questionId));
    }

    @Override
    protected void beforeSetView() {
        // Registered first so that a WeChatPayCallbackEvent can reach onMessageEvent. Unregistered
        // in onDestroy.
        EventBus.getDefault().register(this);
        questionId = getIntent().getStringExtra("id");
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        initView();


        name_tv.setText(LoginUtilsManager.getInstance().getNickname());
        phone_tv.setText(LoginUtilsManager.getInstance().getUserPhone());
        Context xContext = BaseApplication.getContext();
        String headImg = LoginUtilsManager.getInstance().getAvatar();
        ImageUtil.loadImageMemory(xContext, headImg, user_head_img);
    }

    private void initView() {
        initRv();
        // The config request is asynchronous, so the price grid stays empty until it answers.
        // initPayStyle runs without waiting for it.
        getConfoger();
        initPayStyle();
    }



    private void initRv() {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        litigationPaymentNewAdeptrer = new LitigationPaymentNewAdeptrer();
        recyclerView.setAdapter(litigationPaymentNewAdeptrer);
        litigationPaymentNewAdeptrer.bindToRecyclerView(recyclerView);
        // Single selection: every option is cleared, the tapped one is set, and the whole grid is
        // redrawn.
        litigationPaymentNewAdeptrer.setOnItemClickListener((adapter, view, position) -> {
            List<PriceBean> items = litigationPaymentNewAdeptrer.getData();
            for (PriceBean item : items) {
                item.setSelect(false);
            }
            items.get(position).setSelect(true);
            litigationPaymentNewAdeptrer.notifyDataSetChanged();
        });
    }

    private void getConfoger() {
        RetrofitHelper.getInstance().getLawyerConfig().subscribe(
                new BaseObserver(this, true, new ResponseCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        RequestBean bean = new Gson().fromJson(o.toString(), RequestBean.class);
                        // On a non-200 code the grid stays empty, so goPay later finds no selected
                        // option and sends an empty type.
                        if (bean.getCode() != 200) {
                            ToastHelper.show(bean.getMsg());
                            return;
                        }
                        ConfigerBean bean1 = new Gson().fromJson(o.toString(), ConfigerBean.class);

                        // Exactly two options. Their type strings "1" (single) and "2" (monthly)
                        // are what goPay sends as "type".
                        List<PriceBean> dataSource = Arrays.asList(
                                new PriceBean(bean1.getData().getSingle_money(), "单次", "1"),
                                new PriceBean(bean1.getData().getMonthly_money(), "连续包月", "2")
                        );
                        litigationPaymentNewAdeptrer.setNewData(dataSource);
                        // Preselects the first option, the single purchase, so that a type is
                        // present if the user pays without tapping.
                        litigationPaymentNewAdeptrer.getData().get(0).setSelect(true);
                    }

                    @Override
                    public void onFault(String errorMsg) {

                    }
                }));
    }

    /**
     * 初始化支付方式
     */
    private void initPayStyle() {
        appPayAdepter = new AppPayAdepter();
        rv_pay_list.setAdapter(appPayAdepter);
        rv_pay_list.setLayoutManager(new LinearLayoutManager(this));
        appPayAdepter.bindToRecyclerView(rv_pay_list);
        // Alipay starts selected, in step with payType's default of 1. The last constructor
        // argument is the type copied into payType on tap.
        appPayAdepter.setNewData(Arrays.asList(
                new AppPayBean("支付宝", R.mipmap.paywithalipay, true, 1),
                new AppPayBean("微信", R.mipmap.wechatpay, false, 2),
                new AppPayBean("余额", R.mipmap.balancepayment, false, 3))
        );
        // Copies the tapped method's type into payType and keeps only that row marked as chosen.
        appPayAdepter.setOnItemClickListener((adapter, view, position) -> {
            AppPayBean pay = appPayAdepter.getData().get(position);
            payType = pay.getType();
            for (AppPayBean appPayBean : appPayAdepter.getData()) {
                appPayBean.setPay(false);
            }
            pay.setPay(true);
            appPayAdepter.notifyDataSetChanged();
        });

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_litigation_payment;
    }


    private class LitigationPaymentNewAdeptrer extends BaseQuickAdapter<PriceBean, BaseViewHolder> {
        public LitigationPaymentNewAdeptrer() {
            super(R.layout.item_ligation_payment);
        }

        @Override
        protected void convert(BaseViewHolder helper, PriceBean item) {
            helper.setText(R.id.tvTitle, item.title);
            helper.setText(R.id.tvPrice, "¥ " + item.originalPrice);
            LinearLayout view = helper.getView(R.id.view_bg);
            if (item.isSelect) {
                view.setBackgroundResource(R.drawable.bg_litigation_payment_item_selected);
            } else {
                view.setBackgroundResource(R.drawable.bg_litigation_payment_item_normal);
            }
            // Only the first position, the single-purchase option, shows the recommend mark.
            if (helper.getAdapterPosition() == 0) {
                helper.setVisible(R.id.tvRecommendMark, true);
            } else {
                helper.setVisible(R.id.tvRecommendMark, false);
            }
        }
    }

    /**
     * One price option. isSelect is changed only by the grid's click listener and by the
     * preselection in getConfoger.
     */
    private class PriceBean {
        private String originalPrice;
        private String title;
        private String type;
        private boolean isSelect = false;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public PriceBean(String originalPrice, String title, String type) {
            this.originalPrice = originalPrice;
            this.title = title;
            this.type = type;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }

    /**
     * Wired up by the binding class through a debounced click listener.
     */
    @OnClick({R.id.tvPayment})
    public void tvPayment() {
        goPay();
    }

    private void goPay() {
        // The progress dialog shown here is closed in both callbacks below.
        showProgress();
        String type = "";
        // Takes the type of the selected option. The click listener keeps at most one selected,
        // and type stays "" if the config never loaded.
        for (PriceBean datum : litigationPaymentNewAdeptrer.getData()) {
            if (datum.isSelect()) {
                type = datum.getType();
            }
        }

        JSONReqParams jsonReqParams = JSONReqParams.construct();
        jsonReqParams.put("pay_type", payType);
        jsonReqParams.put("id", questionId);
        jsonReqParams.put("type", type);
        RequestBody requestBody = jsonReqParams.buildRequestBody();
        RetrofitHelper.getInstance().setLawsuitOrderPay(requestBody)
                .subscribe(new BaseObserver(this, false, new ResponseCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        closeProgress();
                        RequestBean bean = new Gson().fromJson(o.toString(), RequestBean.class);
                        if (bean.getCode() != 200) {
                            closeProgress();
                            toast(bean.getMsg());
                            return;
                        }
                        // Calls the overload with the raw response, which branches on payType.
                        goPay(o);
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        closeProgress();
                    }
                }));
    }

    private void goPay(Object o) {
        // Each branch reads the same response into a different bean. A status of "success" counts
        // as paid and finishes straight away. For Alipay and WeChat, any other status means the
        // data is passed to the external payment step.
        switch (payType) {
            case 1:
                Alipay alipay = new Gson().fromJson(o.toString(), Alipay.class);
                if ("success".equals(alipay.getData().getStatus())) {
                    payCallBack();
                } else {
                    useAliPay(alipay.getData());
                }
                break;
            case 2:
                WxPay wxPay = new Gson().fromJson(o.toString(), WxPay.class);
                if ("success".equals(wxPay.getData().getStatus())) {
                    payCallBack();
                } else {
                    useWeChatPay(wxPay.getData().getJpConfig());
                }
                break;
            case 3:
                // For balance, only a "success" status leads anywhere. Any other status leaves the
                // screen open with no message.
                GoldPay goldPay = new Gson().fromJson(o.toString(), GoldPay.class);
                if ("success".equals(goldPay.getData().getStatus())) {
                    payCallBack();
                }
                break;
        }
    }

    /**
     * PAYSUCCESS goes out on the default bus, where HomeQuestionNewFragment, for one, reloads its
     * first page. The activity then closes.
     */
    private void payCallBack() {
        EventBus.getDefault().post(EventConfig.PAYSUCCESS);

        finish();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WeChatPayCallbackEvent event) {
        // Only the succeed status acts here. Any other status is ignored and the screen stays
        // open.
        if (event.status == WeChatPayCallbackEvent.Status.succeed) {
            payCallBack();
        }
    }

    private void useAliPay(Alipay.DataBean alipay) {
        // The progress set here is closed in both the success and the failure callback.
        showProgress("正在唤醒支付宝");
        AliPayHelper.with(LitigationPaymentNewActivity.this)
                .setSign(alipay.getSign())
                .setPayCallback(new AliPayCallback() {

                    @Override
                    public void onPaySuccess() {
                        closeProgress();
                        ToastHelper.show("支付成功");
                        payCallBack();
                    }

                    @Override
                    public void onPayFailed(String errorMessage) {
                        closeProgress();
                        // Every Alipay failure, whatever errorMessage says, is reported to the
                        // user as a cancelled payment.
                        ToastHelper.show("取消支付");
                    }
                })
                .start();
    }

    private void useWeChatPay(WxPay.DataBean.JpConfigBean wxPay) {
        // Every PayReq field is copied from the server's JpConfig, and sendReq only hands the
        // request off. No result is read here; this screen reacts only to a
        // WeChatPayCallbackEvent.
        IWXAPI api = WXAPIFactory.createWXAPI(LitigationPaymentNewActivity.this, "YOUR_WECHAT_APP_ID");
        PayReq req = new PayReq();
        req.appId = wxPay.getAppid();
        req.partnerId = wxPay.getPartnerid();// 商家ID
        req.prepayId = wxPay.getPrepayid();// 预付单Id
        req.packageValue = wxPay.getPackageX();
        req.nonceStr = wxPay.getNoncestr();
        req.timeStamp = wxPay.getTimestamp();// 时间戳
        req.sign = wxPay.getSign();
        api.sendReq(req);
    }


}
