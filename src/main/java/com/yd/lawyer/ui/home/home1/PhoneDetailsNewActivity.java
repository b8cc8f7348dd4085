/*
 * Shows a phone consultation. initView sets up a three-column picture grid, and initData makes one
 * getLawyerInfo request whose reply fills the problem text, the phone row with its dial action and
 * the picture adapter. Apart from the id taken from the intent, the screen keeps no state.
 */
package com.yd.lawyer.ui.home.home1;

import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.yd.lawyer.R;
import com.yd.lawyer.bean.LaywerIndexDetailBean;
import com.yd.lawyer.network.StringRespond;
import com.yd.lawyer.tools.UpdateManagerUtils;
import com.yd.lawyer.tools.components.adapters.ImageWrapperAdapter;
import com.yd.lawyer.tools.recylcerview.GridSpacingItemDecoration;
import com.yd.lawyer.tools.widgets.RetrofitHelper;
import com.yd.lawyer.ui.home.home1.components.Home1Contract;
import com.yd.lawyer.ui.home.home1.components.PhoneDetailsPresenter;

import org.wavestudio.core.base.mvp.BaseMvpActivity;
import org.wavestudio.core.network.utils.JSONReqParams;
import org.wavestudio.core.tools.DimensionHelper;
import org.wavestudio.core.tools.ToastHelper;

/**
 * A phone consultation (UserLawyer/getLawyerInfo): the question, its pictures and the client's
 * phone, which a tap dials.
 */
public class PhoneDetailsNewActivity extends BaseMvpActivity<Home1Contract.PhoneDetailsView, PhoneDetailsPresenter>
        implements Home1Contract.PhoneDetailsView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private String questionId;

    @Override
    protected PhoneDetailsPresenter createPresenter() {
        return new PhoneDetailsPresenter();
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_phone_details;
    }

    @Override
    protected void init() {
        super.init();
        // The "id" extra is the only input, and it is sent unchanged as the request's id.
        questionId = getIntent().getStringExtra("id");
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DimensionHelper.dip2px(10f), false));
    }

    @Override
    protected void initData() {
        getPresenter().addTask(RetrofitHelper.getInstance().getLawyerInfo(JSONReqParams.construct().put("id", questionId).buildRequestBody()), (String reply) -> {
            StringRespond respond = StringRespond.parse(reply, this);
            // On failure a toast is shown and the views keep their layout defaults.
            if (!respond.isOK()) {
                ToastHelper.show(respond.msg);
                return;
            }
            LaywerIndexDetailBean.DataBean detail = new Gson().fromJson(reply, LaywerIndexDetailBean.class).getData();
            ((TextView) findViewById(R.id.tvProblem)).setText(detail.getProblem());
            TextView tvPhone = findViewById(R.id.tvPhone);
            tvPhone.setText("电话: " + detail.getPhone());
            // The click dials the phone number from this reply, captured in the lambda together
            // with detail.
            tvPhone.setOnClickListener(v -> UpdateManagerUtils.getInstance().callPhone(this, detail.getPhone()));
            // The picture strings are used unchanged as image URLs.
            ImageWrapperAdapter<String> adapter = new ImageWrapperAdapter<>(this, detail.getPic(), url -> url);
            adapter.setDisplayMode(true);
            recyclerView.setAdapter(adapter);
        });
    }
}
