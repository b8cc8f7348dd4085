/*
 * Welcome step where the user picks a province, city and area from a three-level picker and saves
 * the names as basic profile data. If AreaPickHelper already holds area data, the picker is filled
 * from it; otherwise the presenter loads the data, and onGetCityList stores it in the helper and
 * fills the picker. A completed save and the skip button both open InvestigateInterestActivity and
 * close this screen. Back is ignored, so the flow only moves forward.
 */
package com.yd.lawyer.ui.account.welcome;

import android.content.Context;
import android.content.Intent;

import butterknife.BindView;
import butterknife.OnClick;

import com.yd.lawyer.R;
import com.yd.lawyer.tools.area.Area;
import com.yd.lawyer.tools.area.AreaPickHelper;
import com.yd.lawyer.tools.area.City;
import com.yd.lawyer.tools.area.Province;
import com.yd.lawyer.ui.account.components.contract.AccountContract;
import com.yd.lawyer.ui.account.components.presenter.InvestigateAreaPresenter;
import com.yd.lawyer.widgets.picker.PickerView;

import java.util.List;

import org.wavestudio.core.base.mvp.BaseMvpActivity;

public class InvestigateAreaActivity extends BaseMvpActivity<AccountContract.InvestigateAreaView, InvestigateAreaPresenter> implements AccountContract.InvestigateAreaView {

    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, InvestigateAreaActivity.class);
        mContext.startActivity(intent);
    }

    @BindView(R.id.pickerView)
    PickerView pickerView;

    @Override
    protected void initView() {
        // The three option indices pick a province, then one of that province's cities, then one
        // of that city's areas. For example, (0, 2, 1) sends the names for the second area of the
        // third city of the first province. Nothing is sent while AreaPickHelper holds no data.
        pickerView.setOptionSelectListener((options1, options2, options3, v) -> {
            if (AreaPickHelper.hasData()) {
                Province province = AreaPickHelper.provinces.get(options1);
                City city = province.city.get(options2);
                Area area = city.area.get(options3);
                getPresenter().setUserBasics(province.name, city.name, area.name);
            }
        });
    }

    @Override
    protected void initData() {
        // Data already in the helper is reused; only an empty helper triggers a load through the
        // presenter.
        if (!AreaPickHelper.hasData()) {
            getPresenter().getCityList();
        } else {
            pickerView.setPicker(AreaPickHelper.level1, AreaPickHelper.level2, AreaPickHelper.level3);
        }
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_investigate_area;
    }

    @Override
    protected InvestigateAreaPresenter createPresenter() {
        return new InvestigateAreaPresenter();
    }

    @Override
    public void onGetCityList(List<Province> provinces) {
        // setData runs first because setPicker is fed from the helper's level lists, the same ones
        // initData uses when data is already present.
        AreaPickHelper.setData(provinces);
        pickerView.setPicker(AreaPickHelper.level1, AreaPickHelper.level2, AreaPickHelper.level3);
    }

    @OnClick(R.id.tvSkip)
    void tvSkip() {
        InvestigateInterestActivity.start(this);
        finish();
    }

    @Override
    public void onModifyComplete() {
        // A successful save moves on exactly as skip does.
        tvSkip();
    }

    /**
     * Left empty, so the back key does nothing on this step.
     */
    @Override
    public void onBackPressed() {

    }

    @OnClick(R.id.tvConfirm)
    void tvConfirm() {
        // Confirm calls no presenter method itself. In this class, the only path from a selection
        // to setUserBasics is the option select listener set in initView.
        pickerView.returnData();
    }
}
