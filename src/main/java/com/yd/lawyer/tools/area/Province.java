package com.yd.lawyer.tools.area;

import java.util.List;

/**
 * A province of the city list, with its cities.
 */
public class Province extends CityData {

    public List<City> city;
}
