package com.yd.lawyer.tools.area;

import java.util.List;

/**
 * A city of the city list, with its areas.
 */
public class City extends CityData {

    public List<Area> area;
}
