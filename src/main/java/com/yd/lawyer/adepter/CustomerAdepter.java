/*
 * Binds each customer record entry to a row showing its type text, creation time and money amount,
 * all set as text straight from the entry's getters.
 */
package com.yd.lawyer.adepter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yd.lawyer.R;
import com.yd.lawyer.bean.CustomerBean;

public class CustomerAdepter extends BaseQuickAdapter<CustomerBean.DataBean, BaseViewHolder> {
    public CustomerAdepter() {
        super(R.layout.item_customer_record);
    }

    @Override
    protected void convert(BaseViewHolder holder, CustomerBean.DataBean item) {
      holder.setText(R.id.custom_type_tv,item.getType_text());
      holder.setText(R.id.amount_time_tv,item.getCreate_time());
      holder.setText(R.id.amount_tv,item.getMoney());
    }
}
