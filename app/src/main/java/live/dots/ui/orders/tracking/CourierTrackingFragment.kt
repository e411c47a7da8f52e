/*
 * Shows one order's courier position on a Google map. Position requests start only once the map is
 * ready in onMapReady, and each resume after that repeats them. Each position the view model emits
 * replaces the single marker and recentres the camera. A plug layout covers the map until the
 * first marker is drawn and then fades out, and the fragment's lifecycle callbacks are passed on
 * to the MapView.
 */
package live.dots.ui.orders.tracking

import android.os.Bundle
import android.view.View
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
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import live.dots.R
import live.dots.databinding.FragmentOrderTrackingBinding
import live.dots.model.address.Position
import live.dots.model.settings.AppThemeMode
import live.dots.ui.common.ViewState
import live.dots.ui.common.base.BaseFragment
import live.dots.utils.getCourierMarker

@AndroidEntryPoint(BaseFragment::class)
class CourierTrackingFragment :
    Hilt_CourierTrackingFragment(R.layout.fragment_order_tracking),
    OnMapReadyCallback {

    private val viewModel: CourierTrackingViewModel by viewModels()
    private lateinit var binding: FragmentOrderTrackingBinding

    private var googleMap: GoogleMap? = null
    /**
     * This is also the map's minimum zoom, set in onMapReady. showMarker treats a camera at
     * exactly this zoom as not yet zoomed by the user and jumps to 15.
     */
    private var minZoomPreference: Float = 5f

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentOrderTrackingBinding.bind(view)

        binding.containerLayout.setBackgroundColor(appThemeHelper.backgroundColor)
        binding.toolbar.setToolbarTitle(res.getString(R.string.tracking_toolbar_title))
        binding.toolbar.setOnBackClick {
            findNavController().navigateUp()
        }
        binding.layoutPlug.setBackgroundColor(appThemeHelper.backgroundColor)
        // MapView needs the host lifecycle forwarded to it. This starts here and continues in
        // onResume, onPause, onDestroyView and onLowMemory.
        binding.mapView.onCreate(savedInstanceState)
        binding.mapView.getMapAsync(this)
        setupObserving()
    }

    // Setup observing view state
    private fun setupObserving() {
        // Collection runs in the view lifecycle scope, so it stops with the view and never touches
        // the binding after that. Idle and Success states are ignored.
        viewModel.viewState
            .onEach { state ->
                when (state) {
                    is ViewState.Data -> {
                        showMarker(state.data)
                    }
                    is ViewState.Error -> {
                        showErrorDialog(state.error)
                    }
                    else -> Unit
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun showMarker(position: Position) {
        val latLng = LatLng(position.latitude, position.longitude)

        // Clearing first leaves only one marker on the map, at the latest position.
        googleMap?.clear()
        googleMap?.addMarker(
            MarkerOptions()
                .position(latLng)
                .icon(requireContext().getCourierMarker(appThemeHelper.accentColor))
        )
        // Example: on the first update the camera sits at the minimum of 5, so zoom becomes 15. If
        // the user has since pinched to 12, 12 is kept. When the map is not ready, currentZoom is
        // null and 15 is chosen, but every map call here is skipped.
        val currentZoom = googleMap?.cameraPosition?.zoom
        val cameraPosition = CameraPosition.Builder()
            .target(latLng)
            .zoom(
                if (currentZoom != null && currentZoom != minZoomPreference)
                    currentZoom
                else 15f
            )
            .build()
        googleMap?.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))

        // Fading the plug to transparent reveals the map. After the first update it is already at
        // 0, so later fades change nothing visible.
        val duration = resources.getInteger(R.integer.integer_LayoutAlphaAnimationDuration).toLong()
        binding.layoutPlug.animate().alpha(0f).setDuration(duration).start()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        googleMap.setMaxZoomPreference(21f)
        this.googleMap?.setMinZoomPreference(minZoomPreference)
        setupMapStyle()
        // The first request happens here rather than in onViewCreated, so a position cannot arrive
        // before there is a map to draw it on.
        getCourierPosition()
    }

    private fun getCourierPosition() {
        // A missing argument becomes an empty order id, which is still passed to the view model.
        viewModel.getCourierPosition(arguments?.getString(ARG_COURIER_ORDER_ID).orEmpty())
    }

    private fun setupMapStyle() {
        if (appThemeHelper.appTheme == AppThemeMode.DarkMode) {
            googleMap?.setMapStyle(
                MapStyleOptions.loadRawResourceStyle(
                    requireContext(), R.raw.map_dark_mode
                )
            )
        }
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()

        // When the map is not ready yet, onMapReady makes the first request. Later resumes refetch
        // so the position is current on returning to the screen.
        if (googleMap != null) {
            getCourierPosition()
        }
    }

    override fun onPause() {
        super.onPause()
        view?.findViewById<MapView>(R.id.mapView)?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        view?.findViewById<MapView>(R.id.mapView)?.onDestroy()
    }

    override fun onDestroyView() {
        // The map is destroyed before super, while the binding's view still exists.
        binding.mapView.onDestroy()
        super.onDestroyView()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        view?.findViewById<MapView>(R.id.mapView)?.onLowMemory()
    }

    companion object {
        /**
         * This key is used to read the order id from the fragment arguments.
         */
        const val ARG_COURIER_ORDER_ID = "agr_courier_order_id"
    }
}
