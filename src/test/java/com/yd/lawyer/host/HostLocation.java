/*
 * Robolectric shadow of Geocoder plus a static helper that fakes where the device is. place grants
 * fine-location permission, simulates a GPS fix at the given coordinates and stores the city in
 * static state. getFromLocation then answers any coordinates with one Address naming that city, or
 * with an empty list when no city is set. The Resetter clears the city between tests, so each test
 * that needs a place must call place itself.
 */
package com.yd.lawyer.host;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.robolectric.Shadows.shadowOf;

/**
 * The device's location: {@link #place} grants the location permission and gives the location
 * service a fix; as the Geocoder's shadow (@Config(shadows = HostLocation.class)) it names that
 * place's city for any fix. Without a place the permission stays denied.
 */
@Implements(Geocoder.class)
public class HostLocation {

    /**
     * Static, so every shadow instance sees the last city set; null means no place was given.
     */
    private static String city;

    public static void place(double latitude, double longitude, String cityName) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        city = cityName;
    }

    @Resetter
    public static void reset() {
        city = null;
    }

    @Implementation
    protected static boolean isPresent() {
        // Reporting true lets code that checks isPresent() go on to ask for addresses under
        // Robolectric.
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        if (city == null) {
            return Collections.emptyList();
        }
        // maxResults is not used: the list holds at most one address, echoing the requested
        // coordinates.
        Address address = new Address(Locale.CHINA);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        address.setLocality(city);
        return Collections.singletonList(address);
    }
}
