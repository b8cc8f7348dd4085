/*
 * Turns show and dismiss messages into actions on the main looper, so any thread can drive one
 * loading dialog by sending them. Show builds the dialog on demand and does nothing for a
 * finishing activity. Dismiss hides the dialog and drops it, so the next show builds a new one.
 */
package com.common.baselibrary.progress;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.wavestudio.core.widgets.dialog.LoadingDialog;

/**
 * Shows (message {@link #SHOW_PROGRESS_DIALOG}) and dismisses (message
 * {@link #DISMISS_PROGRESS_DIALOG}) a loading dialog on the main thread.
 */
public class ProgressDialogHandler extends Handler {
    public static final int SHOW_PROGRESS_DIALOG = 1;
    public static final int DISMISS_PROGRESS_DIALOG = 2;

    private final Context context;
    private LoadingDialog dialog;

    public ProgressDialogHandler(Context context) {
        // Because of the main looper, handleMessage runs on the UI thread whatever thread sent the
        // message.
        super(Looper.getMainLooper());
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case SHOW_PROGRESS_DIALOG:
                if (context instanceof Activity && ((Activity) context).isFinishing()) return;
                if (dialog == null) {
                    dialog = new LoadingDialog.Builder(context).build();
                }
                if (!dialog.isShowing()) {
                    dialog.show();
                }
                break;
            case DISMISS_PROGRESS_DIALOG:
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                dialog = null;
                break;
        }
    }
}
