/*
 * Centres the map on a chosen shop and opens the info window of only that shop's marker. Markers
 * are matched by their tag against the shop id, so each marker must be tagged with its shop's id
 * when it is added. Remote failures from the Maps API are rethrown as RuntimeRemoteException.
 */
package app.shop.click

import android.os.RemoteException
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.RuntimeRemoteException
import sc.stamp.briralix.template.model.ShopModel
import sc.stamp.briralix.template.ui.shops.ShopMapFragment

class CameraToShop(
    private val fragment: ShopMapFragment
) : (ShopModel) -> Unit {

    override operator fun invoke(item: ShopModel) {
        // Does nothing while the fragment has no map yet, so marker windows are left unchanged
        // too.
        fragment.googleMap?.let { map ->
            fragment.markers.forEach { marker ->
                // Only the marker of the selected shop keeps its state shown
                try {
                    // The tag is compared to the id with equals, so a tag stored as a different
                    // type never matches and that marker is hidden.
                    if (marker.tag == item.id) marker.showInfoWindow()
                    else marker.hideInfoWindow()
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            }
            // newLatLng changes only the centre, so the user's zoom level survives the move.
            val latLng = LatLng(item.attributes.latitude, item.attributes.longitude)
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
