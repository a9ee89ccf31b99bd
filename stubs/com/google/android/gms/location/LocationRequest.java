// Stand-in for Google Play services' location request: a type only, as the app declares a field of it.
package com.google.android.gms.location;

public class LocationRequest {
}
