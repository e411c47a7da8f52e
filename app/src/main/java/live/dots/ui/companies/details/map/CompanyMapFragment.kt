/*
 * Shows a company's addresses on a Google map: a marker for each address with full coordinates, a
 * styled polygon for each address with area points, and then moves the camera to one chosen
 * address. The view sets up the MapView and asks for the map asynchronously. Only once the map is
 * ready are the arguments read and the view model asked to load, so googleMap is set before
 * loading starts. Results arrive through the view model's state flow, collected for the view's
 * lifecycle, and errors go to a dialog. The fragment passes its lifecycle events on to the
 * MapView, which needs them to render.
 */
package live.dots.ui.companies.details.map

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolygonOptions
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import live.dots.R
import live.dots.model.company.CompanyAddress
import live.dots.model.settings.AppThemeMode
import live.dots.ui.common.ViewState
import live.dots.ui.common.base.BaseFragment
import live.dots.ui.common.custom.DotsGeneralToolbar
import live.dots.utils.getCompanyMarkerIcon
import live.dots.utils.getPolygonLatLngBounds
import live.dots.utils.extensions.stylePolygon

@AndroidEntryPoint(BaseFragment::class)
class CompanyMapFragment : Hilt_CompanyMapFragment(R.layout.fragment_company_map), OnMapReadyCallback {

    /**
     * Null until onMapReady, so every drawing call uses a safe call and does nothing before the
     * map arrives.
     */
    private var googleMap: GoogleMap? = null

    private val viewModel: CompanyMapViewModel by viewModels()
    /**
     * Assigned only in onMapReady, which is why showAddresses checks isInitialized before
     * comparing ids.
     */
    private lateinit var addressId: String

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<DotsGeneralToolbar>(R.id.toolbar)
                .setOnBackClick { findNavController().navigateUp() }

        requireView().findViewById<DotsGeneralToolbar>(R.id.toolbar)
                .setToolbarTitle(res.getString(R.string.company_map_title))

        // The MapView must get onCreate with the saved state before getMapAsync, and the overrides
        // below pass on the later lifecycle events.
        requireView().findViewById<MapView>(R.id.mapView).onCreate(savedInstanceState)
        requireView().findViewById<MapView>(R.id.mapView).getMapAsync(this)

        // Collection starts now, but nothing is loaded until onMapReady calls the view model.
        setupObserving()
        requireView().findViewById<LinearLayout>(R.id.container_layout)
                .setBackgroundColor(appThemeHelper.backgroundColor)
        requireView().findViewById<View>(R.id.layout_plug)
                .setBackgroundColor(appThemeHelper.backgroundColor)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        setupMapStyle()

        // Missing arguments become empty strings, not null, and the load is still requested with
        // such an id.
        val companyId = arguments?.getString(ARG_COMPANY_ID).orEmpty()
        addressId = arguments?.getString(ARG_ADDRESS_ID).orEmpty()

