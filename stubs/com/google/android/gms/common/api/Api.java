package com.google.android.gms.common.api;

/** Stand-in for Google Play services' Api: names a Play services API added to a GoogleApiClient. */
public final class Api {
}
