/*
 * Wires the settings rows to password change, WeChat binding, Alipay binding, account cancellation
 * and logout. WeChat binding runs through LoginManager: the activity registers as its listener in
 * init, umWxLoginSuccess passes the openId to bindWx, and onDestroy removes the listener.
 * Cancellation and logout both ask for confirmation, call JGManagerUtils.bindJg, and act only in
 * its success callback. Cancellation then asks the server, while logout clears the local account
 * directly. Successful bindings post LGOINSUCCESS on EventBus, and logout or cancellation posts
 * LOGINOUTSUCCESS.
 */
package com.yd.lawyer.ui.home.home5;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.common.baselibrary.request.RequestBean;
import com.common.baselibrary.rxjava2.BaseObserver;
import com.common.baselibrary.rxjava2.ResponseCallBack;
import com.common.baselibrary.rxjava2.utils.JSONReqParams;
import com.google.gson.Gson;
import com.yd.lawyer.R;
import com.yd.lawyer.dialog.AlipayAuthDialog;
import com.yd.lawyer.tools.EventConfig;
import com.yd.lawyer.tools.JGManagerUtils;
import com.yd.lawyer.tools.LoginUtilsManager;
import com.yd.lawyer.tools.widgets.RetrofitHelper;
import com.yd.lawyer.ui.account.ModifyPasswordActivity;
import com.yd.lawyer.widgets.LoginManager;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.wavestudio.core.base.BaseActivity;
import org.wavestudio.core.tools.ToastHelper;
import org.wavestudio.core.widgets.AlertDialog2;

public class SettingNewActivity extends BaseActivity implements LoginManager.OnUmLoginCallBackListener {

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingNewActivity.class));
    }

    @Override
    protected void init() {
        // Registered before the WeChat row can be tapped, so the login result reaches
        // umWxLoginSuccess.
        LoginManager.getInstance().setOnUmLoginCallBackListener(this);

        findViewById(R.id.llCorrectPassword).setOnClickListener((v) -> ModifyPasswordActivity.start(this));
        findViewById(R.id.llWxpay).setOnClickListener((v) -> LoginManager.getInstance().umLogin(this));
        findViewById(R.id.llACancelLogout).setOnClickListener((v) -> {
            new AlertDialog2.Builder(this)
                    .setMessage("谨慎操作，用户资料不可恢复?")
                    .setPositiveButton(null, dialog -> JGManagerUtils.getInstance().bindJg(2, new JGManagerUtils.CallBack() {
                        @Override
                        public void success() {
                            dialog.dismiss();
                            cancelUser();
                        }

                        @Override
                        public void error() {
                            ToastHelper.show("注销失败，请稍后再试");
                        }
                    })).show();

        });
        findViewById(R.id.llAlipay).setOnClickListener((v) -> {
            // The stored value is parsed as an int, and anything above 0 counts as an already
            // bound account; for example, "0" opens the binding dialog.
            if (Integer.parseInt(LoginUtilsManager.getInstance().getUserzFB()) > 0) {
                ToastHelper.show("已绑定支付宝账户");
            } else {
                bindAipay();
            }
        });

        findViewById(R.id.btnLogout).setOnClickListener((v) -> {
            // Logout makes no request of its own: after bindJg succeeds it clears local account
            // data, notifies listeners and closes the screen.
            new AlertDialog2.Builder(this).setMessage("确认退出登录?").setPositiveButton(null, dialog -> JGManagerUtils.getInstance().bindJg(2, new JGManagerUtils.CallBack() {
                @Override
                public void success() {
                    dialog.dismiss();
                    LoginUtilsManager.getInstance().loginOut();//清除账号信息
                    EventBus.getDefault().post(EventConfig.LOGINOUTSUCCESS);//通知刷新数据
                    finish();
                }

                @Override
                public void error() {
                    ToastHelper.show("退出登录失败，请稍后再试");
                }
            })).show();
        });
    }


    /**
     * The dialog's callback hands the account, the name and the dialog itself to modifyUserInfo,
     * which closes the dialog only after the server accepts.
     */
    private void bindAipay() {
        AlipayAuthDialog dialog = new AlipayAuthDialog(this, 0);
        dialog.setCallBack((dialog1, account, name) -> modifyUserInfo(account,name,dialog1));
        dialog.show();
    }

    /**
     * Sends the Alipay account and name through setUserBasics. The server message is always shown;
     * on code 200 the dialog is closed if non-null and LGOINSUCCESS is posted. A request that
     * fails outright leaves the dialog open with no message.
     */
    private void modifyUserInfo(String account, String name,Dialog dialog) {
        RequestBody body = JSONReqParams.construct()
                .put("alipay_account", account)
                .put("alipay_name", name)
                .buildRequestBody();
        RetrofitHelper.getInstance().setUserBasics(body)
                .subscribe(new BaseObserver(this, true, new ResponseCallBack() {
                    @Override
                    public void onSuccess(Object result) {
                        RequestBean bean = new Gson().fromJson(result.toString(), RequestBean.class);
                        ToastHelper.show(bean.getMsg());
                        if (bean.getCode() == 200) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            EventBus.getDefault().post(EventConfig.LGOINSUCCESS);
                        }

                    }

                    @Override
                    public void onFault(String errorMsg) {

                    }
                }));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches from the LoginManager singleton so login results no longer reach this activity
        // after it is destroyed.
        LoginManager.getInstance().removeOnUmLoginCallBackListener(this);
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_setting;
    }

    /**
     * Only openId is forwarded; unionId and accToken are not used here.
     */
    @Override
    public void umWxLoginSuccess(String openId, String unionId, String accToken) {
        bindWx(openId);
    }

    /**
     * Cancel and error results leave the screen unchanged.
     */
    @Override
    public void umWxLoginCance() {

    }

    @Override
    public void umWxLoginError() {

    }

    /**
     * Sends only the openid field to appUserToWxBind.
     */
    private void bindWx(String openId) {
        RequestBody body = JSONReqParams.construct()
                .put("openid", openId).buildRequestBody();
        RetrofitHelper.getInstance()
                .appUserToWxBind(body)
                .subscribe(new BaseObserver(this, true, new ResponseCallBack() {
                    @Override
                    public void onSuccess(Object result) {
                        RequestBean bean = new Gson().fromJson(result.toString(), RequestBean.class);
                        ToastHelper.show(bean.getMsg());
                        // The message is shown either way; the event is posted only for code 200.
                        if (bean.getCode() == 200) {
                            EventBus.getDefault().post(EventConfig.LGOINSUCCESS);
                        }
                    }

                    @Override
                    public void onFault(String errorMsg) {

                    }
                }));
    }

    /**
     * Called from the cancel-account confirmation once bindJg succeeds; unlike the other requests
     * here, a failed call shows its error message.
     */
    final void cancelUser() {
        RetrofitHelper.getInstance()
                .cancelUser()
                .subscribe(new BaseObserver(this, true, new ResponseCallBack() {
                    @Override
                    public void onSuccess(Object result) {
                        // Local logout and finish happen only when the server answers code 200.
                        RequestBean bean = new Gson().fromJson(result.toString(), RequestBean.class);
                        ToastHelper.show(bean.getMsg());
                        if (bean.getCode() == 200) {
                            LoginUtilsManager.getInstance().loginOut();//清除账号信息
                            EventBus.getDefault().post(EventConfig.LOGINOUTSUCCESS);//通知刷新数据
                            finish();
                        }
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        ToastHelper.show(errorMsg);
                    }
                }));
    }

}
