/*
 * Wraps the Umeng ShareAction API so callers can share text, a bitmap, a local or network image, a
 * video or a web page to one SHARE_MEDIA platform and hear back through a ShareBack. Every share
 * method first returns early on empty or null content. Otherwise it records the activity, callback
 * and platform in fields, builds the media object and starts the action with the single
 * umShareListener. That listener reads those fields to report start, success, failure or cancel.
 */
package com.yd.lawyer.tools.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.yd.lawyer.R;

import java.io.File;

/**
 * One shared instance routes Umeng results to the ShareBack of the latest call. Each share method
 * overwrites context, shareBack and curType, so a share started before the last one reports takes
 * over its callback. A success, failure or cancel lets go of the screen and its callback.
 */
public class ShareManager {
    /**
     * Set by each share call and cleared after a final result. While it is null, onResult, onError
     * and onCancel report nothing.
     */
    private Context context;
    //分享回调
    private ShareBack shareBack;
    private String TAG = "ShareManager";

    /**
     * The platform passed to the latest share call. Callbacks report this value, not the platform
     * argument Umeng hands them.
     */
    private SHARE_MEDIA curType;

    private static ShareManager shareManager;

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static ShareManager getInstance() {
        if (shareManager == null) {
            shareManager = new ShareManager();
        }
        return shareManager;
    }

    //分享的回调
    private UMShareListener umShareListener = new UMShareListener() {
        //接口提供了开始分享的回调，可用于在回调中显示Loading提示框。
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // onStart checks only the callback, not the context, and clears neither field, so the
            // same ShareBack still gets the final result.
            if (shareBack != null) {
                shareBack.shareStart(curType);
            }
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // A result that arrives after the fields were cleared, or for a call made with a null
            // ShareBack, is dropped. Clearing both fields afterwards turns a second result for the
            // same share into a no-op.
            if (context == null || shareBack == null) return;
            shareBack.shareSuccess(curType);
            context = null;
            shareBack = null;
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Same guard-then-clear pattern as onResult. The Throwable is not passed on, so
            // ShareBack learns only that the share failed.
            if (context == null || shareBack == null) return;
            shareBack.shareFailed(curType);
            context = null;
            shareBack = null;
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (context == null || shareBack == null) return;
            shareBack.shareCancle(curType);
            context = null;
            shareBack = null;
        }
    };

    /**
     * 分享文本
     *
     * @param text  分享的内容
     * @param media 分享的平台
     */
    public void shareText(Activity activity, SHARE_MEDIA media, String text, ShareBack shareBack) {
        // Empty or null text returns before any field is touched, so no ShareBack method is ever
        // called for this request.
        if (TextUtils.isEmpty(text)) return;
        this.context = activity;
        this.shareBack = shareBack;
        this.curType = media;
        // The outcome comes back through umShareListener, which reads the fields set just above,
        // so they must be assigned before share() is called.
        new ShareAction(activity)
                .withText(text)
                .setPlatform(media)
                .setCallback(umShareListener).share();
    }

    public void shareBitmap(Activity activity, SHARE_MEDIA media, Bitmap bitmap, ShareBack shareBack) {
        // A null bitmap aborts silently, and no callback fires.
        if (bitmap == null) return;
        this.context = activity;
        this.shareBack = shareBack;
        this.curType = media;
        UMImage image = new UMImage(activity, bitmap);
        new ShareAction(activity)
                .withMedia(image)
                .setPlatform(media)
                .setCallback(umShareListener).share();
    }

    /**
     * 分享本地图片
     */
    public void shareUriImage(Activity activity, SHARE_MEDIA media, String path, ShareBack shareBack) {
        if (TextUtils.isEmpty(path)) return;
        this.context = activity;
        this.shareBack = shareBack;
        this.curType = media;
        // path is treated as a local file path and wrapped in a File. The launcher icon is
        // attached as the thumbnail.
        UMImage image = new UMImage(activity, new File(path));
        image.setThumb(new UMImage(activity, R.mipmap.ic_launcher));//设置缩略图
        new ShareAction(activity)
                .withMedia(image)
                .setPlatform(media)
                .setCallback(umShareListener).share();
    }

    /**
     * 分享网络图片
     */
    public void shareImage(Activity activity, SHARE_MEDIA media, String path, ShareBack shareBack) {
        if (TextUtils.isEmpty(path)) return;
        this.context = activity;
        this.shareBack = shareBack;
        this.curType = media;
        // Here path goes to UMImage as a plain string, the form this class uses for network
        // images, and no thumbnail is set.
        UMImage image = new UMImage(activity, path);
        new ShareAction(activity)
                .withMedia(image)
                .setPlatform(media)
                .setCallback(umShareListener).share();
    }

    /**
     * 分享视频
     *
     * @param videoUrl    视频的链接
     * @param thumbUrl    缩略图的链接
     * @param title       视频的标题
     * @param description 视频的描述
     * @param shareBack   分享的回调
     */
    public void shareVideo(Activity activity, SHARE_MEDIA media, String videoUrl, String thumbUrl, String title, String description, ShareBack shareBack) {
        // Only videoUrl is checked. thumbUrl, title and description are passed to UMVideo as
        // given, even if null.
        if (TextUtils.isEmpty(videoUrl)) return;
        this.context = activity;
        this.shareBack = shareBack;
        this.curType = media;
        UMVideo video = new UMVideo(videoUrl);
        UMImage image = new UMImage(activity, thumbUrl);
        video.setThumb(new UMImage(activity, R.mipmap.ic_launcher));//设置缩略图
        video.setTitle(title);  //视频的标题
        video.setThumb(image);  //视频的缩略图
        video.setDescription(description); //视频的描述
        new ShareAction(activity)
                .withMedia(video)
                .setPlatform(media)
                .setCallback(umShareListener).share();
    }

    /**
     * 分享网页
     *
     * @param url         // 分享的链接
     * @param title       // 分享的标题
     * @param description // 描述
     * @param thumbUrl    // 分享的缩略图
     * @param shareBack   // 分享的回调
     */
    public void shareWeb(Activity activity, SHARE_MEDIA media, String url, String title, String description, String thumbUrl, ShareBack shareBack) {
        if (TextUtils.isEmpty(url)) return;
        this.context = activity;
        this.shareBack = shareBack;
        this.curType = media;
        UMWeb web = new UMWeb(url); // 分享的链接
        web.setTitle(title);    // 分享的标题
        web.setThumb(new UMImage(activity, thumbUrl));  // 分享的缩略图
        // An empty or null description is replaced with a single space, so the UMWeb always gets a
        // non-empty description.
        web.setDescription(TextUtils.isEmpty(description) ? " " : description);// 描述
        // 调用友盟SDK分享
        new ShareAction(activity)
                .withMedia(web)
                .setPlatform(media)
                .setCallback(umShareListener).share();
    }

}
