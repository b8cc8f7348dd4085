/*
 * Loads one question by id and shows its details, pictures and price, then lets the user act on it
 * in a way chosen by the type the server returns. getQuestionDetail sets detailType and
 * laywerIndexDetailBean, and the click handlers read both. Type 1 answers with text through
 * commit. Type 2 sends picked images through uploadFile, which then calls commit with the uploaded
 * URLs. Type 3 either quotes a price through quotePrice or opens the payment screen, depending on
 * is_pay. When a submit succeeds, DAGUANSISUCCESS is posted on EventBus and the screen closes. A
 * PAYSUCCESS event reloads the details. The EventBus registration lasts from beforeSetView until
 * onDestroy.
 */
package com.yd.lawyer.ui.home.home1;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.baselibrary.base.BaseActivity;
import com.common.baselibrary.request.RequestBean;
import com.common.baselibrary.rxjava2.BaseObserver;
import com.common.baselibrary.rxjava2.ResponseCallBack;
import com.common.baselibrary.rxjava2.utils.FileReqParams;
import com.common.baselibrary.rxjava2.utils.JSONReqParams;
import com.google.gson.Gson;
import com.yd.lawyer.BaseApplication;
import com.yd.lawyer.R;
import com.yd.lawyer.bean.ImageUploadResponse;
import com.yd.lawyer.bean.LaywerIndexDetailBean;
import com.yd.lawyer.tools.EventConfig;
import com.yd.lawyer.tools.ImageUtil;
import com.yd.lawyer.tools.UpdateManagerUtils;
import com.yd.lawyer.tools.components.BrowseImageActivity;
import com.yd.lawyer.tools.widgets.RetrofitHelper;
import com.yd.lawyer.widgets.dialog.QuotedPriceDialog;
import com.yd.lawyer.widgets.dialog.ResolveDialog;
import com.yd.lawyer.widgets.dialog.UploadMoreContractDialog;
import com.yd.lawyer.widgets.immersionbar.ImmersionBar;
import com.yd.lawyer.widgets.utils.MIMEConstant;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.wavestudio.core.tools.ToastHelper;
import org.wavestudio.core.widgets.titlebar.TitleBar;

public class QuestionDetailsNewActivity extends BaseActivity {

    @BindView(R.id.scroview_layout)
    NestedScrollView scroview_layout;
    @BindView(R.id.empty_ll)
    View empty_ll;
    @BindView(R.id.empty_tv)
    TextView empty_tv;
    @BindView(R.id.tv_title_new)
    TextView tv_title_new;
    @BindView(R.id.user_head_img)
    ImageView user_head_img;
    @BindView(R.id.winning_state_img)
    ImageView winning_state_img;
    @BindView(R.id.user_name_nick)
    TextView user_name_nick;
    @BindView(R.id.crerate_time_tv)
    TextView crerate_time_tv;
    @BindView(R.id.question_content_tv)
    TextView question_content_tv;

    @BindView(R.id.response_content_tv)
    TextView response_content_tv;
    @BindView(R.id.response_time_tv)
    TextView response_time_tv;

    @BindView(R.id.rv_photo_list)
    RecyclerView rv_photo_list;
    private Photo_Adepter photo_adepter;
    @BindView(R.id.phone_ll)
    LinearLayout phone_ll;

