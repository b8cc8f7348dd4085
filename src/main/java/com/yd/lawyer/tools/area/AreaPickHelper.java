package com.yd.lawyer.tools.area;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the province/city/area list once it is loaded, with its names flattened into the three
 * option lists of a 3-level picker (level2.get(p) = city names of province p, and so on).
 */
public final class AreaPickHelper {

    public static List<Province> provinces;
    public static List<String> level1;
    public static List<List<String>> level2;
    public static List<List<List<String>>> level3;

    private AreaPickHelper() {
    }

    public static boolean hasData() {
        return provinces != null && !provinces.isEmpty();
    }

    public static void setData(List<Province> data) {
        provinces = data;
        level1 = new ArrayList<>();
        level2 = new ArrayList<>();
        level3 = new ArrayList<>();
        for (Province province : data) {
            level1.add(province.name);
            List<String> cityNames = new ArrayList<>();
            List<List<String>> areaNames = new ArrayList<>();
            for (City city : province.city) {
                cityNames.add(city.name);
                List<String> names = new ArrayList<>();
                for (Area area : city.area) {
                    names.add(area.name);
                }
                areaNames.add(names);
            }
            level2.add(cityNames);
            level3.add(areaNames);
        }
    }
}
