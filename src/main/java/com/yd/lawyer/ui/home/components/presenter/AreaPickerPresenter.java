/*
 * Gives the area picker its province list. It is served from AreaPickHelper's cache when that
 * already has data, and otherwise fetched with the getCityList service call, parsed and stored in
 * the cache for later calls. The loading indicator appears only on the network path.
 */
package com.yd.lawyer.ui.home.components.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yd.lawyer.network.StringRespond;
import com.yd.lawyer.tools.area.AreaPickHelper;
import com.yd.lawyer.tools.area.Province;
import com.yd.lawyer.ui.home.components.contract.HomeContract;

import java.util.List;

import org.wavestudio.core.base.mvp.BasePresenter;
import org.wavestudio.core.network.RetrofitUtil;
import org.wavestudio.core.tools.ToastHelper;

/**
 * The province/city/county list, loaded once and then served from AreaPickHelper.
 */
public class AreaPickerPresenter extends BasePresenter<HomeContract.AreaPickerView> {

    public void getCityList() {
        // When the cache is filled, the view is answered at once, with no loading indicator and no
        // request.
        if (AreaPickHelper.hasData()) {
            getView().onGetCityList(AreaPickHelper.provinces);
            return;
        }
        getView().showLoading();
        addTask(RetrofitUtil.service().getCityList(), response -> {
            // Loading is hidden before the reply is checked, so it is dismissed on failure as
            // well.
            getView().hideLoading();
            StringRespond respond = StringRespond.parse(response, getView());
            if (respond.isOK()) {
                List<Province> provinces = new Gson().fromJson(respond.data, new TypeToken<List<Province>>() {
                }.getType());
                // The list is cached before it is handed to the view. A failed reply leaves the
                // cache empty, so the next call tries the network again.
                AreaPickHelper.setData(provinces);
                getView().onGetCityList(provinces);
            } else {
                ToastHelper.show(respond.msg);
            }
        });
    }
}
