// Stands in for the app's base library org.wavestudio.core (not served by any registry).
package org.wavestudio.core.base;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import org.wavestudio.core.base.utils.ActivityStackManager;

/**
 * Template activity: onCreate sets the layout, binds views, then runs init, initView and initData
 * in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStackManager.add(this);
        setContentView(setContentLayoutRes());
        ButterKnife.bind(this);
        init();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStackManager.remove(this);
    }

    protected abstract int setContentLayoutRes();

    protected abstract void init();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * Lets the content draw under the status bar, which gets the given colour (0 = transparent);
     * darkIcons asks for dark status-bar icons on a light background.
     */
    protected void requestTranslucentStatusBar(int color, boolean darkIcons) {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (darkIcons && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        window.setStatusBarColor(color);
    }
}
