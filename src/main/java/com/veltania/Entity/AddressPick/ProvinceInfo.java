/*
 * Top of a three-level tree: province, then its CityInfo list, then each city's AreaInfo list. The
 * list property is spelled citys, so the matching JSON key must be citys too. The list is null
 * until set.
 */
package com.veltania.Entity.AddressPick;

import java.util.List;

/**
 * 地址选择中的省份及其城市，读自 address.json.txt 的 provinces
 */
public class ProvinceInfo {
    private List<CityInfo> citys;
    private String province_id;
    private String province_name;

    public List<CityInfo> getCitys() {
        return citys;
    }

    public void setCitys(List<CityInfo> citys) {
        this.citys = citys;
    }

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }
}
