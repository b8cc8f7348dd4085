/*
 * Login screen that offers phone/password login and WeChat login; both paths end in the same
 * userLogin request. tvLogin checks the inputs, clears isWxLogin and posts the request.
 * wx_login_ll sets isWxLogin and starts the third-party login through LoginManager, whose success
 * callback stores openid, nickname and avatar before posting. A response code of 200 saves the
 * token and user info, opens MainActivity if it is not already running, broadcasts LGOINSUCCESS
 * and closes the screen; a code of 300 passes the WeChat identity to RegisterActivity. The
 * EventBus and LoginManager registrations made in beforeSetView are undone in onDestroy.
 */
package com.yd.lawyer.ui.account;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.baselibrary.base.BaseActivity;
import com.common.baselibrary.request.RequestBean;
import com.common.baselibrary.rxjava2.BaseObserver;
import com.common.baselibrary.rxjava2.ResponseCallBack;
import com.common.baselibrary.rxjava2.utils.JSONReqParams;
import com.google.gson.Gson;
import com.yd.lawyer.R;
import com.yd.lawyer.bean.RegisterBean;
import com.yd.lawyer.tools.EventConfig;
import com.yd.lawyer.tools.LoginUtilsManager;
import com.yd.lawyer.tools.widgets.RetrofitHelper;
import com.yd.lawyer.ui.MainActivity;
import com.yd.lawyer.widgets.EmptyChecker;
import com.yd.lawyer.widgets.LoginManager;
import com.yd.lawyer.widgets.immersionbar.ImmersionBar;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.wavestudio.core.base.utils.ActivityStackManager;
import org.wavestudio.core.tools.ToastHelper;

public class LoginActivity extends BaseActivity implements LoginManager.OnUmLoginCallBackListener {

    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.tvRegister)
    TextView tvRegister;

    /**
     * Set only by umWxLoginSuccess. userLogin reads openid, and the 300 branch forwards all three
     * to registration.
     */
    private String openid, nickname, avatar;

    /**
     * Chooses the request type in userLogin: type 2 plus openid when true, type 1 otherwise.
     */
    private boolean isWxLogin = false;

    /**
     * 跳转此页面
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    protected void beforeSetView() {
        // Paired with unregister in onDestroy, so onEvent receives events only while this screen
        // exists.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();

        LoginManager.getInstance().setOnUmLoginCallBackListener(this);

    }

    /**
     * 点击登录
     */
    @OnClick(R.id.tvLogin)
    void tvLogin() {
        String phone = etPhone.getText().toString().trim();
        String password = etPassword.getText().toString().trim();

        if (EmptyChecker.isEmpty(phone, "请输入手机号")) {
            return;
        }
        // Only the length is checked: a 7-digit entry stops here, while any entry of 11 or more
        // characters goes on.
        if (phone.length() < 11) {
            ToastHelper.show("请输入完整的手机号");
            return;
        }
        if (EmptyChecker.isEmpty(password, "请输入密码")) {
            return;
        }

        // Reset here because an earlier WeChat attempt may have left it true, which would send
        // type 2 with that attempt's openid.
        isWxLogin = false;
        userLogin();

    }

    /**
     * 点击快速登录
     */
    @OnClick(R.id.tvFastLogin)
    void tvFastLogin() {
        PhoneNumberLoginActivity.start(this);
    }

    /**
     * 点击注册
     */
    @OnClick(R.id.tvRegister)
    void tvRegister() {
        startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
    }

    /**
     * 点击微信登录
     */
    @OnClick(R.id.wx_login_ll)
    void wx_login_ll() {
        isWxLogin = true;
        // Makes this activity the callback target again just before the login starts, so the
        // result arrives in umWxLoginSuccess, umWxLoginError or umWxLoginCance.
        LoginManager.getInstance().setOnUmLoginCallBackListener(this);
        LoginManager.getInstance().umLogin(this);
    }

    /**
     * 点击忘记密码
     */
    @OnClick(R.id.tvForgetPassword)
    void tvForgetPassword() {
        startActivity(new Intent(LoginActivity.this, ForgetPasswordActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        LoginManager.getInstance().removeOnUmLoginCallBackListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventConfig bus) {
        // Either success event closes this screen; any other event value is ignored. userLogin
        // itself posts LGOINSUCCESS, and the 300 path leaves this screen open until
        // REGISTERSUCCESS arrives.
        switch (bus) {
            case LGOINSUCCESS:
            case REGISTERSUCCESS:
                finish();
                break;
        }
    }

    @Override
    public void umWxLoginSuccess(String openid, String nickname, String avatar) {
        this.openid = openid;
        this.nickname = nickname;
        this.avatar = avatar;
        // userLogin still reads the phone and password fields, so whatever is typed there is sent
        // along with the openid.
        userLogin();
    }

    @Override
    public void umWxLoginError() {
        ToastHelper.show("登录失败");
    }

    @Override
    public void umWxLoginCance() {
        ToastHelper.show("取消登录");
    }

    private void userLogin() {
        showProgress();
        JSONReqParams params = JSONReqParams.construct();
        // The inputs are read again here instead of being passed in, which is why the WeChat path
        // sends them too.
        params.put("phone", etPhone.getText().toString().trim());
        params.put("password", etPassword.getText().toString().trim());
        // Every request from this screen sends user_type 2.
        params.put("user_type", 2);
        if (isWxLogin) {
            params.put("type",2);
            params.put("openid", openid);
        } else {
            params.put("type",1);
        }
        final RequestBody requestBody = params.buildRequestBody();
        RetrofitHelper.getInstance().appLogin(requestBody)
                .subscribe(new BaseObserver(this, false, new ResponseCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        closeProgress();
                        // The body is parsed twice: first into RequestBean for the code and
                        // message, then, only for code 200, into RegisterBean for the user data.
                        RequestBean requestBean = new Gson().fromJson(o.toString(), RequestBean.class);
                        Log.e("login==", "登录的数据为===" + requestBean.getCode());
                        // The server message is shown for every code, including failures.
                        toast(requestBean.getMsg());
                        if (requestBean.getCode() == 200) {
                            RegisterBean registerBean = new Gson().fromJson(o.toString(), RegisterBean.class);
                            String token = registerBean.getData().getToken();
                            String nickname = registerBean.getData().getNickname();
                            String avatar = registerBean.getData().getAvatar();
                            int user_type = registerBean.getData().getUser_type();
                            String uid = registerBean.getData().getUid();
                            String referral_code = registerBean.getData().getReferral_code();
                            LoginUtilsManager.getInstance().saveToken(token);
                            LoginUtilsManager.getInstance().setLogin(true);
                            LoginUtilsManager.getInstance().saveUserInfo(nickname, avatar, uid, user_type + "",referral_code);
                            // Starting MainActivity only when none is on the stack avoids a second
                            // copy when login was opened from inside the app.
                            if (!ActivityStackManager.hasInstanceOf(MainActivity.class)) {
                                MainActivity.start(LoginActivity.this);
                            }
                            EventBus.getDefault().post(EventConfig.LGOINSUCCESS);
                            finish();
                        }else if(requestBean.getCode() == 300){
                            Intent intent=new Intent(LoginActivity.this, RegisterActivity.class);
                            intent.putExtra("wx","1");
                            intent.putExtra("openid",openid);
                            intent.putExtra("nickname",nickname);
                            intent.putExtra("avatar",avatar);
                            startActivity(intent);
                        }

                    }

                    @Override
                    public void onFault(String s) {
                        // Only the progress dialog is closed here; this handler shows no message.
                        closeProgress();
                    }
                }));
    }
}
