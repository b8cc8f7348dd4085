// Stand-in for the Umeng share SDK (not served by any registry): only the members this app calls.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * Sign-in without the WeChat app: getPlatformInfo answers onCancel unless the system property
 * lawyer.wechat.openid names a WeChat identity on this device; then it answers onComplete with
 * openid, name (lawyer.wechat.name, default "微信用户") and iconurl (lawyer.wechat.avatar, default "").
 */
public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        String openid = System.getProperty("lawyer.wechat.openid");
        if (platform != SHARE_MEDIA.WEIXIN || TextUtils.isEmpty(openid)) {
            listener.onCancel(platform, 0);
            return;
        }
        Map<String, String> data = new HashMap<>();
        data.put("openid", openid);
        data.put("name", System.getProperty("lawyer.wechat.name", "微信用户"));
        data.put("iconurl", System.getProperty("lawyer.wechat.avatar", ""));
        listener.onComplete(platform, 0, data);
    }
}
