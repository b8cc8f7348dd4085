/*
 * Collects registration details: phone, verification code, the password twice and agreement to the
 * terms. It passes them to LawyerCertificateNewActivity and does not submit them itself. The
 * captcha button requests a code with type 1 and saves the returned session id, the same way the
 * phone-login screen does. If the screen is started with a "wx" extra, the identity passed in is
 * kept and forwarded on the next step. The EventBus registration made in beforeSetView is undone
 * in onDestroy, and either success event closes the screen.
 */
package com.yd.lawyer.ui.account;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.baselibrary.base.BaseActivity;
import com.common.baselibrary.request.ConfigConstant;
import com.common.baselibrary.request.RequestBean;
import com.common.baselibrary.rxjava2.BaseObserver;
import com.common.baselibrary.rxjava2.ResponseCallBack;
import com.common.baselibrary.rxjava2.utils.JSONReqParams;
import com.google.gson.Gson;
import com.yd.lawyer.R;
import com.yd.lawyer.bean.CheckCodeBean;
import com.yd.lawyer.tools.EventConfig;
import com.yd.lawyer.tools.GeneralWebViewActivity;
import com.yd.lawyer.tools.LoginUtilsManager;
import com.yd.lawyer.tools.widgets.RetrofitHelper;
import com.yd.lawyer.widgets.CountdownTextView;
import com.yd.lawyer.widgets.EmptyChecker;
import com.yd.lawyer.widgets.immersionbar.ImmersionBar;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.wavestudio.core.tools.ToastHelper;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.tvLogin)
    TextView tvLogin;

    @BindView(R.id.etPhone)
    EditText etPhone;

    @BindView(R.id.etCaptcha)
    EditText etCaptcha;

    @BindView(R.id.tvCaptcha)
    CountdownTextView tvCaptcha;

    @BindView(R.id.etPassword)
    EditText etPassword;

    @BindView(R.id.etSurePassword)
    EditText etSurePassword;

    @BindView(R.id.sign_agree)
    RadioButton sign_agree;

    public static void start(Context mContext) {
        // Starts the screen without extras, so no wx data is forwarded later;
        // PhoneNumberLoginActivity builds its own intent when it needs to pass an identity.
        Intent mIntent = new Intent(mContext, RegisterActivity.class);
        mContext.startActivity(mIntent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_register;
    }

    @Override
    protected void beforeSetView() {
        initView();
    }
    /**
     * Set only when the launching intent carries "wx"; otherwise null and never read by next().
     */
    private String openid;

    private String nickname;
    private String avatar;
    private void initView(){
        EventBus.getDefault().register(this);
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarDarkFont(true)
                .init();
        // Only the presence of "wx" matters, not its value; the login screen passes "1".
        if (getIntent().getStringExtra("wx")!=null){
          openid=  getIntent().getStringExtra("openid");
          nickname=  getIntent().getStringExtra("nickname");
          avatar=  getIntent().getStringExtra("avatar");
        }
    }

    @OnClick(R.id.tvCaptcha)
    void tvCaptcha(){
        String phone = etPhone.getText().toString().trim();
        if (EmptyChecker.isEmpty(phone,"请输入手机号")) return;
        // Same rule as on the phone-login screen: fewer than 11 trimmed characters are rejected
        // before any request is sent.
        if (phone.length()<11){
            ToastHelper.show("请输入完整的手机号");
            return;
        }
        getCode();
    }

    @OnClick(R.id.tvLogin)
    void tvLogin(){
        // Opens the password login screen without finishing this one; the screen only closes on a
        // success event or noRegisterTv.
        LoginActivity.start(this);
    }

    /**
     * 用户协议
     */
    @OnClick(R.id.tvProtocol)
    void tvProtocol(){
        // Uses a fixed absolute address, whereas tvPrivacy builds its address from the configured
        // H5 host.
        GeneralWebViewActivity.start(this,"http://app.lawservice.example/index/index/article/id/5.html");
    }

    /**
     * 隐私政策
     */
    @OnClick(R.id.tvPrivacy)
    void tvPrivacy(){
        GeneralWebViewActivity.start(this, ConfigConstant.Config.APP_HOST_H5 + "mobile/Article/single_page/id/5.html");
    }

    @OnClick(R.id.tvNextStep)
    void tvNextStep(){
            next();
    }

    /**
     * 关闭
     */
    @OnClick(R.id.noRegisterTv)
    void noRegisterTv(){
        // Only finishes; no event is posted, so other screens stay open.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventConfig event) {
        switch (event) {
            case LGOINSUCCESS:
            case REGISTERSUCCESS:
                finish();
                break;
        }
    }

    private void next(){
        // The checks run in a fixed order and stop at the first failure, each with its own toast:
        // agreement, phone, code, password, confirmation, then equality. Unlike tvCaptcha, this
        // step does not check the phone's length.
        if (!sign_agree.isChecked()){
            ToastHelper.show("请同意《用户协议》");
            return;
        }
        if (TextUtils.isEmpty(etPhone.getText().toString().trim())){
            ToastHelper.show("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(etCaptcha.getText().toString().trim())){
            ToastHelper.show("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(etPassword.getText().toString().trim())){
            ToastHelper.show("请输入设置密码");
            return;
        }
        if (TextUtils.isEmpty(etSurePassword.getText().toString().trim())){
            ToastHelper.show("请输入确认密码");
            return;
        }
        // Both values are trimmed before comparing, so " abc" and "abc " count as matching.
        if (!etPassword.getText().toString().trim().equals(etSurePassword.getText().toString().trim())){
            ToastHelper.show("密码不一致");
            return;
        }
        Intent intent = new Intent(this, LawyerCertificateNewActivity.class);
        intent.putExtra("phone", etPhone.getText().toString().trim());
        intent.putExtra("code", etCaptcha.getText().toString().trim());
        intent.putExtra("pass", etPassword.getText().toString().trim());
        intent.putExtra("newPass", etSurePassword.getText().toString().trim());
        // The wx marker is forwarded with the value "wx", not the "1" received. The three identity
        // fields go with it.
        if (getIntent().getStringExtra("wx") != null) {
            intent.putExtra("openid", openid);
            intent.putExtra("nickname", nickname);
            intent.putExtra("wx", "wx");
            intent.putExtra("avatar", avatar);
        }
        startActivity(intent);
    }

    private void getCode() {
        // Type 1 distinguishes this request from the login screen's type 4. On 200 the countdown
        // starts with 60 and the session id is saved as the cookie; on other codes the server msg
        // is shown.
        RequestBody mRequestBody = JSONReqParams.construct()
                .put("phone",etPhone.getText().toString().trim())
                .put("type",1)
                .buildRequestBody();

        RetrofitHelper.getInstance().getAppCode(mRequestBody)
                .subscribe(new BaseObserver(this, true, new ResponseCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        RequestBean requestBean = new Gson().fromJson(response.toString(),RequestBean.class);
                        if (requestBean.getCode()==200){
                            tvCaptcha.startCountdown(60);
                            CheckCodeBean checkCodeBean = new Gson().fromJson(response.toString(),CheckCodeBean.class);
                            LoginUtilsManager.getInstance().saveCookie(checkCodeBean.getData().getSession_id());
                        }else {
                            RegisterActivity.this.toast(requestBean.getMsg());
                        }
                    }

                    @Override
                    public void onFault(String errorMsg) {
                    }
                }));
    }
}
