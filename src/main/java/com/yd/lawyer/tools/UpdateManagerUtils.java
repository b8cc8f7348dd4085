/*
 * Groups two app-wide helpers on one shared instance. update sends this build's versionName to the
 * version endpoint and, when the reply calls for it, passes the download URL, notes and force flag
 * to RequestUtils.requestUpdateInfo. The version comparison is delegated to
 * AppUpdateBean.needUpdate. callPhone opens the dialer.
 */
package com.yd.lawyer.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.common.baselibrary.rxjava2.BaseObserver;
import com.common.baselibrary.rxjava2.ResponseCallBack;
import com.common.baselibrary.rxjava2.utils.JSONReqParams;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yd.lawyer.BaseApplication;
import com.yd.lawyer.network.HttpRespond;
import com.yd.lawyer.tools.widgets.RetrofitHelper;
import com.yd.lawyer.ui.account.components.bean.AppUpdateBean;

/**
 * Holds no state; getInstance always returns the same eagerly created instance.
 */
public class UpdateManagerUtils {

    private static final UpdateManagerUtils instance = new UpdateManagerUtils();

    public static UpdateManagerUtils getInstance() {
        return instance;
    }

    /**
     * Asks Index/getVersion for the current release and offers the download when the server says
     * to show it and its version differs from this app's versionName.
     */
    @SuppressWarnings("unchecked")
    public void update() {
        Context context = BaseApplication.getContext();
        // Read once and reused, so the string sent to the server is the same one later passed to
        // needUpdate.
        String currentVersion = getVersionName(context);
        RetrofitHelper.getInstance()
                .getVersion(JSONReqParams.construct().put("version", currentVersion).buildRequestBody())
                .subscribe(new BaseObserver(context, false, new ResponseCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        HttpRespond<AppUpdateBean> respond = new Gson().fromJson(o.toString(),
                                new TypeToken<HttpRespond<AppUpdateBean>>() {
                                }.getType());
                        AppUpdateBean bean = respond.data;
                        // All four checks must pass. A failed reply or null data ends quietly,
                        // with no dialog and no message.
                        if (respond.isOK() && bean != null && bean.isShow() && bean.needUpdate(currentVersion)) {
                            RequestUtils.requestUpdateInfo(context, bean.getUrl(), bean.getContent(), bean.isForce());
                        }
                    }

                    @Override
                    public void onFault(String errorMsg) {
                    }
                }));
    }

    /**
     * Opens the dialer with the number filled in.
     */
    public void callPhone(Activity activity, String phone) {
        // ACTION_DIAL only fills in the number and needs no call permission; the user still has to
        // press call.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    private static String getVersionName(Context context) {
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // Falls back to an empty string when versionName is null or the package is not found,
            // so the request always gets a non-null version.
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
