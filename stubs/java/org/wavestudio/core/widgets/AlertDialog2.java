// Stands in for the app's base library org.wavestudio.core (not served by any registry).
package org.wavestudio.core.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.wavestudio.core.tools.DimensionHelper;

/**
 * A message with "取消" (dismisses) and a positive button. The positive listener must dismiss the
 * dialog itself, so it can stay open until an asynchronous step succeeds.
 */
public class AlertDialog2 extends Dialog {

    private AlertDialog2(Context context) {
        super(context);
    }

    public interface OnClickListener {
        void onClick(AlertDialog2 dialog);
    }

    public static class Builder {
        private final Context context;
        private CharSequence message;
        private String positiveText;
        private OnClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /**
         * A null text shows "确定".
         */
        public Builder setPositiveButton(String text, OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public AlertDialog2 show() {
            AlertDialog2 dialog = new AlertDialog2(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            int padding = DimensionHelper.dip2px(20);

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(padding, padding, padding, padding / 2);
            TextView tvMessage = new TextView(context);
            tvMessage.setText(message);
            tvMessage.setTextSize(16);
            tvMessage.setTextColor(0xFF333333);
            root.addView(tvMessage);

            LinearLayout buttons = new LinearLayout(context);
            buttons.setGravity(Gravity.END);
            Button btnCancel = new Button(context);
            btnCancel.setText("取消");
            btnCancel.setOnClickListener(v -> dialog.dismiss());
            buttons.addView(btnCancel);
            Button btnPositive = new Button(context);
            btnPositive.setText(positiveText == null ? "确定" : positiveText);
            btnPositive.setOnClickListener(v -> {
                if (positiveListener != null) positiveListener.onClick(dialog);
            });
            buttons.addView(btnPositive);
            root.addView(buttons);

            dialog.setContentView(root);
            dialog.show();
            return dialog;
        }
    }
}
