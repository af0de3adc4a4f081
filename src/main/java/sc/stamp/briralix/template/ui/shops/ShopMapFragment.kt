/*
 * Shows shops as markers on a Google map next to a pager of shop pages, both driven by one
 * ShopMapViewModel. The parent fragment is kept as ShopMapCallbacks when it implements that
 * interface. Observers registered in onViewCreated pass the view model's shop list, errors,
 * messages and camera events to handler objects that receive this fragment. onMapReady stores the
 * map and, when Play services report success, draws the current list. Info window taps and camera
 * idle events write back into the view model's selectedIndex, location, zoom and isBusy, so the
 * map and the pager work from the same state.
 */
package sc.stamp.briralix.template.ui.shops

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.briralix.core.Briralix
import app.ui.binding.MainScreenBinding
import app.ui.util.listOrEmpty
import app.ui.util.observeEvent
import app.ui.util.valueOr
import app.shop.click.CameraToCurrentLocation
import app.shop.click.CameraToShop
import app.shop.click.ErrorHandler
import app.shop.click.MapItemsObserver
import app.shop.click.QueryCallback
import app.shop.click.ShopMapPagerAdapter
import app.shop.click.ShopMapViewModel
import app.shop.click.ShopMapViewModel.Companion.roundCoordinate
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.meltenex.app.R
import sc.stamp.briralix.template.model.ShopModel
import app.menu.createViewModelFactory

