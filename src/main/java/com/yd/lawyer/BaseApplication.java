package com.yd.lawyer;

import android.app.Application;
import android.content.Context;

import org.wavestudio.core.tools.AppHelper;

import cn.jpush.android.api.JPushInterface;
import update.UpdateAppUtils;

/**
 * The app's Application: keeps the application context for the helpers that have none, and sets
 * up the libraries that need it before the first screen.
 */
public class BaseApplication extends Application {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        AppHelper.init(this);
        JPushInterface.init(this);
        UpdateAppUtils.init(this);
    }
}
