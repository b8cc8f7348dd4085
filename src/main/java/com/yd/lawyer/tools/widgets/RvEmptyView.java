/*
 * Wraps an empty-list layout that the constructor inflates once. setText and the click setter act
 * on that same view, and build returns it for a list to show.
 */
package com.yd.lawyer.tools.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.yd.lawyer.R;

public class RvEmptyView {
    private View emptyView;
    private Context mContext;
    private TextView empty_tv;

    public RvEmptyView(Context context) {
        this.mContext = context;
        initLayout();
    }

    private void initLayout() {
        // Inflated with no parent, so the root's XML layout params are not applied.
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_list_layout, null);
        empty_tv = emptyView.findViewById(R.id.empty_tv);
    }


    public RvEmptyView setText(String s) {
        empty_tv.setText(s);
        return this;
    }

    public void setBtOnClickListener(OnEmpBtClickListener l) {

        // The click target is the whole root view. A null listener leaves clicks doing nothing.
        emptyView.setOnClickListener(v -> {
            if(l!=null)
                l.onClick();
        });
    }

    public View build() {
        return emptyView;
    }


    public interface OnEmpBtClickListener {
        void onClick();
    }
}
