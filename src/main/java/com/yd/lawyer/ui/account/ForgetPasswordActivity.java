/*
 * Password reset screen: the user asks for a code for the entered phone, then submits phone, code
 * and new password. getCode sends the phone with type 2; on a 200 response it starts a 60-second
 * countdown on the code button and saves the response's session id through
 * LoginUtilsManager.saveCookie. commit sends phone, user_type 2, password and code, and it
 * finishes the screen on 200 or shows the server message otherwise. Each response string is first
 * parsed as a RequestBean to check code and msg, and only then as the specific bean.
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
import com.yd.lawyer.tools.LoginUtilsManager;
import com.yd.lawyer.tools.widgets.RetrofitHelper;
import com.yd.lawyer.widgets.CountdownTextView;
import com.yd.lawyer.widgets.EmptyChecker;
import com.yd.lawyer.widgets.immersionbar.ImmersionBar;

import okhttp3.RequestBody;

public class ForgetPasswordActivity extends BaseActivity {
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etCaptcha)
    EditText etCaptcha;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.tvCaptcha)
    CountdownTextView tvCaptcha;

    public static void start(Context context) {
        Intent starter = new Intent(context, ForgetPasswordActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void beforeSetView() {
        initView();
    }

    private void initView() {
        ImmersionBar.with(this).keyboardEnable(true).statusBarDarkFont(true).init();
    }

    @OnClick(R.id.tvCaptcha)
    void tvCaptcha() {
        // No code is requested while the trimmed phone field is empty.
        if (EmptyChecker.isEmpty(etPhone.getText().toString().trim(), "请输入手机号")) {
            return;
        }
        getCode();
    }

    @OnClick(R.id.tvCommit)
    void tvCommit() {
        commit();
    }

    private void getCode() {
        RequestBody body = JSONReqParams.construct()
                .put("phone", etPhone.getText().toString().trim())
                .put("type", 2)
                .buildRequestBody();
        RetrofitHelper.getInstance().getAppCode(body).subscribe(new BaseObserver(this, true, new ResponseCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                RequestBean baseObjectBean = gson.fromJson(result.toString(), RequestBean.class);
                // Any code other than 200 shows the server message and leaves the countdown and
                // cookie untouched.
                if (baseObjectBean.getCode()!=200) {
                    toast(baseObjectBean.getMsg());
                    return;
                }
                tvCaptcha.startCountdown(60);
                // Parsed a second time, as CheckCodeBean, only after the 200 check, to read
                // data.session_id.
                CheckCodeBean codeBean=gson.fromJson(result.toString(),CheckCodeBean.class);
                LoginUtilsManager.getInstance().saveCookie(codeBean.getData().getSession_id());
            }

            @Override
            public void onFault(String errorMsg) {

            }
        }));
    }
    private void commit() {
        // The progress shown here is closed on both paths, in onSuccess and in onFault.
        showProgress();
        // Values are trimmed; user_type is fixed at 2, as in the registration request.
        RequestBody body = JSONReqParams.construct()
                .put("phone", etPhone.getText().toString().trim())
                .put("user_type", 2)
                .put("password",etPassword.getText().toString().trim())
                .put("code",etCaptcha.getText().toString().trim())
                .buildRequestBody();
        RetrofitHelper.getInstance().appForgetPassword(body).subscribe(new BaseObserver( this, false, new ResponseCallBack() {
            @Override
            public void onSuccess(Object result) {
                closeProgress();
                RequestBean baseObjectBean=new Gson().fromJson(result.toString(),RequestBean.class);
                if (baseObjectBean.getCode()==200) {
                    // Success just closes this screen and returns to the screen that opened it.
                    finish();
                } else {
                    toast(baseObjectBean.getMsg());
                }
            }

            @Override
            public void onFault(String errorMsg) {
                closeProgress();
            }
        }));
    }
}
