/*
 * Holds one address record as ten String fields, an id and a name for each of five levels, read
 * and written only through matching get and set pairs. The setters store exactly what they are
 * given, so null and empty strings pass through unchanged. Each getter returns null until its
 * setter has run.
 */
package com.veltania.Entity.YiwuDoc;

import com.veltania.Entity.BaseResponse;

/**
 * 死亡登记中的一级地址（省、市、区、街道、社区）
 */
public class AddressResponse extends BaseResponse {
    /**
     * Each level keeps its id beside its display name, but the two are set independently, so
     * nothing here keeps an id and its name in step.
     */
    private String area_id;
    private String area_name;
    private String city_id;
    private String city_name;
    private String community_id;
    private String community_name;
    /**
     * The snake_case field names match the accessor names, so a name-based JSON mapper sees the
     * same key whether it reads fields or getters.
     */
    private String province_id;
    private String province_name;
    private String street_id;
    private String street_name;

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getCommunity_id() {
        return community_id;
    }

    public void setCommunity_id(String community_id) {
        this.community_id = community_id;
    }

    public String getCommunity_name() {
        return community_name;
    }

    public void setCommunity_name(String community_name) {
        this.community_name = community_name;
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

    public String getStreet_id() {
        return street_id;
    }

    public void setStreet_id(String street_id) {
        this.street_id = street_id;
    }

    public String getStreet_name() {
        return street_name;
    }

    public void setStreet_name(String street_name) {
        this.street_name = street_name;
    }
}
