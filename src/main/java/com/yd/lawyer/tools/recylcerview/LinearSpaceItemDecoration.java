/*
 * Gives every item the spacing it owns as item offsets: a leading gap, plus a trailing gap on the
 * last item only. Example: vertical, with headSpace 16, space 8, tailSpace 16 and three items,
 * gives tops of 16, 8 and 8, and a bottom of 16 only on the last.
 */
package com.yd.lawyer.tools.recylcerview;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing for a linear list: headSpace before the first item, space between items, tailSpace
 * after the last one; vertical picks top/bottom offsets, otherwise left/right.
 */
public class LinearSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int headSpace;
    private final int space;
    private final int tailSpace;
    private final boolean vertical;

    public LinearSpaceItemDecoration(int headSpace, int space, int tailSpace, boolean vertical) {
        this.headSpace = headSpace;
        this.space = space;
        this.tailSpace = tailSpace;
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views being removed have no adapter position and get no offsets.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int before = position == 0 ? headSpace : space;
        // The count comes from state, the item count of the current layout pass.
        int after = position == state.getItemCount() - 1 ? tailSpace : 0;
        if (vertical) {
            outRect.top = before;
            outRect.bottom = after;
        } else {
            outRect.left = before;
            outRect.right = after;
        }
    }
}
