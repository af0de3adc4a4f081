package app.shop.click

import android.os.RemoteException
import barcode.BarcodeFormatter
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.RuntimeRemoteException
import location.AppLocation
import sc.stamp.briralix.template.ui.shops.ShopMapFragment

class CameraToCurrentLocation(
    private val fragment: ShopMapFragment
) : (Unit) -> Unit {

    /**
     * Does nothing until googleMap is set; the update is built from AppLocation.current at call
     * time.
     */
    override fun invoke(unit: Unit) {
        fragment.googleMap?.let { map ->
            val latLng = LatLng(AppLocation.current.latitude, AppLocation.current.longitude)
            val updatePosition = try {
                val factory = BarcodeFormatter.cameraUpdateFactory
                    ?: throw NullPointerException("CameraUpdateFactory is not initialized")
                com.meltenex.app.R(latLng) ?: throw NullPointerException()
            } catch (e: RemoteException) {
                // Remote failures are rethrown unchecked as RuntimeRemoteException, so callers
                // need no catch.
                throw RuntimeRemoteException(e)
            }
            try {
                map.a.K(updatePosition)
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }
    }
}
