/*
 * Reacts to a new shop list by making sure a Google map exists before shops are drawn. If a usable
 * SupportMapFragment already sits in the container, it draws the shops on the ready map. If that
 * map is not ready yet, it asks for the map asynchronously, with the shop map fragment as the
 * callback. With no usable fragment it adds a new SupportMapFragment and asks that one for its
 * map.
 */
package app.shop.click

import androidx.fragment.app.commit
import com.google.android.gms.maps.SupportMapFragment
import com.meltenex.app.R
import sc.stamp.briralix.template.model.ShopModel
import sc.stamp.briralix.template.ui.shops.ShopMapFragment

class MapItemsObserver(
    private val fragment: ShopMapFragment
) : (List<ShopModel>) -> Unit {

    override operator fun invoke(shops: List<ShopModel>) {
        val map = fragment.childFragmentManager.findFragmentById(R.id.google_map_fragment_container)
        // Usable means present, not detached, and a SupportMapFragment.
        if (map != null && !map.isDetached && map is SupportMapFragment) {
            if (fragment.googleMap == null) {
                val mapFragment = fragment.childFragmentManager
                    .findFragmentById(R.id.google_map_fragment_container) as? SupportMapFragment
                // The shops passed to this call are not drawn on this path.
                mapFragment?.getMapAsync(fragment)
            } else {
                fragment.showShops(shops)
            }
        } else {
            val mapFragment = SupportMapFragment()
            val current = fragment.childFragmentManager.findFragmentById(R.id.google_map_fragment_container)
            if (!(current != null && !current.isDetached && current is SupportMapFragment)) {
                // commit schedules the add asynchronously, yet getMapAsync below is called at once
                // on the new instance.
                fragment.childFragmentManager.commit { add(R.id.google_map_fragment_container, mapFragment) }
            }
            mapFragment.getMapAsync(fragment)
        }
    }
}
