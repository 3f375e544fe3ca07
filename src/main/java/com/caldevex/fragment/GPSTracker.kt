/*
 * Reads a cached position from the location service. Only each provider's last known fix is read;
 * no new fix is ever requested.
 */
package com.caldevex.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.core.content.ContextCompat

/**
 * The device's last known position from the GPS or network provider. Without the location
 * permission or an enabled provider it cannot get one, and latitude and longitude stay 0.0.
 */
class GPSTracker(private val context: Context) {
    /**
     * Written only when canGetLocation returns true, so a failed call leaves the previous values
     * in place.
     */
    var latitude = 0.0
    var longitude = 0.0

    @SuppressLint("MissingPermission")
    fun canGetLocation(): Boolean {
        // Either the fine or the coarse permission is enough.
        val granted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        if (!granted) return false
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // GPS is tried before network, and disabled providers are skipped. The first provider
        // holding a cached fix wins: if GPS is on but has no fix, the network provider's fix is
        // used.
        val location = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
            .filter { locationManager.isProviderEnabled(it) }
            .firstNotNullOfOrNull { locationManager.getLastKnownLocation(it) } ?: return false
        latitude = location.latitude
        longitude = location.longitude
        return true
    }
}
