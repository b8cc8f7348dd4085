/*
 * Renders each payment option row with its icon and name. It also shows a checked or unchecked
 * mark from isPay, and a divider that is hidden only on the last row.
 */
package com.yd.lawyer.adepter;

import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yd.lawyer.R;
import com.yd.lawyer.bean.AppPayBean;

public class AppPayAdepter extends BaseQuickAdapter<AppPayBean, BaseViewHolder> {

    public AppPayAdepter() {
        super(R.layout.item_app_pay);
    }

    @Override
    protected void convert(BaseViewHolder holder, AppPayBean item) {
        holder.setImageResource(R.id.pay_img, item.getResId());
        holder.setText(R.id.pay_name_tv, item.getPayName());
        View viewLl = holder.getView(R.id.view_ll);

        if (item.isPay()) {
            holder.setImageResource(R.id.pay_select_img, R.mipmap.checktopay);
        } else {
            holder.setImageResource(R.id.pay_select_img, R.mipmap.uncheckedpay);
        }

        Log.e("bst==", "getAdapterPosition:" + holder.getAdapterPosition());
        Log.e("bst==", "mData:" + mData.size());

        // The last row is the one whose adapter position equals mData.size() - 1. With three
        // options, position 2 hides view_ll and positions 0 and 1 show it. Both branches set
        // visibility because a recycled holder keeps its previous state.
        if ((mData.size() - 1) == holder.getAdapterPosition()) {
            viewLl.setVisibility(View.GONE);
        } else {
            viewLl.setVisibility(View.VISIBLE);
        }
    }
}
