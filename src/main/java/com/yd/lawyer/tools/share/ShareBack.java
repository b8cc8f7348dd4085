package com.yd.lawyer.tools.share;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Description:　分享回调
 */

public interface ShareBack {

    /**
     * 开始分享
     */
    void shareStart(SHARE_MEDIA type);

    /**
     * 分享成功
     */
    void shareSuccess(SHARE_MEDIA type);

    /**
     * 分享失败
     */
    void shareFailed(SHARE_MEDIA type);

    /**
     * 取消分享
     */
    void shareCancle(SHARE_MEDIA type);

}
