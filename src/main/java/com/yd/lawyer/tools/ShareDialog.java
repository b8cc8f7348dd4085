/*
 * Builds a bottom sheet of share targets. Builder inflates the layout, adds one equal-width text
 * item for each PLATFORMS entry and wires each tap to the Callback with the dialog and the chosen
 * ShareMedia. onCreate then sizes the window to full width at the bottom of the screen.
 */
package com.yd.lawyer.tools;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yd.lawyer.R;

/**
 * Bottom dialog listing the share platforms. A pick goes to the callback; the dialog stays open
 * until the caller dismisses it or "取消" is tapped.
 */
public class ShareDialog extends Dialog {

    public ShareDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full width, content height, pinned to the bottom.
        getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
    }

    /**
     * A platform as listed: its label and the Umeng platform.
     */
    public static class ShareMedia {
        public final String name;
        public final SHARE_MEDIA media;

        /**
         * Package-private, so only code in this package can create entries; other callers receive
         * them through the callback.
         */
        ShareMedia(String name, SHARE_MEDIA media) {
            this.name = name;
            this.media = media;
        }
    }

    /**
     * The order here is the left-to-right order of the row. Adding an entry adds a column, since
     * each item takes weight 1.
     */
    private static final ShareMedia[] PLATFORMS = {
            new ShareMedia("微信", SHARE_MEDIA.WEIXIN),
            new ShareMedia("朋友圈", SHARE_MEDIA.WEIXIN_CIRCLE),
            new ShareMedia("QQ", SHARE_MEDIA.QQ),
            new ShareMedia("QQ空间", SHARE_MEDIA.QZONE),
            new ShareMedia("微博", SHARE_MEDIA.SINA)
    };

    public static class Builder {

        private final Context context;
        private Callback callback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCallback(Callback callback) {
            this.callback = callback;
            return this;
        }

        public ShareDialog build() {
            // The dialog is created before its items so each click lambda can capture it and hand
            // it to the callback.
            ShareDialog dialog = new ShareDialog(context, R.style.CustomDialog_BottomIn);
            View view = View.inflate(context, R.layout.dialog_share, null);
            LinearLayout llPlatforms = view.findViewById(R.id.llPlatforms);
            for (ShareMedia platform : PLATFORMS) {
                TextView item = new TextView(context);
                item.setText(platform.name);
                item.setGravity(Gravity.CENTER);
                // Padding is in raw pixels, 40 above and 40 below, so the row height varies with
                // screen density.
                item.setPadding(0, 40, 0, 40);
                // The Builder's callback field is read at tap time, so a setCallback made after
                // build still applies. With no callback set, a tap does nothing.
                item.setOnClickListener(v -> {
                    if (callback != null) {
                        callback.onShare(dialog, platform);
                    }
                });
                // Width 0 with weight 1 splits the row evenly; for example, five platforms each
                // get one fifth of the width.
                llPlatforms.addView(item, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            }
            view.findViewById(R.id.tvCancel).setOnClickListener(v -> dialog.dismiss());
            dialog.setContentView(view);
            return dialog;
        }
    }

    public interface Callback {
        void onShare(Dialog dialog, ShareMedia media);
    }
}
