// Stands in for the app's base library org.wavestudio.core (not served by any registry).
package org.wavestudio.core.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A thin horizontal bar filled from the left to progress percent (0..100).
 */
public class ProgressView extends View {

    private final Paint paint = new Paint();
    private float progress;
    private ValueAnimator animator;

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF2F7BF5);
    }

    /**
     * With animate the bar slides from its current value to the new one; without, it jumps.
     */
    public void setProgress(int progress, boolean animate) {
        if (animator != null) animator.cancel();
        if (!animate) {
            this.progress = progress;
            invalidate();
            return;
        }
        animator = ValueAnimator.ofFloat(this.progress, progress).setDuration(200);
        animator.addUpdateListener(a -> {
            this.progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
    }
}
