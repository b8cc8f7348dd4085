package com.yd.lawyer.tools;

import android.content.Context;
import android.view.View;

import com.yd.lawyer.tools.widgets.RvEmptyView;

/**
 * Builds the empty views of the lists; hands on to RvEmptyView.
 */
public class RvManagerHelper {

    private static final RvManagerHelper INSTANCE = new RvManagerHelper();

    public static RvManagerHelper getInstance() {
        return INSTANCE;
    }

    /**
     * A fresh empty-list view showing text, for BaseQuickAdapter.setEmptyView.
     */
    public View getEmptyView(Context context, String text) {
        return new RvEmptyView(context).setText(text).build();
    }
}
