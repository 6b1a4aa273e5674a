/*
 * Plain bean with five address strings, name, phone, area, street and address_info, all stored as
 * given with no checks.
 */
package com.veltania.Entity.XuFang;

/**
 * 收货地址
 */
public class ShouHuoAddress {
    /**
     * address_info is independent of area and street; nothing here joins or compares them, so a
     * combined address must be built by the caller.
     */
    private String address_info;
    private String area;
    private String name;
    private String phone;
    private String street;

    public String getAddress_info() {
        return address_info;
    }

    public void setAddress_info(String address_info) {
        this.address_info = address_info;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }
}
