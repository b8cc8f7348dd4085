/*
 * Startup screen that either waits three seconds and moves on, when the agreement was accepted
 * earlier, or shows the privacy agreement dialog and moves on only after it is confirmed. Moving
 * on starts MainActivity only for a logged-in user with no MainActivity already open, and finishes
 * the splash in every case.
 */
package com.yd.lawyer.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.yd.lawyer.R;
import com.yd.lawyer.dialog.CustomAggrementDialog;
import com.yd.lawyer.tools.LoginUtilsManager;

import org.wavestudio.core.base.BaseActivity;
import org.wavestudio.core.base.utils.ActivityStackManager;

public class SplashActivity extends BaseActivity {
    private final Handler handler = new Handler();

    public static void start(Context context) {
        Intent starter = new Intent(context, SplashActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_splash;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        if (LoginUtilsManager.getInstance().getFirstState()) {
            handler.postDelayed(this::showMainActivity, 3000);
        } else {
            initShowDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending delayed call so showMainActivity cannot run after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after every finish call here, so leaving the splash always uses the fade
        // animations.
        overridePendingTransition(R.anim.anim_dialog_fade_in, R.anim.anim_dialog_fade_out);
    }

    private void showMainActivity() {
        if (LoginUtilsManager.getInstance().loginSuccess() && !ActivityStackManager.hasInstanceOf(MainActivity.class)) {
            MainActivity.start(this);
        }
        this.finish();
    }

    void initShowDialog() {
        CustomAggrementDialog dialog = new CustomAggrementDialog(SplashActivity.this, R.style.AggrementDialog, "", new CustomAggrementDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                // Confirming stores the accepted flag, so getFirstState is true on the next launch
                // and the dialog is skipped; declining finishes the splash without starting
                // anything.
                if (confirm) {
                    dialog.dismiss();
                    //保存同意的标记
                    LoginUtilsManager.getInstance().saveFirstState(true);
                    showMainActivity();
                } else {
                    SplashActivity.this.finish();
                }
            }
        });
        dialog.setTitle("用户隐私政策");
        dialog.show();
    }
}
