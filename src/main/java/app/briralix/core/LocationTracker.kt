/*
 * Keeps the device's latest coordinates in two fields, fed by fused location updates once
 * startLocationMonitoring passes its permission check. After that, each delivery overwrites
 * latitude and longitude on the looper of the thread that started monitoring.
 */
package app.briralix.core

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import androidx.core.content.ContextCompat
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import logging.ErrorLogger

class LocationTracker(val context: Context) {

    /**
     * Stays 0.0 until the first fix arrives, so a reading of 0,0 may simply mean no update yet.
     */
    var latitude: Double = 0.0
    var longitude: Double = 0.0

    val intervalMillis = 10000L // 10 seconds
    val fastestIntervalMillis = 5000L // 5 seconds

    val locationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            // When a batch holds several locations only the last is kept; an empty batch leaves
            // both fields unchanged.
            val lastLocation = result?.locations?.lastOrNull() ?: return
            latitude = lastLocation.latitude
            longitude = lastLocation.longitude
            ErrorLogger.instance.log("Update location latitude: $latitude, longitude: $longitude")
        }
    }

    fun startLocationMonitoring(): Boolean {
        if (!hasLocationPermission()) {
            return false
        }

        ErrorLogger.instance.log("Start location monitoring")
        val request = LocationRequest().apply {
            interval = intervalMillis
            fastestInterval = fastestIntervalMillis
            priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
        }

        // Looper が null の場合はライブラリ側で現在スレッドの Looper を確認する
        LocationServices.getFusedLocationProviderClient(context)
            .requestLocationUpdates(request, locationCallback, Looper.myLooper())

        return true
    }

    /**
     * Only fine location counts: a grant of coarse location alone returns false, and monitoring
     * will not start.
     */
    fun hasLocationPermission(): Boolean {
        val hasFineLocation = ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

        return hasFineLocation
    }

}
