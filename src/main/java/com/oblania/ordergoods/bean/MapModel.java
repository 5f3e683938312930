/*
 * Mutable location result, filled field by field through setters. Latitude and longitude start as
 * the string "0", so an unset position reads "0" rather than null, while province, city, area,
 * street and addressDetails stay null until set.
 */
package com.oblania.ordergoods.bean;

/**
 * 定位结果; 未定位时经纬度为 "0"
 */
public class MapModel {
    /**
     * Kept as strings, so a caller checking for "no position" compares against "0" rather than a
     * number.
     */
    private String latitude = "0";
    private String longitude = "0";
    private String province;
    private String city;
    private String area;
    private String street;
    private String addressDetails;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getAddressDetails() {
        return addressDetails;
    }

    public void setAddressDetails(String addressDetails) {
        this.addressDetails = addressDetails;
    }
}
