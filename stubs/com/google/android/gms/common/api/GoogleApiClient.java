// Stand-in for Google Play services' API client: a type only, as the app declares a field of it.
package com.google.android.gms.common.api;

public abstract class GoogleApiClient {
}
