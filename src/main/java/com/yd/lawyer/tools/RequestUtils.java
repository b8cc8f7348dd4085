package com.yd.lawyer.tools;

import android.content.Context;

import com.yd.lawyer.R;
import com.yd.lawyer.widgets.utils.bean.UploadParamBean;

import model.UiConfig;
import model.UpdateConfig;

import update.UpdateAppUtils;

public class RequestUtils {
    public static final int reuqestStatus = 200;
    /**
     * Starts the update flow with the bean's URL, title and content. When force is true, the
     * update is forced.
     */
    public static void update(Context context, UploadParamBean bean, boolean force){
        UpdateConfig config = new UpdateConfig();
        config.setCheckWifi(true);//是否只在wifi下检查版本
        config.setForce(force);//是否强制更新
        config.setNeedCheckMd5(true);//是否需要校验MD5
        config.setShowNotification(true);//是否显示下载时的进度通知栏
        config.setNotifyImgRes(R.mipmap.logo);//通知栏图标
        UiConfig uiConfig = new UiConfig();//自定义界面
        // Selects the library's custom dialog type instead of its built-in one.
        uiConfig.setUiType("CUSTOM");
        UpdateAppUtils
                .getInstance()
                .apkUrl(bean.getApkUrl())//下载链接
                .updateTitle(bean.getUpdateTitle())//对话框标题
                .updateContent(bean.getUpdateContent())//对话框内容
                .uiConfig(uiConfig)//ui配置
                .updateConfig(config)//其它配置
                .update();
    }

    //requestUpdateInfo(apkUrl, content, force)：force为true时强制更新
    public static void requestUpdateInfo(Context context,String apkUrl,String content,boolean force ) {
            // The title is fixed. Only the URL, content and force flag come from the caller.
            UploadParamBean bean = new UploadParamBean(apkUrl,"版本更新啦!",content);
            update(context,bean,force);
    }
}
