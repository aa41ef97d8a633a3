package com.zennevo.play.commot.bean;

/**
 * A place near the user: its name (poi), its address line and its coordinates as strings.
 */
public class SearchLocationInfo {
    private String poi;
    private String address;
    private String lng;
    private String lat;

    public String getPoi() { return poi; }
    public void setPoi(String poi) { this.poi = poi; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getLng() { return lng; }
    public void setLng(String lng) { this.lng = lng; }
    public String getLat() { return lat; }
    public void setLat(String lat) { this.lat = lat; }
}
