/*
 * Bottom-sheet dialog that offers two posting choices, each gated by login. The Builder inflates
 * dialog_post_content into a new dialog with the bottom-in style, then wires the close button and
 * the two rows that lead to onForumPost and onArticlePost. Each call to show builds and shows a
 * fresh dialog.
 */
package com.yd.lawyer.tools;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.yd.lawyer.R;
import com.yd.lawyer.UserManager;

public class PostContentDialog extends Dialog {
    public PostContentDialog(Context context) {
        super(context);
    }

    public PostContentDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sizes the window after super.onCreate: full width, height wrapped to the content, and
        // anchored to the bottom of the screen.
        getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
    }

    public static class Builder {
        private Context context;
        private PostContentDialog dialog;
        private Callback callback;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The click handlers read this field at click time, so a callback set after build still
         * takes effect.
         */
        public Builder setCallback(Callback callback) {
            this.callback = callback;
            return this;
        }

        public PostContentDialog build() {
            // Each build makes a new dialog and overwrites the field that the click handlers
            // dismiss.
            dialog = new PostContentDialog(context, R.style.CustomDialog_BottomIn);

            View view = View.inflate(context, R.layout.dialog_post_content, null);
            view.findViewById(R.id.ivClose).setOnClickListener(v -> dialog.dismiss());
            view.findViewById(R.id.llPostThings).setOnClickListener(v -> {
                // The dialog closes first. The chosen callback runs only through
                // doThingsWithLogin, and with no callback set the click only closes the dialog.
                dialog.dismiss();
                if (callback != null) {
                    UserManager.instance().doThingsWithLogin(context, () -> callback.onForumPost());
                }
            });
            // Follows the same pattern as the forum row, ending in onArticlePost.
            view.findViewById(R.id.llPostArticle).setOnClickListener(v -> {
                dialog.dismiss();
                if (callback != null) {
                    UserManager.instance().doThingsWithLogin(context, () -> callback.onArticlePost());
                }
            });
            dialog.setContentView(view);

            return dialog;
        }

        public void show() {
            build().show();
        }

        public interface Callback {
            void onForumPost();

            void onArticlePost();
        }
    }
}
