package com.yd.lawyer.tools.map.amap;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;
import androidx.core.location.LocationManagerCompat;

import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yd.lawyer.tools.area.AreaPickHelper;
import com.yd.lawyer.tools.area.City;
import com.yd.lawyer.tools.area.CityData;
import com.yd.lawyer.tools.area.Province;

import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.wavestudio.core.network.RetrofitUtil;

/**
 * One location fix from the device's location service, turned into a city of the app's city list:
 * the fix is reverse-geocoded to a city name, which is looked up in the list (index/getCityList).
 */
public class AMapUtils {

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Runnable onLocationPermissionDeniedListener;
    private OnGetLocationListener onGetLocationListener;

    private AMapUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public static AMapUtils newInstance(Context context) {
        return new AMapUtils(context);
    }

    public AMapUtils setOnLocationPermissionDeniedListener(Runnable listener) {
        this.onLocationPermissionDeniedListener = listener;
        return this;
    }

    public AMapUtils setOnGetLocationListener(OnGetLocationListener listener) {
        this.onGetLocationListener = listener;
        return this;
    }

    /**
     * Without a location permission only the denied listener is called. Otherwise the last known
     * fix is used, or else a single new one; no fix at all reports nothing.
     */
    public void startLocation(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (onLocationPermissionDeniedListener != null) {
                onLocationPermissionDeniedListener.run();
            }
            return;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = locationManager.getProviders(true);
        Location best = null;
        for (String provider : providers) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        if (best != null) {
            resolveCity(best);
        } else if (!providers.isEmpty()) {
            String provider = providers.contains(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER : providers.get(0);
            LocationManagerCompat.getCurrentLocation(locationManager, provider, null,
                    mainHandler::post, location -> {
                        if (location != null) {
                            resolveCity(location);
                        }
                    });
        }
    }

    /**
     * Geocoding and the city list may both need the network, so they run off the main thread;
     * the listener is called on the main thread.
     */
    private void resolveCity(Location location) {
        AMapLocation aMapLocation = new AMapLocation(location);
        new Thread(() -> {
            CityData cityData = null;
            try {
                String cityName = geocodeCity(location);
                aMapLocation.setCity(cityName);
                if (cityName != null) {
                    cityData = findCity(cityName);
                }
            } catch (Exception ignored) {
                // No address or no city list: reported as not found below.
            }
            CityData found = cityData;
            mainHandler.post(() -> {
                if (onGetLocationListener == null) {
                    return;
                }
                if (found != null) {
                    onGetLocationListener.onGetLocation(aMapLocation, found);
                } else {
                    onGetLocationListener.getLocationComparedFailed(aMapLocation);
                }
            });
        }).start();
    }

    @SuppressWarnings("deprecation")
    private String geocodeCity(Location location) throws Exception {
        if (!Geocoder.isPresent()) {
            return null;
        }
        List<Address> addresses = new Geocoder(context, Locale.CHINA)
                .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
        if (addresses == null || addresses.isEmpty()) {
            return null;
        }
        // Municipalities such as 北京市 come without a locality; their admin area is the city.
        Address address = addresses.get(0);
        return address.getLocality() != null ? address.getLocality() : address.getAdminArea();
    }

    /**
     * Looks the name up among the cities of the city list, ignoring a trailing "市".
     */
    private CityData findCity(String cityName) throws Exception {
        List<Province> provinces = AreaPickHelper.hasData() ? AreaPickHelper.provinces : loadProvinces();
        String wanted = trimCitySuffix(cityName);
        for (Province province : provinces) {
            if (province.city == null) {
                continue;
            }
            for (City city : province.city) {
                if (wanted.equals(trimCitySuffix(city.name))) {
                    return city;
                }
            }
        }
        return null;
    }

    private static List<Province> loadProvinces() throws Exception {
        JSONObject response = new JSONObject(RetrofitUtil.service().getCityList().blockingFirst());
        if (response.optInt("code") != 200) {
            throw new IllegalStateException(response.optString("msg"));
        }
        return new Gson().fromJson(response.optString("data"), new TypeToken<List<Province>>() {
        }.getType());
    }

    private static String trimCitySuffix(String name) {
        if (name == null) {
            return "";
        }
        return name.endsWith("市") ? name.substring(0, name.length() - 1) : name;
    }

    public interface OnGetLocationListener {
        void onGetLocation(AMapLocation aMapLocation, CityData cityData);

        void getLocationComparedFailed(AMapLocation aMapLocation);
    }
}
