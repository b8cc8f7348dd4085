/*
 * Shows a bottom-anchored dialog that collects a text entry plus one picture, chosen and
 * compressed through PicChooser when the photo view is tapped. The chosen file is kept on the
 * builder and previewed in the photo view with Glide. Confirm requires non-blank text first and
 * then a picture, showing a toast for whichever is missing. Only then does it pass the dialog,
 * file and text to the callback, which is left to close the dialog.
 */
package com.yd.lawyer.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yd.lawyer.R;
import com.yd.lawyer.tools.media.PicChooser;

import java.io.File;
import java.util.List;

import org.wavestudio.core.tools.ToastHelper;

public class PhoneResolvedDialog extends Dialog {

    public PhoneResolvedDialog(Context context) {
        super(context);
    }

    public PhoneResolvedDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
    }

    public static class Builder {
        private PhoneResolvedDialog dialog;
        Context context;
        private Callback callback;
        /**
         * This lives on the builder rather than the dialog, so a later build() from the same
         * builder starts with the previously picked file already counted as chosen.
         */
        File imgFile;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCallback(Callback callback) {
            this.callback = callback;
            return this;
        }

        public PhoneResolvedDialog build() {
            dialog = new PhoneResolvedDialog(context, R.style.CustomDialog_BottomIn);
            View view = View.inflate(context, R.layout.dialog_phone_resolved, null);
            view.findViewById(R.id.ivClose).setOnClickListener(v -> {
                dialog.dismiss();
            });
            EditText editText = view.findViewById(R.id.editText);
            view.findViewById(R.id.tvConfirm).setOnClickListener(v -> {
                // With no callback set, confirm skips validation entirely.
                if (callback != null) {
                    String text = editText.getText().toString().trim();
                    // Text is checked before the picture, so with both missing only the text
                    // prompt appears.
                    if (text.isEmpty()) {
                        ToastHelper.show("请输入");
                        return;
                    }
                    if (imgFile == null) {
                        ToastHelper.show("请选择通话记录");
                        return;
                    }
                    callback.callback(dialog, imgFile, text);
                }
            });
            ImageView ivPhoto = view.findViewById(R.id.ivPhoto);
            ivPhoto.setOnClickListener(v -> {
                // The cast requires the builder's context to be an Activity; any other context
                // makes the tap throw ClassCastException.
                PicChooser.selectPicturesWithCompress(((Activity) context), 1, new PicChooser.CompressCallback() {
                    @Override
                    public void result(List<File> imgs) {
                        // Only the first returned file is kept, and a new pick replaces the
                        // earlier one.
                        imgFile = imgs.get(0);
                        Glide.with(context).load(imgFile).into(ivPhoto);
                    }

                    @Override
                    public void beforeCompress() {

                    }

                    @Override
                    public void error() {

                    }
                });
            });

            dialog.setContentView(view);
            return dialog;
        }

        public void show() {
            build().show();
        }

        public interface Callback {
            void callback(Dialog dialog, File imgFile, String content);
        }
    }
}
