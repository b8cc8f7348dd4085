/*
 * Registers a user for an AccountContract.RegisterView. requestSendSMS requests a code with type
 * 1, keyed as mobile, and register posts the sign-up form, optionally with third-party account
 * fields. On an OK register reply the returned user is parsed into a LoginUserBean. Its token and
 * profile are written through LoginUtilsManager, the logged-in flag is set, and
 * EventConfig.LGOINSUCCESS is posted on the default EventBus before the view's onRegistered runs.
 * Each request shows a loading message, hides it first in its callback, and always toasts the
 * reply message.
 */
package com.yd.lawyer.ui.account.components.presenter;

import com.google.gson.Gson;
import com.yd.lawyer.network.StringRespond;
import com.yd.lawyer.tools.EventConfig;
import com.yd.lawyer.tools.LoginUserBean;
import com.yd.lawyer.tools.LoginUtilsManager;
import com.yd.lawyer.ui.account.components.contract.AccountContract;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.wavestudio.core.base.mvp.BasePresenter;
import org.wavestudio.core.network.RetrofitUtil;
import org.wavestudio.core.network.utils.JSONReqParams;
import org.wavestudio.core.tools.ToastHelper;

public class RegisterPresenter extends BasePresenter<AccountContract.RegisterView> {

    /**
     * Uses the key mobile and type 1, where the login presenter uses phone and type 4. No session
     * is saved here; an OK reply just calls onSendCaptcha.
     */
    public void requestSendSMS(String mobile) {
        RequestBody body = JSONReqParams.construct()
                .put("mobile", mobile)
                .put("type", 1)
                .buildRequestBody();
        getView().showLoading("正在获取验证码");
        addTask(RetrofitUtil.service().sendSMS(body), s -> {
            getView().hideLoading();
            StringRespond respond = StringRespond.parse(s, getView());
            ToastHelper.show(respond.msg);
            if (respond.isOK()) {
                getView().onSendCaptcha();
            }
        });
    }

    /**
     * user_type is always 2. When isThird is false, openid, nickname and avatar are never put into
     * the body. confirm_password is sent as given and is not compared with password here.
     */
    public void register(boolean isThird, String mobile, String code, String password, String lawyer_practice, String lawyer_number, String confirm_password, String openid, String nickname, String avatar) {
        // Kept in a variable instead of being chained straight to buildRequestBody, so the
        // optional third-party fields can be added before the body is built.
        JSONReqParams params = JSONReqParams.construct();
        params
                .put("mobile", mobile)
                .put("code", code)
                .put("user_type", 2)
                .put("lawyer_practice", lawyer_practice)
                .put("lawyer_number", lawyer_number)
                .put("confirm_password", confirm_password)
                .put("password", password);
        if (isThird) {
            params.put("openid", openid);
            params.put("nickname", nickname);
            params.put("avatar", avatar);
        }
        RequestBody body = params.buildRequestBody();

        getView().showLoading("正在注册");
        addTask(RetrofitUtil.service().register(body), s -> {
            getView().hideLoading();
            StringRespond respond = StringRespond.parse(s, getView());
            ToastHelper.show(respond.msg);
            if (respond.isOK()) {
                // 解析并保存信息到本地
                LoginUserBean loginUserBean = new Gson().fromJson(respond.data, LoginUserBean.class);

                // Each field is read from the one parsed reply before anything is written.
                // userType is an int and is passed to saveUserInfo as its decimal string, so 2
                // becomes "2".
                String token           = loginUserBean.getToken();
                String nnickname       = loginUserBean.getNickname();
                String picture         = loginUserBean.getAvatar();
                int    userType        = loginUserBean.getUser_type();
                String uid             = loginUserBean.getUid();
                String referral_code   = loginUserBean.getReferral_code();

                // The token and the login flag are stored before the user info, the LGOINSUCCESS
                // event and onRegistered, so that state is already in place when the event is
                // posted.
                LoginUtilsManager.getInstance().saveToken(token);
                LoginUtilsManager.getInstance().setLogin(true);
                LoginUtilsManager.getInstance().saveUserInfo(nnickname, picture, uid,
                        userType + "", referral_code);
                EventBus.getDefault().post(EventConfig.LGOINSUCCESS);

                getView().onRegistered();
            }
        });
    }
}