    @BindView(R.id.call_phone_tv)
    TextView call_phone_tv;
    @BindView(R.id.phone_tv)
    TextView phone_tv;

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.title_tv)
    TextView title_tv;

    @BindView(R.id.flButtonContainer)
    FrameLayout flButtonContainer;
    @BindView(R.id.tvResolve)
    TextView tvResolve;
    @BindView(R.id.text_money_show)
    TextView text_money_show;
    private String questionId;
    private String title;
    /**
     * Stays 1 until a successful load replaces it. A tap on tvResolve before that opens the type-1
     * text dialog.
     */
    private int detailType=1;
    /**
     * Null until the first successful load. call_phone_tv and the type-3 branch check it before
     * use.
     */
    private LaywerIndexDetailBean laywerIndexDetailBean;

    /**
     * The id is concatenated into a string, so a null id is sent as the text "null". start sets no
     * "title" extra, so on this path initView passes null to the title bar until the response sets
     * a title.
     */
    public static void start(Context context, String id) {
        context.startActivity(new Intent(context, QuestionDetailsNewActivity.class)
                .putExtra("id", "" + id));
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.common_use_layout;
    }

    @Override
    protected void beforeSetView() {
        // Paired with the unregister in onDestroy. The activity must stay registered so a
        // PAYSUCCESS sent from the payment screen can reload this page.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this).statusBarDarkFont(true,0.2f).init();
        initView();
        initPhotoRv();
    }

    private void initView() {
        questionId=getIntent().getStringExtra("id");
        title=getIntent().getStringExtra("title");
        titleBar.setTitleText(title);
        getQuestionDetail();
    }

    private void getQuestionDetail() {
        RequestBody requestBody = JSONReqParams.construct()
                .put("id", questionId)
                .buildRequestBody();
        RetrofitHelper.getInstance().getLawyerInfo(requestBody)
                .subscribe(new BaseObserver(this,true, new ResponseCallBack(){
                    @Override
                    public void onSuccess(Object result) {
                        // The body is parsed twice. It is first read as a plain RequestBean to get
                        // the code and msg, and only on code 200 read again as
                        // LaywerIndexDetailBean for the data.
                        RequestBean requestBean = new Gson().fromJson(result.toString(), RequestBean.class);
                        if (requestBean.getCode() == 200) {
                            flButtonContainer.setVisibility(View.VISIBLE);
                            scroview_layout.setVisibility(View.VISIBLE);
                            empty_ll.setVisibility(View.GONE);
                            laywerIndexDetailBean = new Gson().fromJson(result.toString(), LaywerIndexDetailBean.class);
                            detailType = laywerIndexDetailBean.getData().getType();
                            // The price is shown only for types 1 and 2, with a yuan sign in
                            // front. For example, pay_money 50 shows as "¥50".
                            if(detailType==1 ||detailType==2){
                                text_money_show.setText("¥"+laywerIndexDetailBean.getData().getPay_money());
                                text_money_show.setVisibility(View.VISIBLE);
                            }else{
                                text_money_show.setVisibility(View.GONE);
                            }
                            tv_title_new.setText(laywerIndexDetailBean.getData().getName());
                            title_tv.setText(laywerIndexDetailBean.getData().getName());
                            user_name_nick.setText(laywerIndexDetailBean.getData().getCreate_time());
                            question_content_tv.setText(laywerIndexDetailBean.getData().getProblem());
                            photo_adepter.setNewData(laywerIndexDetailBean.getData().getPic());
                            ImageUtil.loadImageMemory(BaseApplication.getContext(), laywerIndexDetailBean.getData().getAvatar(), user_head_img);
                            // Each type sets its own title-bar text, replacing any title from the
                            // intent. Types 2 and 3 show the phone row. A type outside 1 to 3
                            // matches no branch, so those views keep their layout defaults.
                            if(detailType==1){
                                tv_title_new.setVisibility(View.VISIBLE);
                                phone_ll.setVisibility(View.GONE);
                                tvResolve.setText("立即解答");
                                titleBar.setTitleText("在线解答");
                            }else if(detailType==2){
                                tv_title_new.setVisibility(View.GONE);
                                phone_ll.setVisibility(View.VISIBLE);
                                phone_tv.setText(Html.fromHtml("<font color='#333333'>电话: </font><font color='#666666'>" + laywerIndexDetailBean.getData().getPhone() + "</font>"));

                                tvResolve.setText("立即沟通");
                                titleBar.setTitleText("电话解答");
                            }else if(detailType==3){
                                tv_title_new.setVisibility(View.GONE);
                                phone_ll.setVisibility(View.VISIBLE);
                                phone_tv.setText(Html.fromHtml("<font color='#333333'>电话: </font><font color='#666666'>" + laywerIndexDetailBean.getData().getPhone() + "</font>"));
                                // When is_pay is greater than 0, the user can quote a price and
                                // call. Otherwise the button only opens the payment screen, and
                                // the call button stays hidden.
                                if(laywerIndexDetailBean.getData().getIs_pay()>0){
                                    tvResolve.setText("立即报价");
                                    call_phone_tv.setVisibility(View.VISIBLE);
                                }else{
                                    tvResolve.setText("立即查看");
                                    call_phone_tv.setVisibility(View.GONE);
                                }
                                titleBar.setTitleText("打官司");
                            }
                        } else {
                            // Any code other than 200 hides the content and the action button and
                            // shows the empty view with the server's msg, which also goes in a
                            // toast.
                            flButtonContainer.setVisibility(View.GONE);
                            scroview_layout.setVisibility(View.GONE);
                            empty_ll.setVisibility(View.VISIBLE);
                            empty_tv.setText("数据加载异常原因"+requestBean.getMsg());
                            ToastHelper.show(requestBean.getMsg());
                        }
                    }

                    @Override
                    public void onFault(String message) {
                        // A network fault shows the same empty state with the error text, but
                        // shows no toast.
                        flButtonContainer.setVisibility(View.GONE);
                        scroview_layout.setVisibility(View.GONE);
                        empty_ll.setVisibility(View.VISIBLE);
                        empty_tv.setText("数据加载异常原因"+message);
                    }
                }));
    }

    @OnClick(R.id.call_phone_tv)
    public void call_phone_tv() {
        // Taps are ignored until details have loaded, because the phone number comes from the
        // response.
        if(laywerIndexDetailBean==null){
            return;
        }
        UpdateManagerUtils.getInstance().callPhone(QuestionDetailsNewActivity.this,laywerIndexDetailBean.getData().getPhone());
    }
    /**
     * Holds the text the type-1 dialog reports back, and it is handed to the next ResolveDialog.
     * This lets the draft survive closing and reopening the dialog while the activity lives.
     */
    private String textContentDialog;
    @OnClick(R.id.tvResolve)
    public void tvResolve() {
        switch (detailType){
            case 1:
                new ResolveDialog.Builder(this,textContentDialog)
                        .setCallback((dialog, contentText) -> {
                            // The progress indicator started here is closed in commit's own
                            // success and fault handlers.
                            showProgress();
                            commit(contentText,new ArrayList<>(),dialog);
                        },new ResolveDialog.Builder.TextContentCallBack(){

                            @Override
                            public void getTextCallBack(String textContent) {
                                textContentDialog=textContent;
                            }
                        })
                        .show();
                break;
            case 2:
                new UploadMoreContractDialog.Builder(this)
                        .setCallback((dialog,uploadImgList) -> {
                            showProgress();
                            // The progress shown here stays up across two requests: the upload,
                            // then the commit that uploadFile starts.
                            uploadFile(uploadImgList,dialog);
                        })
                        .show();
                break;
            case 3:
                // Only type 3 needs the loaded data here, because it reads is_pay. Types 1 and 2
                // send only questionId and the user's input.
                if(laywerIndexDetailBean==null){
                    ToastHelper.show("数据异常");
                    return;
                }
                if(laywerIndexDetailBean.getData().getIs_pay()>0){
                    new QuotedPriceDialog.Builder(QuestionDetailsNewActivity.this,textPrice)
                            .setCallback((dialog, offer, contentText) -> {
                                // quotePrice shows its own progress, unlike the other two
                                // branches.
                                quotePrice(dialog,contentText,offer);
                            },new QuotedPriceDialog.Builder.GetContextCallBack(){

                                @Override
                                public void getTextContentCallBack(String textContent) {
                                    textPrice=textContent;
                                }
                            }
                    ).show();
                }else{
                    // After payment, a PAYSUCCESS event makes onEvent reload the details, so the
                    // button text and call button follow the new is_pay value.
                    LitigationPaymentNewActivity.start(this,questionId);
                }
                break;
        }

    }
    /**
     * Keeps the quote dialog's text between openings, in the same way textContentDialog does for
     * the answer dialog.
     */
    private String textPrice;


    /**
     * Sends only the part that matches detailType: content for type 1, and the pic array for type
     * 2. For any other type only the id is sent. An empty image list is sent as an empty JSON
     * array.
     */
    private void commit(String content,List<String> listImgs,Dialog dialog){
        JSONReqParams params = JSONReqParams.construct();
        params.put("id", questionId);
        if(detailType==1){
            params.put("content", content);
        }else if(detailType==2){
            JSONArray jsonArray=new JSONArray();
            for (String item : listImgs) {
                jsonArray.put(item);
            }
            params.put("pic", jsonArray);
        }

        RequestBody requestBody = params.buildRequestBody();
        RetrofitHelper.getInstance().setLawsuitReply(requestBody)
                .subscribe(new BaseObserver(this, false, new ResponseCallBack() {
                    @Override
                    public void onSuccess(Object result) {
                        // The progress is closed on every response. The server's msg is shown even
                        // on failure, and the dialog stays open when the code is not 200, so the
                        // user can submit again.
                        closeProgress();
                        RequestBean jsonCallBean = new Gson().fromJson(result.toString(), RequestBean.class);
                        toast(jsonCallBean.getMsg());
                        if (jsonCallBean.getCode() == 200) {
                            // The event goes out before finish, so screens that listen for it can
                            // refresh the list this question came from.
                            EventBus.getDefault().post(EventConfig.DAGUANSISUCCESS);
                            dialog.dismiss();

                            finish();
                        }
                    }

                    @Override
                    public void onFault(String message) {
                        closeProgress();
                    }
                }));
    }

    /**
     * Sends the picked files as one multipart body with the image MIME type. On code 200 the
     * returned URL list goes to commit, which closes the progress. If the code is not 200, or the
     * request faults, the progress is closed here and commit never runs.
     */
    private void uploadFile(List<File> listImgs,Dialog dialog) {
        RequestBody multipartBody = FileReqParams.create(listImgs, MIMEConstant.Image.mime);
        RetrofitHelper.getInstance().appUploadFile(multipartBody)
                .subscribe(new BaseObserver(this, false, new ResponseCallBack() {
                    @Override
                    public void onSuccess(Object result) {
                        RequestBean jsonCallBean = new Gson().fromJson(result.toString(), RequestBean.class);
                        if (jsonCallBean.getCode() == 200) {
                            ImageUploadResponse uploadResponse = new Gson().fromJson(result.toString(), ImageUploadResponse.class);
                            // The content is empty because commit ignores content for type 2 and
                            // sends only the pic URLs.
                            commit("",uploadResponse.getData().getUrl(),dialog);
                        }else{
                            closeProgress();
                            toast(jsonCallBean.getMsg());
                        }

                    }


                    @Override
                    public void onFault(String message) {
                        closeProgress();
                    }


                }));
    }

    /**
     * Sends the id, the message text and the offer as given by QuotedPriceDialog. The offer is
     * passed on unchanged as a string.
     */
    private void quotePrice(Dialog dialog,String content,String offer) {
        showProgress();
        JSONReqParams params = JSONReqParams.construct();
        params.put("id", questionId);
        params.put("content", content);
        params.put("offer", offer);
        RequestBody requestBody = params.buildRequestBody();
        RetrofitHelper.getInstance().setLawsuitOffer(requestBody)
                .subscribe(new BaseObserver(this, false, new ResponseCallBack() {
                    @Override
                    public void onSuccess(Object result) {
                        closeProgress();
                        RequestBean requestBean = new Gson().fromJson(result.toString(), RequestBean.class);
                        toast(requestBean.getMsg());
                        // As in commit, only code 200 closes the dialog and the screen. Other
                        // codes leave the dialog open after the msg toast.
                        if (requestBean.getCode() == 200) {
                            EventBus.getDefault().post(EventConfig.DAGUANSISUCCESS);
                            dialog.dismiss();

                            finish();
                        }
                    }

                    @Override
                    public void onFault(String message) {
                        closeProgress();
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventConfig eventConfig) {
        // Only PAYSUCCESS causes a reload, and every other event is ignored.
        switch (eventConfig) {
            case PAYSUCCESS:
                getQuestionDetail();
                break;
        }
    }


    private void initPhotoRv() {
        photo_adepter = new Photo_Adepter();
        // Shows the question's pictures three per row.
        rv_photo_list.setLayoutManager(new GridLayoutManager(this, 3));
        rv_photo_list.setAdapter(photo_adepter);
        photo_adepter.bindToRecyclerView(rv_photo_list);
        photo_adepter.setOnItemClickListener((adapter, view, position) -> {
            // Opens the image browser with the adapter's whole URL list, starting at the tapped
            // position.
            BrowseImageActivity.start(this, (ArrayList<String>) photo_adepter.getData(),position);
        });
    }

    /**
     * Each item is an image URL, loaded into the cell's photo_image view.
     */
    class Photo_Adepter extends BaseQuickAdapter<String, BaseViewHolder> {
        public Photo_Adepter() {
            super(R.layout.item_question_photo);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, String photo_url) {
            ImageUtil.loadImageMemory(BaseApplication.getContext(), photo_url, baseViewHolder.getView(R.id.photo_image));
        }
    }
}
