/*
 * Three-column region picker: initData asks the presenter for the province list, and onGetCityList
 * fills the first column. A province click fills the city column and empties the county column. A
 * city click either fills the county column or, when the city has no counties, picks at once; a
 * county click picks. The province and city fields hold the current selection that pick passes to
 * the static callback, which start sets and onDestroy clears once the screen is really finishing.
 */
package com.yd.lawyer.tools.components;

import android.content.Context;
import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.yd.lawyer.R;
import com.yd.lawyer.tools.area.Area;
import com.yd.lawyer.tools.area.City;
import com.yd.lawyer.tools.area.CityData;
import com.yd.lawyer.tools.area.Province;
import com.yd.lawyer.ui.home.components.contract.HomeContract;
import com.yd.lawyer.ui.home.components.presenter.AreaPickerPresenter;

import java.util.ArrayList;
import java.util.List;

import org.wavestudio.core.base.mvp.BaseMvpActivity;

/**
 * Province, city and county side by side; picking a county (or a city without counties) hands the
 * choice to the callback given to {@link #start} and closes the screen.
 */
public class AreaPickerActivity extends BaseMvpActivity<HomeContract.AreaPickerView, AreaPickerPresenter>
        implements HomeContract.AreaPickerView {

    /**
     * Static so start can hand it over without an Intent; it survives a configuration change
     * because onDestroy only clears it when finishing.
     */
    private static Callback callback;

    public static void start(Context context, Callback callback) {
        AreaPickerActivity.callback = callback;
        context.startActivity(new Intent(context, AreaPickerActivity.class));
    }

    private ListView lvProvince;
    private ListView lvCity;
    private ListView lvCounty;
    private List<Province> provinces = new ArrayList<>();
    /**
     * Set by the province and city clicks; a city click can only come after a province click has
     * filled that column, so province is set by then.
     */
    private Province province;
    private City city;

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_area_picker;
    }

    @Override
    protected AreaPickerPresenter createPresenter() {
        return new AreaPickerPresenter();
    }

    @Override
    protected void initView() {
        lvProvince = findViewById(R.id.lvProvince);
        lvCity = findViewById(R.id.lvCity);
        lvCounty = findViewById(R.id.lvCounty);
        lvProvince.setOnItemClickListener((parent, view, position, id) -> {
            province = provinces.get(position);
            List<String> names = new ArrayList<>();
            // nonNull turns a missing city list into an empty column instead of a
            // NullPointerException.
            for (City item : nonNull(province.city)) {
                names.add(item.name);
            }
            showNames(lvCity, names);
            // Emptying the county column keeps it from showing the counties of a previously chosen
            // province.
            showNames(lvCounty, new ArrayList<>());
        });
        lvCity.setOnItemClickListener((parent, view, position, id) -> {
            city = province.city.get(position);
            List<Area> areas = nonNull(city.area);
            // A city without counties is itself the final choice, and the callback then gets null
            // as county.
            if (areas.isEmpty()) {
                pick(null);
                return;
            }
            List<String> names = new ArrayList<>();
            for (Area item : areas) {
                names.add(item.name);
            }
            showNames(lvCounty, names);
        });
        lvCounty.setOnItemClickListener((parent, view, position, id) -> pick(city.area.get(position)));
    }

    @Override
    protected void initData() {
        getPresenter().getCityList();
    }

    @Override
    public void onGetCityList(List<Province> provinces) {
        this.provinces = provinces;
        List<String> names = new ArrayList<>();
        for (Province item : provinces) {
            names.add(item.name);
        }
        showNames(lvProvince, names);
    }

    private void pick(Area county) {
        if (callback != null) {
            callback.onPick(province, city, county);
        }
        finish();
    }

    private void showNames(ListView listView, List<String> names) {
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    private static <T> List<T> nonNull(List<T> list) {
        return list == null ? new ArrayList<>() : list;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing()) {
            callback = null;
        }
    }

    public interface Callback {
        void onPick(CityData province, CityData city, CityData county);
    }
}
