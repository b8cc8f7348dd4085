/*
 * Lets the user pick a city from one flat list. initData starts two independent loads. The first
 * is the presenter's city list, which onGetCityList flattens into cities and the list rows and
 * also uses to choose the hot cities. The second is a one-shot location whose result fills the
 * header's located city, or null when permission is missing or no city matches. Every pick, from
 * the header or the list, goes through pick.
 */
package com.yd.lawyer.tools.components;

import android.content.Context;
import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.amap.api.location.AMapLocation;
import com.yd.lawyer.R;
import com.yd.lawyer.events.LocationUpdatedEvent;
import com.yd.lawyer.tools.area.City;
import com.yd.lawyer.tools.area.CityData;
import com.yd.lawyer.tools.area.Province;
import com.yd.lawyer.tools.map.UserLocationManager;
import com.yd.lawyer.tools.map.amap.AMapUtils;
import com.yd.lawyer.ui.home.components.contract.HomeContract;
import com.yd.lawyer.ui.home.components.helper.HeadHelper;
import com.yd.lawyer.ui.home.components.presenter.AreaPickerPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.wavestudio.core.base.mvp.BaseMvpActivity;

/**
 * City chooser: the located city and the hot cities in the header, then every city of the city
 * list. A pick becomes the user's city (saved and posted as LocationUpdatedEvent).
 */
public class LocationActivity extends BaseMvpActivity<HomeContract.AreaPickerView, AreaPickerPresenter>
        implements HomeContract.AreaPickerView {

    /**
     * Name prefixes matched against the city list, in the order the hot cities are shown.
     */
    private static final List<String> HOT_CITY_NAMES = Arrays.asList("北京", "上海", "广州", "深圳", "杭州", "南京", "成都", "武汉");

    public static void start(Context context) {
        context.startActivity(new Intent(context, LocationActivity.class));
    }

    private ListView lvCity;
    private HeadHelper headHelper;
    /**
     * Parallel to the rows of lvCity's adapter, so a row index is also an index here.
     */
    private final List<CityData> cities = new ArrayList<>();

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_location;
    }

    @Override
    protected AreaPickerPresenter createPresenter() {
        return new AreaPickerPresenter();
    }

    @Override
    protected void initView() {
        lvCity = findViewById(R.id.lvCity);
        headHelper = new HeadHelper(lvCity);
        lvCity.addHeaderView(headHelper.headerView);
        headHelper.setOnLocateCityClickListener(cityData -> {
            // The located city may be null when location failed, and a tap then does nothing.
            if (cityData != null) {
                pick(cityData);
            }
        });
        headHelper.setOnCityItemClickListener((position, cityData) -> pick(cityData));
        lvCity.setOnItemClickListener((parent, view, position, id) -> {
            // ListView positions count the header views first; subtracting them maps a row to its
            // city. A click on the header itself gives a negative index and is ignored.
            int index = position - lvCity.getHeaderViewsCount();
            if (index >= 0) {
                pick(cities.get(index));
            }
        });
    }

    @Override
    protected void initData() {
        getPresenter().getCityList();
        AMapUtils.newInstance(this)
                .setOnLocationPermissionDeniedListener(() -> headHelper.setLocatedCity(null))
                .setOnGetLocationListener(new AMapUtils.OnGetLocationListener() {
                    @Override
                    public void onGetLocation(AMapLocation aMapLocation, CityData cityData) {
                        headHelper.setLocatedCity(cityData);
                    }

                    @Override
                    public void getLocationComparedFailed(AMapLocation aMapLocation) {
                        headHelper.setLocatedCity(null);
                    }
                })
                .startLocation(this);
    }

    @Override
    public void onGetCityList(List<Province> provinces) {
        // Cleared first, so a second delivery of the list does not double the rows.
        cities.clear();
        List<String> names = new ArrayList<>();
        for (Province province : provinces) {
            // A province without cities adds no rows.
            if (province.city == null) {
                continue;
            }
            for (City city : province.city) {
                cities.add(city);
                names.add(city.name);
            }
        }
        List<CityData> hotCities = new ArrayList<>();
        for (String hotName : HOT_CITY_NAMES) {
            for (CityData city : cities) {
                // Only the first match per hot name is taken, found by prefix, so a list entry
                // that is the hot name plus a suffix still matches. A hot name with no match is
                // skipped.
                if (city.name != null && city.name.startsWith(hotName)) {
                    hotCities.add(city);
                    break;
                }
            }
        }
        headHelper.setHotCities(hotCities);
        lvCity.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    private void pick(CityData cityData) {
        UserLocationManager.instance().saveUserLocation(cityData);
        EventBus.getDefault().post(new LocationUpdatedEvent(cityData));
        finish();
    }
}
