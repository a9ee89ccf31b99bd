/*
 * Holds the MAPS_RECEIVE permission name as a constant for use in code.
 */
package com.minemex.mobilelocationtracker;

public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE = "com.minemex.mobilelocationtracker.permission.MAPS_RECEIVE";
    }
}
