/*
 * Binds each feedback entry to a row with its add time, content and reply state.
 */
package com.yd.lawyer.adepter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yd.lawyer.R;
import com.yd.lawyer.bean.FeedBackListBean;

public class FeedBackListAdepter extends BaseQuickAdapter<FeedBackListBean.DataBean, BaseViewHolder> {
    public FeedBackListAdepter() {
        super(R.layout.item_feed_back);
    }

    @Override
    protected void convert(BaseViewHolder holder, FeedBackListBean.DataBean item) {
        holder.setText(R.id.amount_time_tv, item.getAdd_time());
        holder.setText(R.id.content_tv, item.getContent());
        // Any is_reply above zero shows the replied label; zero or a negative value shows the
        // not-replied label.
        if (item.getIs_reply() > 0) {
            holder.setText(R.id.reply_state, "已回复");
        } else {
            holder.setText(R.id.reply_state, "未回复");
        }
    }
}
