package com.yd.lawyer.tools.area;

/**
 * A place with its name and code, e.g. the user's city as saved in city_name / city_code.
 */
public class CityData {

    public String name;
    public String city_id;

    public CityData() {
    }

    public CityData(String name, String cityId) {
        this.name = name;
        this.city_id = cityId;
    }
}
