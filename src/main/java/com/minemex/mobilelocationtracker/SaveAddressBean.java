/*
 * Plain mutable holder for one saved place, filled by SaveLatLngService before
 * SaveAddressTable.insert and returned from that table's queries for display in HistoryAdapter.
 */
package com.minemex.mobilelocationtracker;

/**
 * One saveaddress row: a place with its address and the times the user stayed there.
 */
public class SaveAddressBean {
    /**
     * dbId is the row key that UpdateEndTime takes; starttime and endtime are text in
     * SaveLatLngService.DATE_FORMAT, equal when a place is first stored, with endtime moved on
     * while the user stays there.
     */
    private String dbId, address, userId, starttime, endtime;
    /**
     * Coordinates in degrees from the Location that was geocoded.
     */
    private double latitude, longitude;

    public String getDbId() {
        return dbId;
    }

    public void setDbId(String dbId) {
        this.dbId = dbId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }
}
