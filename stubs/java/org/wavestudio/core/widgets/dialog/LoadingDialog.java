// Stands in for the app's base library org.wavestudio.core (not served by any registry).
package org.wavestudio.core.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.wavestudio.core.tools.DimensionHelper;

/**
 * A progress spinner with a text ("加载中" until set). setText also works while it is showing.
 */
public class LoadingDialog extends Dialog {

    private final TextView tvText;

    private LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = DimensionHelper.dip2px(20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(padding, padding, padding, padding);
        root.addView(new ProgressBar(context));
        tvText = new TextView(context);
        tvText.setText("加载中");
        tvText.setPadding(0, padding / 2, 0, 0);
        root.addView(tvText);
        setContentView(root);
    }

    public void setText(String text) {
        tvText.setText(text);
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public LoadingDialog build() {
            return new LoadingDialog(context);
        }
    }
}
