// Stands in for the app's base library org.wavestudio.core (not served by any registry).
package org.wavestudio.core.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Its XML children are the content, shown at first. The loading (a progress bar) and error (a text
 * and a "重试" button) states cover the content. Retry only calls the OnTryAgainListener; the
 * caller switches states itself.
 */
public class DataStateLayout extends FrameLayout {

    private View loadingView;
    private View errorView;
    private OnTryAgainListener onTryAgainListener;

    public DataStateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Added after the XML children so they are drawn over the content.
        FrameLayout loading = new FrameLayout(getContext());
        loading.addView(new ProgressBar(getContext()), new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        loadingView = addCover(loading);

        LinearLayout error = new LinearLayout(getContext());
        error.setOrientation(LinearLayout.VERTICAL);
        error.setGravity(Gravity.CENTER);
        TextView tvError = new TextView(getContext());
        tvError.setText("加载失败");
        error.addView(tvError);
        Button btnRetry = new Button(getContext());
        btnRetry.setText("重试");
        btnRetry.setOnClickListener(v -> {
            if (onTryAgainListener != null) onTryAgainListener.onTryAgain();
        });
        error.addView(btnRetry);
        errorView = addCover(error);
    }

    private View addCover(View cover) {
        cover.setBackgroundColor(0xFFFFFFFF);
        // Clickable so taps do not reach the content underneath.
        cover.setClickable(true);
        cover.setVisibility(GONE);
        addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return cover;
    }

    public void showLoadingLayout() {
        loadingView.setVisibility(VISIBLE);
        errorView.setVisibility(GONE);
    }

    public void showContentLayout() {
        loadingView.setVisibility(GONE);
        errorView.setVisibility(GONE);
    }

    public void showErrorLayout() {
        loadingView.setVisibility(GONE);
        errorView.setVisibility(VISIBLE);
    }

    public void setOnTryAgainListener(OnTryAgainListener onTryAgainListener) {
        this.onTryAgainListener = onTryAgainListener;
    }

    public interface OnTryAgainListener {
        void onTryAgain();
    }
}
