/*
 * Fetches the share configuration through RetrofitHelper and reports the outcome to a
 * ShareCallBack. The raw reply is parsed as HttpRespond<ShareBean.DataBean>, and then either its
 * data or an error message is handed on. The request uses the application context rather than a
 * screen's.
 */
package com.yd.lawyer.tools;

import com.common.baselibrary.rxjava2.BaseObserver;
import com.common.baselibrary.rxjava2.ResponseCallBack;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yd.lawyer.BaseApplication;
import com.yd.lawyer.bean.ShareBean;
import com.yd.lawyer.network.HttpRespond;
import com.yd.lawyer.tools.widgets.RetrofitHelper;

/**
 * Loads what the app shares (user/getAppShareConfig: url, title, content, logo).
 */
public class ShareRequestUtils {

    private static final ShareRequestUtils instance = new ShareRequestUtils();

    public static ShareRequestUtils getInstance() {
        return instance;
    }

    @SuppressWarnings("unchecked")
    public void requestShare(ShareCallBack callBack) {
        RetrofitHelper.getInstance().getAppShareConfig().subscribe(
                new BaseObserver(BaseApplication.getContext(), false, new ResponseCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        // The reply is parsed from o.toString() with a TypeToken so Gson keeps the
                        // generic DataBean type instead of producing maps.
                        HttpRespond<ShareBean.DataBean> respond = new Gson().fromJson(o.toString(),
                                new TypeToken<HttpRespond<ShareBean.DataBean>>() {
                                }.getType());
                        // Success needs both isOK and non-null data. An OK reply without data is
                        // reported through error with the server's msg.
                        if (respond.isOK() && respond.data != null) {
                            callBack.success(respond.data);
                        } else {
                            callBack.error(respond.msg);
                        }
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        // Transport failures also end in error, so callers handle both kinds of
                        // failure in one method.
                        callBack.error(errorMsg);
                    }
                }));
    }

    public interface ShareCallBack {
        void success(ShareBean.DataBean payload);

        void error(String msg);
    }
}
