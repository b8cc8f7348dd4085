/*
 * Asks the server for the app's share configuration and hands the parsed result to the view, or
 * shows the server's message as a toast when the reply is not OK.
 */
package com.yd.lawyer.ui.home.home5.components.presenters;

import com.google.gson.Gson;
import com.yd.lawyer.network.StringRespond;
import com.yd.lawyer.ui.home.home5.components.beans.ShareQRCode;
import com.yd.lawyer.ui.home.home5.components.contracts.Home5Contract;

import org.wavestudio.core.base.mvp.BasePresenter;
import org.wavestudio.core.network.RetrofitUtil;
import org.wavestudio.core.tools.ToastHelper;

public class WannaRecommendPresenter extends BasePresenter<Home5Contract.WannaRecommendView> {

    /**
     * The QR code carries the app's share link (user/getAppShareConfig, data.url).
     */
    public void getMyQRcode() {
        addTask(RetrofitUtil.service().getAppShareConfig(), response -> {
            StringRespond respond = StringRespond.parse(response, getView());
            if (respond.isOK()) {
                // Gson fills only the url field of ShareQRCode. Any other fields in data are
                // ignored.
                getView().onGetMyQRcode(new Gson().fromJson(respond.data, ShareQRCode.class));
            } else {
                ToastHelper.show(respond.msg);
            }
        });
    }
}
