/*
 * Signs a user in by phone number and verification code, or by wx login through the shared
 * LoginManager. The captcha button checks the phone, requests a code, starts the countdown and
 * saves the returned session id. The login button and a successful wx callback both lead into
 * userLogin, and the isWxLogin flag decides the request shape. A 200 reply stores the token and
 * profile, opens MainActivity if needed, posts LGOINSUCCESS and finishes; a 300 reply forwards the
 * wx identity to RegisterActivity. EventBus and LoginManager registrations made in beforeSetView
 * are undone in onDestroy.
 */
package com.yd.lawyer.ui.account;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.baselibrary.base.BaseActivity;
import com.common.baselibrary.request.RequestBean;
import com.common.baselibrary.rxjava2.BaseObserver;
import com.common.baselibrary.rxjava2.ResponseCallBack;
import com.common.baselibrary.rxjava2.utils.JSONReqParams;
import com.google.gson.Gson;
import com.yd.lawyer.R;
import com.yd.lawyer.bean.CheckCodeBean;
import com.yd.lawyer.bean.RegisterBean;
import com.yd.lawyer.tools.EventConfig;
import com.yd.lawyer.tools.LoginUtilsManager;
import com.yd.lawyer.tools.widgets.RetrofitHelper;
import com.yd.lawyer.ui.MainActivity;
import com.yd.lawyer.widgets.CountdownTextView;
import com.yd.lawyer.widgets.EmptyChecker;
import com.yd.lawyer.widgets.LoginManager;
import com.yd.lawyer.widgets.immersionbar.ImmersionBar;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.wavestudio.core.base.utils.ActivityStackManager;
import org.wavestudio.core.tools.ToastHelper;

/**
 * 手机号登录
 */
public class PhoneNumberLoginActivity extends BaseActivity implements LoginManager.OnUmLoginCallBackListener{

    @BindView(R.id.etPhone)
    EditText etPhone;

    @BindView(R.id.etCaptcha)
    EditText etCaptcha;

    @BindView(R.id.tvCaptcha)
    CountdownTextView tvCaptcha;

