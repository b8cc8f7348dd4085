/*
 * Resizes the activity's root content view to the visible window height whenever a layout pass
 * changes that height. The listener sits on the first child of android.R.id.content, so
 * assistActivity must run after the content view is set.
 */
package com.yd.lawyer.tools;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import org.wavestudio.core.tools.StatusBarHelper;

public class AndroidBug5497Workaround {

	// To use this class, simply invoke assistActivity() on an Activity that already has its content view set.

	public static void assistActivity(Activity activity) {
		new AndroidBug5497Workaround(activity);
	}

	private View mChildOfContent;
	private int usableHeightPrevious;
	private FrameLayout.LayoutParams frameLayoutParams;

	private AndroidBug5497Workaround(Activity activity) {
		FrameLayout content = activity.findViewById(android.R.id.content);
		mChildOfContent = content.getChildAt(0);

		mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			public void onGlobalLayout() {
				possiblyResizeChildOfContent();
			}
		});
		frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
	}

	private void possiblyResizeChildOfContent() {
		int usableHeightNow = computeUsableHeight();
		// usableHeightPrevious starts at 0, so the first layout pass always enters this block, and
		// later passes enter it only when the height moves.
		if (usableHeightNow != usableHeightPrevious) {
			int usableHeightSansKeyboard = ((ViewGroup) mChildOfContent.getParent()).getHeight();
			int heightDifference = usableHeightSansKeyboard - usableHeightNow;
			// A shrink of more than a quarter of the parent height sets the child to the visible
			// height. For example, a parent of 2000 and a visible height of 1200 differ by 800,
			// which is more than 500, giving a height of 1200. A visible height of 1900 differs by
			// only 100, giving the full 2000.
			if (heightDifference > (usableHeightSansKeyboard / 4)) {

				// The keyboard probably just became visible
				frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
			} else {
				// The keyboard probably just became hidden
				frameLayoutParams.height = usableHeightSansKeyboard;
			}
			mChildOfContent.requestLayout();
			usableHeightPrevious = usableHeightNow;
		}
	}

	private int computeUsableHeight() {
		Rect r = new Rect();
		mChildOfContent.getWindowVisibleDisplayFrame(r);
		return (r.bottom - r.top) + StatusBarHelper.getStatusBarHeight();
	}
}
