/*
 * Single shared access point to the user's saved city: every method forwards straight to the
 * LoginUtilsManager singleton, so this class keeps no state of its own.
 */
package com.yd.lawyer.tools.map;

import com.yd.lawyer.tools.LoginUtilsManager;
import com.yd.lawyer.tools.area.CityData;

/**
 * The user's city; kept in the preferences by LoginUtilsManager.
 */
public class UserLocationManager {

    /**
     * Created eagerly when the class loads.
     */
    private static final UserLocationManager instance = new UserLocationManager();

    public static UserLocationManager instance() {
        return instance;
    }

    public boolean hasSavedLocation() {
        return LoginUtilsManager.getInstance().hasSavedLocation();
    }

    public CityData getUserLocation() {
        return LoginUtilsManager.getInstance().getUserLocation();
    }

    public void saveUserLocation(CityData cityData) {
        LoginUtilsManager.getInstance().saveUserLocation(cityData);
    }
}