    /**
     * Passes no extras, so a fresh screen starts with isWxLogin false and no stored wx identity.
     */
    public static void start(Context mContext) {
        Intent mIntent = new Intent(mContext, PhoneNumberLoginActivity.class);
        mContext.startActivity(mIntent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_phone_number_login;
    }

    @Override
    protected void beforeSetView() {
        initView();
    }

    /**
     * Chooses which body userLogin builds. The wx button sets it true and the phone login button
     * sets it false, and it is read again when the asynchronous reply arrives.
     */
    private boolean isWxLogin = false;
    /**
     * Filled only by umWxLoginSuccess and copied into the RegisterActivity intent on a 300 reply;
     * until then all three are null.
     */
    private String openid;
    private String nickname;
    private String avatar;

    private void initView(){
        // Subscribing lets a LGOINSUCCESS or REGISTERSUCCESS posted anywhere close this screen
        // through onEvent.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        LoginManager.getInstance().setOnUmLoginCallBackListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // EventBus and the LoginManager singleton would otherwise keep references to the destroyed
        // activity and could call into it later.
        EventBus.getDefault().unregister(this);
        LoginManager.getInstance().removeOnUmLoginCallBackListener(this);
    }

    @OnClick(R.id.tvCaptcha)
    void tvCaptcha(){
        // The trimmed phone must be non-empty, with EmptyChecker showing the hint, and at least 11
        // characters long. A 10-character entry is rejected with a toast, while 11 or more goes on
        // to getCode.
        String phone = etPhone.getText().toString().trim();
        if (EmptyChecker.isEmpty(phone,"请输入手机号")) return;
        if (phone.length()<11){
            ToastHelper.show("请输入完整的手机号");
            return;
        }
        getCode();
    }

    @OnClick(R.id.tvLogin)
    void tvLogin(){
        String phone = etPhone.getText().toString().trim();
        String code = etCaptcha.getText().toString().trim();
        if (EmptyChecker.isEmpty(phone,"请输入手机号")) return;
        if (phone.length()<11){
            ToastHelper.show("请输入完整的手机号");
            return;
        }

        // Only emptiness is checked here; whether the code is correct is decided by the server
        // reply.
        if (EmptyChecker.isEmpty(code,"请输入验证码")) return;
        // Cleared so that an earlier wx attempt does not make this request send type 2 and the
        // stored openid.
        isWxLogin = false;
        userLogin();
    }

    @OnClick(R.id.wx_login_ll)
    void wx_login_ll(){
        // Must be set before umLogin, because the success callback calls userLogin, which reads
        // the flag. The listener is set again right before the call so this instance gets the
        // result.
        isWxLogin = true;
        LoginManager.getInstance().setOnUmLoginCallBackListener(this);
        LoginManager.getInstance().umLogin(this);
    }

    @OnClick(R.id.tvRegister)
    void tvRegister(){
        RegisterActivity.start(this);
    }

    @OnClick(R.id.tvPasswordLogin)
    void tvPasswordLogin(){
        LoginActivity.start(this);
    }

    @Override
    public void umWxLoginSuccess(String openid, String nickname, String avatar) {
        // The identity is kept for a possible 300 reply, then login runs at once with whatever the
        // phone and captcha fields hold.
        this.openid = openid;
        this.nickname = nickname;
        this.avatar = avatar;
        userLogin();
    }

    @Override
    public void umWxLoginError() {

    }

    @Override
    public void umWxLoginCance() {
    }

    private void getCode() {
        // Sends the trimmed phone with type 4; the registration screen sends type 1 for the same
        // endpoint.
        RequestBody mRequestBody = JSONReqParams.construct()
                .put("phone",etPhone.getText().toString().trim())
                .put("type",4)
                .buildRequestBody();

        RetrofitHelper.getInstance().getAppCode(mRequestBody)
                .subscribe(new BaseObserver(this, true, new ResponseCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        // The reply is parsed twice: once as RequestBean for code and msg, and on
                        // 200 again as CheckCodeBean to get the session id saved as the cookie.
                        RequestBean requestBean = new Gson().fromJson(response.toString(),RequestBean.class);
                        if (requestBean.getCode()==200){
                            tvCaptcha.startCountdown(60);
                            CheckCodeBean checkCodeBean = new Gson().fromJson(response.toString(),CheckCodeBean.class);
                            LoginUtilsManager.getInstance().saveCookie(checkCodeBean.getData().getSession_id());
                        }else {
                            // On any other code the countdown is not started, so the button stays
                            // usable for a retry.
                            PhoneNumberLoginActivity.this.toast(requestBean.getMsg());
                        }

                    }

                    @Override
                    public void onFault(String errorMsg) {
                    }
                }));
    }

    private void userLogin() {
        // Paired with closeProgress in both onSuccess and onFault, so the indicator is cleared
        // whatever the outcome.
        showProgress();
        JSONReqParams mParams = JSONReqParams.construct();
        mParams.put("phone",etPhone.getText().toString().trim());
        mParams.put("user_type",2);
        // Both paths send phone, user_type 2 and code; the wx path adds type 2 and openid, and the
        // phone path sends type 3.
        if (isWxLogin){
            mParams.put("type",2);
            mParams.put("openid",openid);
        }else {
            mParams.put("type",3);
        }
        mParams.put("code",etCaptcha.getText().toString().trim());
        RequestBody mRequestBody = mParams.buildRequestBody();
        RetrofitHelper.getInstance().appLogin(mRequestBody)
                .subscribe(new BaseObserver(this, false, new ResponseCallBack() {
                    @Override
                    public void onSuccess(Object response) {
                        closeProgress();
                        RequestBean bean=new Gson().fromJson(response.toString(),RequestBean.class);
                        // The server msg is toasted for every reply code before branching.
                        toast(bean.getMsg());
                        if (bean.getCode() == 200) {  //成功
                            RegisterBean registerBean = new Gson().fromJson(response.toString(), RegisterBean.class);
                            String token = registerBean.getData().getToken();
                            String nickname = registerBean.getData().getNickname();
                            String avatar = registerBean.getData().getAvatar();
                            int user_type = registerBean.getData().getUser_type();
                            String uid = registerBean.getData().getUid();
                            String referral_code = registerBean.getData().getReferral_code();
                            LoginUtilsManager.getInstance().saveToken(token);
                            LoginUtilsManager.getInstance().setLogin(true);
                            LoginUtilsManager.getInstance().saveUserInfo(nickname,avatar,uid,user_type+"",referral_code);
                            // Starts MainActivity only when none is already on the activity stack,
                            // so it is never duplicated.
                            if (!ActivityStackManager.hasInstanceOf(MainActivity.class)) {
                                MainActivity.start(PhoneNumberLoginActivity.this);
                            }
                            // Posted before finish so every EventConfig subscriber, including this
                            // screen's onEvent, reacts to the login.
                            EventBus.getDefault().post(EventConfig.LGOINSUCCESS);
                            finish();
                        }
                        else if (bean.getCode()==300){
                            // On a 300 reply RegisterActivity opens with a "wx" marker and the
                            // stored identity; on the phone path those fields may still be null.
                            // Other codes only show the toast.
                            Intent intent=new Intent(PhoneNumberLoginActivity.this, RegisterActivity.class);
                            intent.putExtra("wx","1");
                            intent.putExtra("openid",openid);
                            intent.putExtra("nickname",nickname);
                            intent.putExtra("avatar",avatar);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        closeProgress();
                    }
                }));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventConfig event) {
        // Runs on the main thread; both success events close the screen and any other EventConfig
        // value is ignored.
        switch (event) {
            case LGOINSUCCESS:
            case REGISTERSUCCESS:
                finish();
                break;
        }
    }
}