class ShopMapFragment : Fragment(),
    OnMapReadyCallback,
    GoogleMap.OnInfoWindowClickListener,
    GoogleMap.OnCameraIdleListener {

    /**
     * Implemented by the parent fragment to learn which shop id was chosen; this class only stores
     * the reference.
     */
    interface ShopMapCallbacks {
        fun onShopSelected(fragment: ShopMapFragment, id: String)
    }

    companion object {
        /**
         * Marks the marker whose info window opens when shops are drawn, which is the same first
         * model the camera moves to.
         */
        const val START_INDEX = 0

        fun newInstance() = ShopMapFragment()
    }

    private val viewModelLazy by viewModels<ShopMapViewModel> { createViewModelFactory(this) }
    /**
     * Public accessor, so code holding this fragment reaches the same view model instance the
     * layout is bound to.
     */
    val viewModel get() = viewModelLazy
    /**
     * Holds only shop markers, in model order, and is rebuilt by showShops; the current-location
     * pin is not kept here.
     */
    val markers = ArrayList<Marker>()

    var callbacks: ShopMapCallbacks? = null
    /**
     * Null until onMapReady runs, so every map call goes through a safe call and is skipped before
     * then.
     */
    var googleMap: GoogleMap? = null
    lateinit var binding: MainScreenBinding

    override fun onAttach(context: Context) {
        // Stays null when there is no parent fragment or the parent does not implement
        // ShopMapCallbacks.
        callbacks = parentFragment as? ShopMapCallbacks
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.shop_map_fragment,
            container,
            false
        )
        binding.setViewModel(viewModel)
        // The view lifecycle owner lets LiveData bound in the layout update the views and stop
        // when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val pager = binding.pager
        // hasLocationPermission() is read once, when the view is created.
        pager.adapter = ShopMapPagerAdapter(viewModel, Briralix.getLocationTracker().hasLocationPermission())
        pager.offscreenPageLimit = 3
        // A negative margin makes neighbouring pages overlap; a spacing of 10 px gives -15 px, and
        // 11 px gives 1.5 × 11 = 16.5, which toInt truncates to -16.
        pager.pageMargin = -(1.5 * pager.resources.getDimensionPixelSize(R.dimen.shop_map_item_spacing)).toInt()

        // Observers are tied to viewLifecycleOwner, so they are removed with the view and not
        // stacked up when the view is recreated.
        viewModel.shopList.observe(viewLifecycleOwner, MapItemsObserver(this))
        viewModel.errorResult.observeEvent(viewLifecycleOwner) { it?.let(ErrorHandler(this)) }
        viewModel.messageLive.observeEvent(viewLifecycleOwner, QueryCallback(this))
        viewModel.eventLive.observeEvent(viewLifecycleOwner, CameraToCurrentLocation(this))
        viewModel.selectedShop.observeEvent(viewLifecycleOwner) { it?.let(CameraToShop(this)) }

        binding.textInclude.button.setOnClickListener { viewModel.load() }
    }

    override fun onInfoWindowClick(marker: Marker) {
        // The tag holds the shop id set in showShops; a marker without a tag, such as the
        // current-location pin, is ignored.
        val shopId = marker.tag?.toString() ?: return
        val models = viewModel.shopList.value
        if (models != null) {
            // The shop is matched by id, not by marker position, so an id no longer in the list
            // leaves selectedIndex unchanged.
            var index = models.indexOfFirst { it.id == shopId }
            if (index >= 0) {
                viewModel.selectedIndex.value = index
            }
        }
    }

    override fun onMapReady(map: GoogleMap) {
        map.setOnInfoWindowClickListener(this)
        map.setOnCameraIdleListener(this)
        googleMap = map
        // Shops are drawn only after a successful Play services check; the two handled failure
        // codes show a short toast, and any other result does nothing.
        when (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext())) {
            ConnectionResult.SERVICE_MISSING -> Toast.makeText(
                requireContext(),
                R.string.play_service_error_not_installed,
                Toast.LENGTH_SHORT
            ).show()
            ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED -> Toast.makeText(
                requireContext(),
                R.string.play_service_error_update_required,
                Toast.LENGTH_SHORT
            ).show()
            ConnectionResult.SUCCESS -> showShops(
                viewModel.shopList.listOrEmpty
            )
            else -> { }
        }
    }

    /**
     * Rebuilds every marker from scratch: it clears the map and the list, adds the
     * current-location pin, then one tagged pin per model, and moves the camera to the first
     * model. With no map yet, only the list is cleared.
     */
    fun showShops(models: List<ShopModel>) {
        googleMap?.clear()
        markers.clear()

        val loc = MarkerOptions()
        loc.position(LatLng(Briralix.getLocationTracker().latitude, Briralix.getLocationTracker().longitude))
        loc.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_mylocation_pin))
        googleMap?.addMarker(loc)

        models.forEachIndexed { index, model ->
            val markerOptions = MarkerOptions()
            markerOptions.position(LatLng(model.attributes.latitude, model.attributes.longitude))
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_pin))
            markerOptions.title(model.attributes.getMarkerTitle())
            markerOptions.draggable(false)
            googleMap?.addMarker(markerOptions)?.also {
                it.tag = model.id
                markers.add(it)

                if (index == START_INDEX) {
                    it.showInfoWindow()
                }
            }
        }

        // An empty list leaves only the location pin and does not move the camera.
        val model = models.firstOrNull()
        if (model != null) {
            // Bearing and tilt are reset to 0, while the zoom comes from the view model, which
            // onCameraIdle keeps current.
            val cameraUpdate = CameraUpdateFactory.newCameraPosition(CameraPosition(LatLng(model.attributes.latitude, model.attributes.longitude), viewModel.zoom, 0f, 0f))
            googleMap?.moveCamera(cameraUpdate)
        }
    }

    override fun onCameraIdle() {
        val camera = googleMap?.cameraPosition ?: return
        // Saving the target and zoom lets the next showShops keep the user's zoom level.
        viewModel.location = camera.target
        viewModel.zoom = camera.zoom

        val models = viewModel.shopList.value ?: return
        val selectedIndex = viewModel.selectedIndex.valueOr(0)
        // getOrNull stops an out-of-range selected index from throwing; nothing more is updated
        // when there is no model at that index.
        val model = models.getOrNull(selectedIndex)
        if (model != null) {
            // isBusy becomes true only when both the rounded latitude and the rounded longitude
            // differ from the selected shop's; a match on either one sets it to false.
            viewModel.isBusy.value = !(camera.target.latitude.roundCoordinate() ==
                model.attributes.latitude.roundCoordinate()
            ) && !(camera.target.longitude.roundCoordinate() ==
                model.attributes.longitude.roundCoordinate()
            )
        }
    }
}
