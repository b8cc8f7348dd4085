/*
 * Wraps a plain Dialog that asks the user to bind a payment account, built lazily by init() on the
 * first show() or dismiss(). The payType chosen at construction picks the message. Confirm closes
 * the dialog and opens SettingNewActivity, while cancel only closes it. show() centres the window
 * and sizes it to a fraction of the screen width each time it runs.
 */
package com.yd.lawyer.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.yd.lawyer.R;
import com.yd.lawyer.ui.home.home5.SettingNewActivity;

/**
 * 绑定微信/支付宝确认提示框
 */

public class BindPayView {
    private Context mContext;
    private int payType;
    private Dialog mDialog;
    private View mView;
    private OnButtonClickListener onButtonClickListener;
    private TextView tv_show_content;

    public BindPayView(Context context, int payType) {
        this.mContext = context;
        this.payType = payType;
    }

    private void init() {
        // Builds the dialog and its view once and reuses them on later calls, so payType is read
        // only on the first call.
        if (mDialog == null || mView == null) {
            mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
            mView = LayoutInflater.from(mContext).inflate(R.layout.bind_view_layout, null);
            mView.findViewById(R.id.ok_tv).setOnClickListener(v -> {
                dismiss();
                SettingNewActivity.start(mContext);
            });
            mView.findViewById(R.id.cancel_tv).setOnClickListener(v -> mDialog.dismiss());
            tv_show_content = mView.findViewById(R.id.tv_show_content);
            // A payType of 1 shows the Alipay prompt; every other value, including 0 or negatives,
            // shows the WeChat prompt.
            if (payType == 1) {
                tv_show_content.setText(mContext.getResources().getString(R.string.bind_alipay_str));
            } else {
                tv_show_content.setText(mContext.getResources().getString(R.string.bind_wx_str));
            }

            mDialog.setContentView(mView);
        }
    }


    public void show() {
        init();
        mDialog.show();
        Window dialogWindow = mDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER);
            // Removing the decor view's padding lets the content fill the width set below.
            dialogWindow.getDecorView()
                    .setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // On a 1080-pixel-wide screen this gives (int)(1080 × 0.74) = 799 pixels, because the
            // cast drops the fraction.
            lp.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.74); // 宽度
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度
            dialogWindow.setAttributes(lp);
        }
    }

    public void dismiss() {
        // init() runs first so dismiss() works even if show() was never called.
        init();
        mDialog.dismiss();
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public interface OnButtonClickListener {
        void onLogOut(Dialog dialog);
    }
}
