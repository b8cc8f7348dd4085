package com.yd.lawyer.widgets;

import android.view.View;

/**
 * Small feedback animations for selectable items.
 */
public final class SelectionAnimationUtils {

    private SelectionAnimationUtils() {
    }

    /**
     * Shrinks the view a little and springs it back, taking {@code duration} ms in all.
     */
    public static void classicPressedEffect(View view, long duration) {
        view.animate().cancel();
        view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(duration / 2)
                .withEndAction(() -> view.animate().scaleX(1f).scaleY(1f).setDuration(duration / 2).start())
                .start();
    }
}