        viewModel.getCompanyAddresses(companyId)
    }

    private fun setupMapStyle() {
        if (appThemeHelper.appTheme == AppThemeMode.DarkMode) {
            googleMap?.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.map_dark_mode))
        }
    }

    private fun setupObserving() {

        // Only Data and Error are handled, and Idle is ignored. launchIn on the view lifecycle
        // scope stops collection when the view is destroyed.
        viewModel.viewState
                .onEach { viewStates ->

                    when (viewStates) {
                        is ViewState.Data -> showAddresses(viewStates.data)
                        is ViewState.Error -> showErrorDialog(viewStates.error)
                        else -> {}
                    }
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun showAddresses(list: List<CompanyAddress>) {
        // One address can get both a marker and a polygon; the map is not cleared before these are
        // added.
        list.forEach { address ->

            address.location?.let { addMarker(address) }

            if (address.polygon.isNotEmpty()) {
                addPolygon(address)
            }
        }

        // Move the camera to the address passed in the arguments: its polygon if it has one, otherwise its location
        if (!::addressId.isInitialized) return
        // If no address has the focused id, for example when the argument was missing, the method
        // returns before animateLayoutVisibility, so the plug overlay stays in place.
        val focusedCompanyAddress = list.firstOrNull { it.id == addressId } ?: return
        if (focusedCompanyAddress.id == addressId) {

            if (focusedCompanyAddress.polygon.isNotEmpty()) {
                // The camera is fitted to the polygon's bounds with POLYGON_PADDING (50) pixels on
                // each side, so the whole area is visible.
                val polygonBounds = getPolygonLatLngBounds(focusedCompanyAddress.polygon)
                googleMap?.moveCamera(CameraUpdateFactory.newLatLngBounds(polygonBounds, POLYGON_PADDING))
                animateLayoutVisibility()
            } else {
                val location = focusedCompanyAddress.location
                // Both coordinates are needed; if either is null the camera and the overlay are
                // left unchanged.
                val latitude = location?.latitude ?: return
                val longitude = location.longitude ?: return
                val cameraPosition = CameraPosition
                        .Builder()
                        .target(LatLng(latitude, longitude))
                        .zoom(16f)
                        .build()

                googleMap?.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
                animateLayoutVisibility()
            }
        }
    }

    private fun animateLayoutVisibility() {
        // The plug fades to transparent and the map to fully opaque over the same resource-defined
        // duration. This runs only after the camera has been moved, so the map is revealed already
        // in place.
        val ms = resources.getInteger(R.integer.integer_LayoutAlphaAnimationDuration).toLong()
        requireView().findViewById<View>(R.id.layout_plug).animate()
                .alpha(0f)
                .setDuration(ms)
                .start()

        requireView().findViewById<MapView>(R.id.mapView).animate()
                .alpha(1f)
                .setDuration(ms)
                .start()
    }

    /**
     * Polygon positions are turned into LatLng points in their stored order and drawn
     * non-clickable. Styling with the accent and polygon colors is applied only if the map existed
     * and returned a polygon.
     */
    private fun addPolygon(companyAddress: CompanyAddress) {
        val polygonOptions = PolygonOptions()
                .clickable(false)
                .addAll(companyAddress.polygon.map { position ->
                    LatLng(
                            position.latitude,
                            position.longitude)
                })

        googleMap?.addPolygon(polygonOptions)?.stylePolygon(
                appThemeHelper.accentColor,
                appThemeHelper.polygonColor)
    }

    /**
     * An address missing either coordinate gets no marker. The icon is tinted with the theme's
     * primary color and the title is the address title.
     */
    private fun addMarker(companyAddress: CompanyAddress) {
        val lat = companyAddress.location?.latitude
        val lng = companyAddress.location?.longitude

        if (lat != null && lng != null) {

            val options = MarkerOptions()
                    .position(LatLng(lat, lng))
                    .title(companyAddress.title)
                    .icon(requireContext().getCompanyMarkerIcon(appThemeHelper.primaryColor))

            googleMap?.addMarker(options)
        }
    }

    /**
     * The MapView is resumed before super.onResume and paused after super.onPause.
     */
    override fun onResume() {
        requireView().findViewById<MapView>(R.id.mapView)?.onResume()
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        requireView().findViewById<MapView>(R.id.mapView)?.onPause()
    }

    override fun onDestroyView() {
        view?.findViewById<MapView>(R.id.mapView)?.onDestroy()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        view?.findViewById<MapView>(R.id.mapView)?.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        view?.findViewById<MapView>(R.id.mapView)?.onLowMemory()
    }

    companion object {

        /**
         * Keys read in onMapReady: the company whose addresses are loaded and the address the
         * camera focuses on.
         */
        const val ARG_COMPANY_ID = "arg_company_id"
        const val ARG_ADDRESS_ID = "arg_address_id"
        private const val POLYGON_PADDING = 50
    }
}
