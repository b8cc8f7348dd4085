/*
 * Shows a bottom-anchored dialog around a TimePickerView so the user can pick a date. The Builder
 * takes an optional starting date and a callback. Each build() makes a new dialog whose confirm
 * button hands the picker's current date, together with the dialog, to the callback, which must
 * dismiss the dialog itself.
 */
package com.yd.lawyer.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.yd.lawyer.R;
import com.yd.lawyer.widgets.TimePickerView;

import java.util.Calendar;

public class ChooseBirthdayDialog extends Dialog {

    public ChooseBirthdayDialog(Context context) {
        super(context);
    }

    public ChooseBirthdayDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Writes straight into the window's attribute object: full width, content height, bottom
        // edge.
        getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
    }

    public static class Builder {

        private ChooseBirthdayDialog dialog;
        private Context context;
        private Callback callback;
        private TimePickerView pickerView;
        private Calendar date;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCallback(Callback callback) {
            this.callback = callback;
            return this;
        }

        public ChooseBirthdayDialog build() {
            // There is no caching here: every build() or show() creates a fresh dialog and picker,
            // and the dialog field points at the newest one.
            dialog = new ChooseBirthdayDialog(context, R.style.CustomDialog_BottomIn);
            View view = View.inflate(context, R.layout.dialog_choose_birthday, null);
            view.findViewById(R.id.ivClose).setOnClickListener(v ->
                    dialog.dismiss()
            );
            pickerView = view.findViewById(R.id.pickerView);
            // Without setDate the picker keeps whatever date it starts with.
            if (date != null) {
                pickerView.setDate(date);
            }

            view.findViewById(R.id.ivConfirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no callback, confirm does nothing and the dialog stays open.
                    if (callback != null) {
                        callback.callback(dialog, pickerView.getDate());
                    }
                }
            });
            dialog.setContentView(view);

            return dialog;
        }

        public void show() {
            build().show();
        }

        public Builder setDate(Calendar date) {
            // Only read in build(), so it must be set before build() or show() to take effect.
            this.date = date;
            return this;
        }

        public interface Callback {
            void callback(Dialog dialog, Calendar date);
        }
    }
}
