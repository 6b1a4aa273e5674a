/*
 * Middle level of a city-to-district tree: a city's name and id plus its list of AreaInfo. The
 * list is whatever the setter was given, and null until then, so callers should check it before
 * iterating.
 */
package com.veltania.Entity.AddressPick;

import java.util.List;

/**
 * 地址选择中的城市及其区县
 */
public class CityInfo {
    private List<AreaInfo> areas;
    private String city_name;
    private String city_id;

    public List<AreaInfo> getAreas() {
        return areas;
    }

    public void setAreas(List<AreaInfo> areas) {
        this.areas = areas;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }
}
