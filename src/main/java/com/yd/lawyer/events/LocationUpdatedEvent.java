package com.yd.lawyer.events;

import com.yd.lawyer.tools.area.CityData;

/**
 * Posted when the user picks a city.
 */
public class LocationUpdatedEvent {

    public CityData cityData;

    public LocationUpdatedEvent(CityData cityData) {
        this.cityData = cityData;
    }
}
