/*
 * Plain holder filled by SaveLatLngService when offline or without an address and passed to
 * Latlngtable.insert; the tests also insert it into OfflineTable.
 */
package com.minemex.mobilelocationtracker;

/**
 * One userhistory row: a point stored while no address could be had.
 */
public class latlngbean {
    private double latitude, longitude;
    /**
     * dateandtime is text in SaveLatLngService.DATE_FORMAT; userhistory rejects a second row with
     * the same value, as SaveLatLngServiceTest.tableRules shows.
     */
    private String userId, dateandtime;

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

    public String getDateandtime() {
        return dateandtime;
    }

    public void setDateandtime(String dateandtime) {
        this.dateandtime = dateandtime;
    }
}
