/*
 * Function object, called with Unit, that animates the shop map camera to the device position read
 * from the Briralix location tracker. It takes the map from the fragment on each call, so a map
 * set later is used without rebuilding this object. Any RemoteException from the Maps API is
 * rethrown as RuntimeRemoteException.
 */
package app.shop.click

import android.os.RemoteException
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.RuntimeRemoteException
import app.briralix.core.Briralix
import sc.stamp.briralix.template.ui.shops.ShopMapFragment

class CameraToCurrentLocation(
    private val fragment: ShopMapFragment
) : (Unit) -> Unit {

    /**
     * Does nothing until googleMap is set; the update is built from the location tracker at call
     * time.
     */
    override fun invoke(unit: Unit) {
        fragment.googleMap?.let { map ->
            val latLng = LatLng(Briralix.getLocationTracker().latitude, Briralix.getLocationTracker().longitude)
            val updatePosition = try {
                CameraUpdateFactory.newLatLng(latLng)
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
            try {
                map.animateCamera(updatePosition)
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }
    }
}
