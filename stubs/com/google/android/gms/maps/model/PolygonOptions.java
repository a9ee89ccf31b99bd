// Stand-in for Google Maps' polygon options: a type only, as the app declares a field of it.
package com.google.android.gms.maps.model;

public final class PolygonOptions {
}
