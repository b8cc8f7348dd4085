/*
 * Logs a lawyer in by password or by WeChat. Both public methods build the same login body with
 * user_type 2 and differ only in type and the extra openid. On an OK response, handleLoginResult
 * stores the token, login flag and profile, posts EventConfig.LGOINSUCCESS on the default
 * EventBus, then calls onLoginSuccess. On any other response, only the server message is toasted.
 */
package com.yd.lawyer.ui.account.components.presenter;

import com.google.gson.Gson;
import com.yd.lawyer.network.StringRespond;
import com.yd.lawyer.tools.EventConfig;
import com.yd.lawyer.tools.LoginUserBean;
import com.yd.lawyer.tools.LoginUtilsManager;
import com.yd.lawyer.ui.account.components.contract.AccountContract;

import io.reactivex.functions.Consumer;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.wavestudio.core.base.mvp.BasePresenter;
import org.wavestudio.core.network.RetrofitUtil;
import org.wavestudio.core.network.utils.JSONReqParams;
import org.wavestudio.core.tools.ToastHelper;

public class LoginPresenter extends BasePresenter<AccountContract.LoginView> {
    /**
     * Sends type 2 plus openid, together with the phone and password as given. Loading is hidden
     * before the result is checked, so it also closes on failure.
     */
    public void wxlogin(String phone, String password, String openid) {
        // type: 1-密码登录 2-微信登录
        // user_type: 2-律师
        JSONReqParams params = JSONReqParams.construct();

        params.put("phone", phone);
        params.put("password", password);
        params.put("user_type", 2);
        params.put("type", 2);
        params.put("openid", openid);

        RequestBody body = params.buildRequestBody();
        getView().showLoading("正在登录");
        addTask(RetrofitUtil.service().login(body), new Consumer<String>() {
            @Override
            public void accept(String response) throws Exception {
                getView().hideLoading();
                StringRespond respond = StringRespond.parse(response, getView());
                if (respond.isOK()) {

                    handleLoginResult(respond);

                } else {
                    ToastHelper.show(respond.msg);
                }
            }
        });
    }

    /**
     * Same flow as wxlogin, with type 1 and no openid.
     */
    public void commonLogin(String phone, String password) {
        // type: 1-密码登录 2-微信登录
        // user_type: 2-律师
        JSONReqParams params = JSONReqParams.construct();

        params.put("phone", phone);
        params.put("password", password);
        params.put("user_type", 2);
        params.put("type", 1);

        RequestBody body = params.buildRequestBody();
        getView().showLoading("正在登录");
        addTask(RetrofitUtil.service().login(body), new Consumer<String>() {
            @Override
            public void accept(String response) throws Exception {
                getView().hideLoading();
                StringRespond respond = StringRespond.parse(response, getView());
                if (respond.isOK()) {

                    handleLoginResult(respond);

                } else {
                    ToastHelper.show(respond.msg);
                }
            }
        });
    }

    /**
     * The token, login flag and user info are saved before the event is posted and the view is
     * called. Subscribers and the next screen can therefore already read the stored login state.
     */
    private void handleLoginResult(StringRespond respond) {


        // 保存登录数据
        LoginUserBean loginUserBean = new Gson().fromJson(respond.data, LoginUserBean.class);


        String token = loginUserBean.getToken();
        String nickname = loginUserBean.getNickname();
        String avatar = loginUserBean.getAvatar();
        int user_type = loginUserBean.getUser_type();
        String uid = loginUserBean.getUid();
        String referral_code = loginUserBean.getReferral_code();

        LoginUtilsManager.getInstance().saveToken(token);
        LoginUtilsManager.getInstance().setLogin(true);
        // user_type is turned into a string by concatenation; for example, 2 becomes "2".
        LoginUtilsManager.getInstance().saveUserInfo(nickname, avatar, uid, user_type + "", referral_code);

        EventBus.getDefault().post(EventConfig.LGOINSUCCESS);
        getView().onLoginSuccess();
    }
}
