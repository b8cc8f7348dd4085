// Stand-in for UpdateAppUtils 2.x (not served by any registry): only the members this app calls.
package update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import model.UiConfig;
import model.UpdateConfig;

/**
 * update() shows the title and content in an AlertDialog over the current activity. No download
 * service is rebuilt: "立即更新" only closes the dialog; "以后再说" (absent when forced) closes it too.
 * The current activity is tracked from {@link #init(Context)}, which the Application must call.
 */
public class UpdateAppUtils {
    private static final UpdateAppUtils INSTANCE = new UpdateAppUtils();
    private static Activity current;

    private String updateTitle;
    private String updateContent;
    private UpdateConfig updateConfig = new UpdateConfig();

    public static void init(Context context) {
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(
                new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityResumed(Activity activity) {
                        current = activity;
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                        if (current == activity) current = null;
                    }

                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                    }
                });
    }

    public static UpdateAppUtils getInstance() {
        return INSTANCE;
    }

    /**
     * The URL is ignored in this stub, unlike UpdateAppUtils, where it is the APK that the update
     * button downloads.
     */
    public UpdateAppUtils apkUrl(String apkUrl) {
        return this;
    }

    public UpdateAppUtils updateTitle(String updateTitle) {
        this.updateTitle = updateTitle;
        return this;
    }

    public UpdateAppUtils updateContent(String updateContent) {
        this.updateContent = updateContent;
        return this;
    }

    /**
     * The UI config is ignored here, unlike UpdateAppUtils, which uses it to style its update
     * dialog.
     */
    public UpdateAppUtils uiConfig(UiConfig uiConfig) {
        return this;
    }

    public UpdateAppUtils updateConfig(UpdateConfig updateConfig) {
        this.updateConfig = updateConfig;
        return this;
    }

    public void update() {
        if (current == null || current.isFinishing()) return;
        boolean force = updateConfig.isForce();
        AlertDialog.Builder builder = new AlertDialog.Builder(current)
                .setTitle(updateTitle)
                .setMessage(updateContent)
                .setCancelable(!force)
                .setPositiveButton("立即更新", null);
        if (!force) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }
}
