/*
 * Reports this device's JPush registration ID to the server and tells the caller whether the
 * binding was accepted. bindJg sends the type and the registration ID as a JSON body through
 * RetrofitHelper. The reply is parsed with Gson into a RequestBean, whose code decides between
 * success and error.
 */
package com.yd.lawyer.tools;

import cn.jpush.android.api.JPushInterface;

import com.common.baselibrary.request.RequestBean;
import com.common.baselibrary.rxjava2.BaseObserver;
import com.common.baselibrary.rxjava2.ResponseCallBack;
import com.common.baselibrary.rxjava2.utils.JSONReqParams;
import com.google.gson.Gson;
import com.yd.lawyer.BaseApplication;
import com.yd.lawyer.tools.widgets.RetrofitHelper;

import okhttp3.RequestBody;

public class JGManagerUtils {
    private static JGManagerUtils jgManagerUtils;

    /**
     * Creates the single instance on the first call, with no locking.
     */
    public static JGManagerUtils getInstance() {
        if (jgManagerUtils == null) {
            jgManagerUtils = new JGManagerUtils();
        }
        return jgManagerUtils;
    }
    public void bindJg(int type, CallBack callBack) {
        JSONReqParams params =JSONReqParams.construct();
        params.put("type",type);
        // The registration ID is read from JPush each time bindJg is called.
        params.put("registration_id", JPushInterface.getRegistrationID(BaseApplication.getContext()));
        RequestBody requestBody=params.buildRequestBody();

        RetrofitHelper.getInstance().appSetJgBindDeviceId(requestBody).subscribe(new BaseObserver(BaseApplication.getContext(), false, new ResponseCallBack() {
            @Override
            public void onSuccess(Object object) {

                RequestBean requestBean  = new Gson().fromJson(object.toString(), RequestBean.class);
                // Only code 200 is success. Any other code calls error, as does a transport
                // failure in onFault, and a null callback is allowed and skipped.
                if (requestBean.getCode() == 200) {
                    if (callBack != null) {
                        callBack.success();
                    }
                } else {
                    if (callBack != null) {
                        callBack.error();
                    }
                }
            }

            @Override
            public void onFault(String errorMsg) {
                if (callBack != null) {
                    callBack.error();
                }
            }
        }));
    }

    public interface CallBack{
        void success();
        void error();
    }
}
