package com.yd.lawyer.tools.area;

/**
 * An area (district or county) of the city list.
 */
public class Area extends CityData {
}
