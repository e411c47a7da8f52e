/*
 * Lets the user pick a delivery address on a map, either by dragging the camera under a fixed
 * center marker, by tapping one of their saved addresses, or by locating themselves. onViewCreated
 * binds the views, asks for the map asynchronously and wires the listeners and observers.
 * onMapReady then places the camera, and every camera idle reverse-geocodes the camera target into
 * responseLocation, which the confirm button and the address edit action read. Location runs as a
 * chain: permission request, then a location settings check with an optional system resolution,
 * then fused updates on the main looper. The fragment is its own coroutine scope on the main
 * dispatcher, and onDestroy cancels its job.
 */
package live.dots.ui.map

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.WindowManager
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.vivchar.rendererrecyclerviewadapter.CompositeViewRenderer
import com.github.vivchar.rendererrecyclerviewadapter.RendererRecyclerViewAdapter
import com.github.vivchar.rendererrecyclerviewadapter.ViewFinder
import com.github.vivchar.rendererrecyclerviewadapter.ViewRenderer
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import live.dots.R
import live.dots.databinding.FragmentMapBinding
import live.dots.analytic.AnalyticEvent
import live.dots.analytic.AnalyticManager
import live.dots.local.LocalStorageService
import live.dots.model.address.Position
import live.dots.model.address.ReverseGeocodingResponse
import live.dots.model.address.UserAddress
import live.dots.model.settings.AppThemeMode
import live.dots.ui.common.ViewState
import live.dots.ui.common.base.BaseFragment
import live.dots.ui.common.base.BaseDialogFragment
import live.dots.ui.common.custom.DotsFilter
import live.dots.ui.models.address.AddressFilterModel
import live.dots.ui.models.intro.IntroCompositeModel
import live.dots.utils.Constants
import live.dots.utils.getAddressFormattedName
import live.dots.utils.getMarkerWithBorderIcon
import live.dots.utils.toUserAddress
import live.dots.utils.extensions.clickWithThrottle
import live.dots.utils.extensions.smoothSnapToPosition

@AndroidEntryPoint(BaseFragment::class)
class MapFragment :
  Hilt_MapFragment(R.layout.fragment_map), OnMapReadyCallback, CoroutineScope {
  /**
   * With a SupervisorJob, one failing launched coroutine does not cancel the others or the scope;
   * only onDestroy cancels it, so coroutines launched here can run past the view's own lifecycle
   * until then.
   */
  private val job: CompletableJob = SupervisorJob()
  /**
   * Launched blocks run on the main thread, so they can touch views and the map directly.
   */
  private val dispatcher: MainCoroutineDispatcher = Dispatchers.Main
  @Inject
  lateinit var analyticManager: AnalyticManager

  @Inject
  lateinit var localStorageService: LocalStorageService

  // If true, the marker is shown and location updates no longer move the camera.
  private var showMarker: Boolean = false

  // Last known position, shown again when the map becomes ready.
  private var currentAddress: Pair<Double, Double>? = null
  /**
   * Null until onMapReady, so calls made through ?. before then do nothing.
   */
  private var googleMap: GoogleMap? = null
  /**
   * A one-shot flag: showLocation reads it and then resets it, so only the move right after a user
   * action (geo icon, filter tap, city center) animates.
   */
  private var animateCamera: Boolean = false
  /**
   * The saved address currently chosen; createAddress reuses it instead of building a new address,
   * and every camera move start clears it.
   */
  private var selectedAddress: UserAddress? = null
  /**
   * Filled from the CITY_CENTER fragment result, and takes precedence over every other position in
   * onMapReady.
   */
  private var cityCenter: Position? = null
  /**
   * Assigned only inside locationCallback.
   */
  private lateinit var lastLocation: Location
  /**
   * When true, and no city center or last position is known, onMapReady shows the saved user
   * address.
   */
  private var isFromCompaniesList = false
  internal val viewModel: MapViewModel by viewModels()
  private lateinit var fusedLocationClient: FusedLocationProviderClient
  /**
   * The latest reverse geocoding result. It is null until the first geocode finishes, and the
   * confirm and edit actions do nothing while it is null.
   */
  private var responseLocation: ReverseGeocodingResponse? = null
  /**
   * When true, a camera move start clears the view model's filters. onAddressFilterClicked sets it
   * to false for the one move it causes, and the move start sets it back to true.
   */
  private var clearFilters = true
  private lateinit var adapter: RendererRecyclerViewAdapter
  private lateinit var binding: FragmentMapBinding

  // If true, the location permission is requested on the next resume.
  private var shouldTrackUserLocation = true

  // Set once location updates have been requested, so they can be started again on resume.
  private var isRequestingLocationUpdates = false

  // The reverse geocode started by the latest camera idle.
  private var geocodeJob: Job? = null

  /**
   * Interval and fastest interval are both 5000 ms. The settings check uses this same request, so
   * the check matches the updates that are later requested.
   */
  private val locationRequest: LocationRequest =
    LocationRequest().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY).setInterval(5000)
      .setFastestInterval(5000)

  /**
   * Every launch in this class runs on Main + job.
   */
  override val coroutineContext: CoroutineContext
    get() = dispatcher + job

  /**
   * Marks the first map launch as done, so a later permission denial shows the alert instead of
   * coming here. Then it takes the same path as the dialogs' negative button: a mono city shows
   * its center, otherwise the city list opens.
   */
  internal suspend fun checkIsMonoCityAndResolveNavigation() {
    localStorageService.setIsFirstMapScreenLaunch(false)
    onNegativeButtonClick(viewModel.isMonoCity(), viewModel.getMonoCityId())
  }

  /**
   * binding must be set before the setup calls, because they all read it. fusedLocationClient is
   * only used once a click or resume starts the permission chain.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding = FragmentMapBinding.bind(view)
    // MapView needs the fragment lifecycle forwarded: onCreate here, then onResume, onPause,
    // onDestroy and onLowMemory below.
    binding.mapView.onCreate(savedInstanceState)
    binding.mapView.getMapAsync(this)
    binding.mapView.isVisible = true
    setupView()
    setupRecyclerview()
    setupObserving()
    setupListeners()
    viewModel.getUserAddresses()
    fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireContext())
    // Any arguments bundle, even one without the key, turns off the automatic permission request
    // on first resume. getBoolean gives false when the key is missing.
    arguments?.let {
      isFromCompaniesList = it.getBoolean(ARG_IS_FROM_COMPANIES_LIST)
      shouldTrackUserLocation = false
    }
    activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    activity?.window?.statusBarColor = appThemeHelper.statusBarBackgroundColor
  }

  private fun setupView() {
    binding.containerLayout.setPadding(0, 0, 0, 0)
    binding.addressToolbar.setAddressText("")
    binding.addressToolbar.setDetailsImage(R.drawable.ic_note_black)
    binding.addressToolbar.setBackImage(R.drawable.ic_city_list)
    // isMonoCity is called from coroutines, so the back button's visibility is set asynchronously;
    // it is hidden for a mono city because there is no city list to go back to.
    launch {
      binding.addressToolbar.setIsBtnBackVisible(!viewModel.isMonoCity())
    }
    binding.button.setText(res.getString(R.string.map_btn_here))
    binding.containerLayout.setBackgroundColor(appThemeHelper.backgroundColor)
    binding.recyclerviewAddresses.setBackgroundColor(appThemeHelper.backgroundColor)
    binding.toolbarContainer.setBackgroundColor(appThemeHelper.backgroundColor)
    binding.dividerView.setBackgroundColor(appThemeHelper.strokeColor)
    // Uses the light icon in light mode and the dark icon in every other theme.
    val geoId = if (appThemeHelper.appTheme == AppThemeMode.LightMode) R.drawable.ic_geo
    else R.drawable.ic_geo_dark
    binding.imgGeo.setImageResource(geoId)
    val mDrawable = getMarkerWithBorderIcon(
      requireContext(),
      appThemeHelper.accentColor
    )
    binding.marker.setImageDrawable(mDrawable)
    binding.layoutSkeleton.root.setBackgroundColor(appThemeHelper.backgroundColor)
    binding.layoutSkeleton.toolbarViewSkeleton.setBackgroundColor(appThemeHelper.blockColor)
    binding.layoutSkeleton.buttonViewSkeleton.setBackgroundColor(appThemeHelper.blockColor)
  }

  /**
   * The outer list renders IntroCompositeModel rows, and each row holds a nested recycler of
   * AddressFilterModel chips; the composite renderer owns the chip renderer.
   */
  private fun setupRecyclerview() {
    binding.recyclerviewAddresses.layoutManager = LinearLayoutManager(requireContext())
    adapter = RendererRecyclerViewAdapter()
    binding.recyclerviewAddresses.adapter = adapter
    adapter.registerRenderer(
      createAddressFiltersParentRenderer().registerRenderer(
        createAddressFiltersRenderer()
      )
    )
  }

  /**
   * Back opens the city list. The details icon and the address text both log the same event and
   * open the address editor.
   */
  private fun setupListeners() {
    binding.addressToolbar.setOnBackClick {
      navigateToCityList()
    }
    binding.addressToolbar.setOnDetailsClick {
      analyticManager.logEvent(AnalyticEvent.TapEnterAddressManually)
      navigateToAddressEditFragment()
    }
    binding.addressToolbar.setOnAddressClick {
      analyticManager.logEvent(AnalyticEvent.TapEnterAddressManually)
      navigateToAddressEditFragment()
    }
    binding.button.setOnClick {
      handleButtonConfirmClick()
    }
    // The geo icon sets showMarker to false so incoming location updates may move the camera
    // again, and sets animateCamera so the first of those moves animates.
    binding.imgGeo.clickWithThrottle {
      showMarker = false
      animateCamera = true
      checkLocationPermission()
    }
  }

  /**
   * Both collections are tied to the view lifecycle. Each Data emission replaces the whole list,
   * and the list is hidden when it is empty.
   */
  private fun setupObserving() {
    viewModel.viewState.onEach { state ->
      if (state is ViewState.Data) {
        binding.recyclerviewAddresses.isVisible = state.data.isNotEmpty()
        adapter.setItems(state.data)
        adapter.notifyDataSetChanged()
      }
    }.launchIn(viewLifecycleOwner.lifecycleScope)

    // A non-null pair means the user's city was saved: first is the city-updated flag, second is
    // the mono-company flag, and both go to the company list.
    viewModel.isUserCityUpdated().onEach { result ->
      result?.let {
        navigateToCompanyList(it.first, it.second)
      }
    }.launchIn(viewLifecycleOwner.lifecycleScope)

    // The city list sends back its center here. It is stored and applied by onMapReady once the
    // map is ready again.
    setFragmentResultListener(CITY_CENTER) { _, bundle ->
      cityCenter = bundle.getSerializable(ARG_CITY_CENTER) as Position
    }
  }

  /**
   * Does nothing before the first geocode result. An unsupported city, or a null cityId, disables
   * the button and shows the city dialog, whose back button enables it again. An address outside
   * the delivery zone asks for confirmation first; otherwise it is saved at once.
   */
  private fun handleButtonConfirmClick() = launch {
    responseLocation?.run {
      if (!isCitySupported || cityId == null) {
        binding.button.setButtonEnabled(false)
        showCityUnavailableDialog()
        return@launch
      }
      val newAddress = createAddress(this@run)
      if (!isInDeliveryZone)
        showUnavailableDeliveryByAddressPopup(newAddress, cityId!!, cityMonoCompanyId)
      else
        viewModel.saveUserAddress(address = newAddress, cityId = cityId!!, cityMonoCompanyId)
    }
  }

  /**
   * If a saved address is chosen, that same object is updated in place with the zone flag.
   * Otherwise a new address with id 0 is built at the camera target; for example, a target of
   * (50.45, 30.52) becomes Position(50.45, 30.52) with the geocoded street and house.
   */
  private fun createAddress(response: ReverseGeocodingResponse): UserAddress {
    val address = selectedAddress
    return if (address != null) {
      address.apply {
        inCityPolygon = response.isInDeliveryZone
      }
    } else {
      UserAddress(
        0,
        response.geocodedAddress.street,
        response.geocodedAddress.house,
        Position(
          latitude = googleMap?.cameraPosition?.target?.latitude!!,
          longitude = googleMap?.cameraPosition?.target?.longitude!!
        ),
        response.isInDeliveryZone,
        false
      )
    }
  }

  /**
   * Renders the filters recycler view.
   * Scrolls the recycler view to the position of the selected filter.
   */
  private fun createAddressFiltersParentRenderer() =
    CompositeViewRenderer<IntroCompositeModel, ViewFinder>(
      R.layout.item_filters,
      R.id.recycler_view,
      IntroCompositeModel::class.java
    ) { _, viewFinder, _ ->

      val filtersData =
        (viewModel.viewState.value as? ViewState.Data<*>)?.data as? List<*> ?: return@CompositeViewRenderer

      // Flattens every composite row into its chip models, keeping only the address filters.
      val addressFilters =
        filtersData.filterIsInstance<IntroCompositeModel>().flatMap { it.items }
          .filterIsInstance<AddressFilterModel>()

      // indexOfFirst gives -1 when no chip is selected.
      val filterIndex = addressFilters.indexOfFirst { it.isSelected }
      // If none are selected - dont scroll
      if (filterIndex != -1) {
        val recyclerView = viewFinder.find<RecyclerView>(R.id.recycler_view)
        recyclerView.smoothSnapToPosition(requireContext(), filterIndex)
      }
    }

  private fun createAddressFiltersRenderer() =
    ViewRenderer<AddressFilterModel, ViewFinder>(
      R.layout.item_filter,
      AddressFilterModel::class.java
    ) { model, viewFinder, _ ->

      val filter = viewFinder.find<DotsFilter>(R.id.filter)
      // A chip with no title shows its street and house formatted instead.
      filter.setText(model.title ?: getAddressFormattedName(res, model.street, model.house))
      when {
        model.isSelected -> {
          filter.setSelectedFilter()
          // Binding a selected chip also restores selectedAddress, so it comes back whenever the
          // list is rendered again.
          selectedAddress = model.toUserAddress()
        }
        else -> filter.setUnselectedFilter()
      }
      filter.setOnClickListener {
        analyticManager.logEvent(AnalyticEvent.SelectExistingUserAddress)
        onAddressFilterClicked(model)
      }
    }

  /**
   * The button stays disabled until the geocode of the new camera target enables it again.
   * clearFilters is false so that the camera move caused here does not clear the selection that
   * was just made.
   */
  private fun onAddressFilterClicked(model: AddressFilterModel) {
    binding.button.setButtonEnabled(false)
    viewModel.onAddressFilterClicked(model.id)

    showMarker = false
    clearFilters = false
    binding.addressToolbar.setAddressText(model.title ?: getAddressFormattedName(res, model.street, model.house))
    animateCamera = true

    // Saved addresses without a position fall back to the current city's center.
    if (model.position != null) {
      showLocation(model.position?.latitude!!, model.position?.longitude!!)
    } else {
      launch {
        showCurrentCityCenter()
      }
    }
    selectedAddress = model.toUserAddress()
  }

  // Step 1 - check permissions
  private fun checkLocationPermission() {
    // The result comes back in requestPermission. If the permission is already granted, the system
    // returns true without showing a dialog.
    requestPermission.launch(ACCESS_FINE_LOCATION)
  }

  /**
   * The launcher is registered in a property initializer, because the Activity Result API requires
   * registration before the fragment is created. A grant moves on to the settings check. A denial
   * on the first map launch resolves the navigation silently; any later denial shows the alert.
   */
  private val requestPermission =
    registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
      if (isGranted) {
        analyticManager.logEvent(AnalyticEvent.TapOnLocationTrackingAllowed)
        checkEnableGpsAndStartLocationUpdates()
      } else {
        analyticManager.logEvent(AnalyticEvent.TapOnLocationTrackingDenied)
        launch {
          if (localStorageService.isFirstMapScreenLaunch()) {
            checkIsMonoCityAndResolveNavigation()
          } else {
            showDeniedPermissionAlert()
          }
        }
      }
    }

  // Step 2 - check/enable location GPS
  private fun checkEnableGpsAndStartLocationUpdates() {
    // On success, updates start. Any ApiException is handled by its status code.
    val client: SettingsClient = LocationServices.getSettingsClient(requireContext())
    val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
    client.checkLocationSettings(builder.build())
      .addOnCompleteListener {
        try {
          it.getResult(ApiException::class.java)
          requestCurrentLocation()
          requestCurrentLocation()
        } catch (exception: ApiException) {
          handleGoogleApiException(exception)
        }
      }
  }

  /**
   * Only these two status codes are handled; any other code does nothing.
   */
  private fun handleGoogleApiException(exception: ApiException) {
    when (exception.statusCode) {
      LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> startResolution(
        exception
      )

      LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> showDeniedGpsAlert()
    }
  }

  /**
   * A RESOLUTION_REQUIRED exception carries a PendingIntent that shows the system dialog for
   * turning location on; its result comes back in sender.
   */
  private fun startResolution(exception: ApiException) {
    val resolveApiException =
      exception as ResolvableApiException
    val intentSenderRequest = IntentSenderRequest.Builder(resolveApiException.resolution).build()
    sender.launch(intentSenderRequest)
  }

  /**
   * Accepting the dialog starts the updates; dismissing it shows the GPS alert.
   */
  private val sender = registerForActivityResult(
    ActivityResultContracts.StartIntentSenderForResult()
  ) {
    when (it.resultCode) {
      Activity.RESULT_OK -> {
        requestCurrentLocation()
        requestCurrentLocation()
      }
      else -> showDeniedGpsAlert()
    }
  }

  // Step 3 - request location updates, handled in onLocationResult
  @SuppressLint("MissingPermission")
  private fun requestCurrentLocation() {
    // The button stays disabled until showGeocodedAddress receives a result.
    binding.button.setButtonEnabled(false)
    // Updates arrive on the main looper, because the callback moves the camera. They keep coming
    // every 5 s until onPause removes them, and onResume starts them again.
    isRequestingLocationUpdates = true
    startLocationUpdates()
  }

  @SuppressLint("MissingPermission")
  private fun startLocationUpdates() {
    // Permission was granted earlier in the chain; the suppression only silences the lint check.
    fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
  }

  /**
   * Trace: while showMarker is false, the first result moves the camera. The move-start listener
   * then sets showMarker to true, so later results are skipped until the geo icon, a filter tap,
   * showCityCenter or onPause sets it back to false. currentAddress keeps the position for when
   * the map is recreated.
   */
  private val locationCallback: LocationCallback = object : LocationCallback() {
    override fun onLocationResult(locationResult: LocationResult) {
      if (!showMarker) {
        lastLocation = locationResult.lastLocation
        currentAddress = lastLocation.latitude to lastLocation.longitude
        showLocation(lastLocation.latitude, lastLocation.longitude)
      }
    }
  }

  /**
   * Zoom is limited to the range 5 to 21. The camera goes to the city center first, then the last
   * known position, then the saved address (only when coming from the companies list); otherwise
   * it stays where it is until a location arrives.
   */
  override fun onMapReady(googlMap: GoogleMap) {
    googleMap = googlMap
    setupMapStyle()
    googleMap?.setMaxZoomPreference(21f)
    googleMap?.setMinZoomPreference(5f)
    // The listeners are attached before the first showLocation, so the first idle already starts a
    // geocode.
    setupGoogleMapListeners(googleMap!!)
    if (cityCenter != null) {
      showLocation(cityCenter!!.latitude, cityCenter!!.longitude)
    } else if (currentAddress != null) {
      showLocation(currentAddress?.first!!, currentAddress?.second!!)
    } else if (isFromCompaniesList) {
      showSavedUserAddress()
    }
  }

  private fun setupMapStyle() {
    if (appThemeHelper.appTheme == AppThemeMode.DarkMode) {
      googleMap?.setMapStyle(
        MapStyleOptions.loadRawResourceStyle(
          requireContext(),
          R.raw.map_dark_mode
        )
      )
    }
    binding.mapView.isVisible = true
  }

  /**
   * Shows the saved address's position if it has one, otherwise the current city's center.
   */
  private fun showSavedUserAddress() = launch {
    selectedAddress = viewModel.getSavedUserAddress()
    selectedAddress?.position?.run {
      showLocation(latitude, longitude)
    } ?: run {
      showCurrentCityCenter()
    }
  }

  /**
   * If the view model returns no center, the camera is not moved.
   */
  private suspend fun showCurrentCityCenter() {
    val position: Position? = viewModel.getCenterCoordinatesOfCurrentCity(viewModel.getCurrentCityId())
    position?.let { p -> showLocation(p.latitude, p.longitude) }
  }

  private fun setupGoogleMapListeners(googleMap: GoogleMap) {
    // Each idle starts a new reverse geocode of the camera target, and the toolbar shows loading
    // text until the result is shown. Only the result of the latest geocode is applied.
    googleMap.setOnCameraIdleListener {
      binding.addressToolbar.setAddressText(res.getString(R.string.location_loading_text))
      // Cancelling the previous job keeps an older, slower response from overwriting a newer one.
      // The isActive check skips the result if this job was cancelled while reverseGeocode was
      // running.
      geocodeJob?.cancel()
      geocodeJob = launch {
        val target = googleMap.cameraPosition.target
        val response = viewModel.reverseGeocode(target.latitude, target.longitude)
        if (isActive) showGeocodedAddress(response)
      }
      // At idle the marker is shown only when showMarker is true.
      binding.marker?.isVisible = showMarker
    }
    // The first move after showMarker was false hides the marker and sets the flag; every later
    // move shows the marker. The camera has left any saved address, so selectedAddress is cleared.
    googleMap.setOnCameraMoveStartedListener {
      binding.marker?.let {
        if (showMarker) {
          it.isVisible = true
        } else {
          showMarker = true
          it.isVisible = false
        }
      }
      selectedAddress = null
      if (clearFilters) {
        viewModel.clearFilters()
      }
      clearFilters = true
    }
  }

  /**
   * Zoom is always 15. The move animates over 400 ms only when the flag is set, and the flag is
   * reset either way, so the next call moves instantly.
   */
  internal fun showLocation(latitude: Double, longitude: Double) {
    val latLang = LatLng(latitude, longitude)
    val cameraPosition = CameraPosition.Builder().target(latLang).zoom(15f).build()
    if (animateCamera) {
      googleMap?.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 400, null)
    } else {
      googleMap?.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
    }
    animateCamera = false
  }

  /**
   * A null response shows empty text but still enables the button, and confirm then does nothing.
   * The skeleton fades out over 500 ms and stays at alpha 0 after later results.
   */
  internal fun showGeocodedAddress(response: ReverseGeocodingResponse?) {
    responseLocation = response
    binding.addressToolbar?.setAddressText(response?.geocodedAddress?.formattedName ?: "")
    binding.addressToolbar?.isVisible = true
    binding.button?.setButtonEnabled(true)
    binding.layoutSkeleton.root?.animate()
      ?.alpha(0f)
      ?.setDuration(500)
      ?.start()
  }

  /**
   * The bundle keys must match the argument names that the company list reads.
   */
  private fun navigateToCompanyList(isUserCityUpdated: Boolean, isMonocompanyInCity: Boolean) {
    findNavController().navigate(
      R.id.mapFragment_toMainCompanyFragment, bundleOf(
        "is_user_city_updated" to isUserCityUpdated,
        "is_monocompany" to isMonocompanyInCity
      )
    )
  }

  /**
   * Stores the last geocoded position in currentAddress so onMapReady can return there. The denial
   * paths pass false, which tells the city list to hide its back button.
   */
  private fun navigateToCityList(isPermissionsGranted: Boolean = true) {
    val lastLoc = responseLocation?.geocodedAddress?.position
    if (lastLoc != null) {
      currentAddress = lastLoc.latitude to lastLoc.longitude
    }
    findNavController().navigate(
      R.id.mapFragment_toCityListFragment,
      bundleOf("should_show_button_back" to isPermissionsGranted)
    )
  }

  /**
   * Only a supported city with a non-empty cityId opens the editor, and the whole geocode response
   * goes in the bundle. Any other result shows the city dialog; no result at all does nothing.
   */
  private fun navigateToAddressEditFragment() {
    if (responseLocation == null) return
    responseLocation?.run {
      if (isCitySupported && !cityId.isNullOrEmpty()) {
        val lastLoc = geocodedAddress.position
        currentAddress = lastLoc.latitude to lastLoc.longitude
        findNavController().navigate(
          R.id.mapFragment_toAddressEditFragment,
          bundleOf("arg_response" to responseLocation)
        )
        return
      }
    }
    showCityUnavailableDialog()
  }

  /**
   * The positive button saves the address anyway; the negative button only dismisses the dialog.
   */
  private fun showUnavailableDeliveryByAddressPopup(address: UserAddress, cityId: String, cityMonoCompanyId: String?) {
    BaseDialogFragment(
      cxt = requireContext(),
      title = res.getString(R.string.address_unavailable_title),
      message = res.getString(R.string.address_unavailable_description),
      positiveButtonTitle = res.getString(R.string.alert_address_unavailable_pos_btn),
      negativeButtonTitle = res.getString(R.string.alert_address_unavailable_neg_btn),
      onPositiveButtonClick = { dialog, _ ->
        dialog?.dismiss()
        launch {
          viewModel.saveUserAddress(address, cityId, cityMonoCompanyId)
        }
      },
      onNegativeButtonClick = { dialog, _ -> dialog?.dismiss() }
    ).show()
  }

  /**
   * The positive button takes the mono-city or city-list path and is labelled with
   * getNegativeButtonTitle. The back button enables the confirm button again after
   * handleButtonConfirmClick disabled it.
   */
  private fun showCityUnavailableDialog() = launch {
    val isMonoCity = viewModel.isMonoCity()
    val monoCityId = viewModel.getMonoCityId()
    BaseDialogFragment(
      cxt = requireContext(),
      title = res.getString(R.string.alert_city_unavailable_title),
      message = res.getString(R.string.alert_city_unavailable_msg),
      positiveButtonTitle = getNegativeButtonTitle(isMonoCity),
      negativeButtonTitle = res.getString(R.string.general_back),
      onPositiveButtonClick = { dialog, _ ->
        onNegativeButtonClick(isMonoCity, monoCityId)
        dialog?.dismiss()
      },
      onNegativeButtonClick = { dialog, _ ->
        binding.button.setButtonEnabled(true)
        dialog?.dismiss()
      }
    ).show()
  }

  /**
   * Shows the alert for a denied permission: the positive button retries the permission or opens
   * the settings, and the negative button resolves the navigation.
   */
  internal fun showDeniedPermissionAlert() = launch {
    val isMonoCity = viewModel.isMonoCity()
    val monoCityId = viewModel.getMonoCityId()
    BaseDialogFragment(
      cxt = requireContext(),
      title = res.getString(R.string.alert_location_permission_denied_title),
      message = res.getString(R.string.alert_location_permission_denied_rationale_msg),
      positiveButtonTitle = getPositiveButtonTitle(Constants.PERMISSION_ALERT),
      negativeButtonTitle = getNegativeButtonTitle(isMonoCity),
      onPositiveButtonClick = { dialog, _ ->
        onPositiveButtonClick(Constants.PERMISSION_ALERT)
        dialog?.dismiss()
      },
      onNegativeButtonClick = { dialog, _ ->
        onNegativeButtonClick(isMonoCity, monoCityId)
        dialog?.dismiss()
      },
    ).show()
  }

  /**
   * The positive button runs the location settings check again.
   */
  private fun showDeniedGpsAlert() = launch {
    val isMonoCity = viewModel.isMonoCity()
    val monoCityId = viewModel.getMonoCityId()
    BaseDialogFragment(
      cxt = requireContext(),
      title = res.getString(R.string.alert_location_disabled_title),
      message = res.getString(R.string.alert_location_disabled_rationale_msg),
      positiveButtonTitle = getPositiveButtonTitle(Constants.LOCATION_ALERT),
      negativeButtonTitle = getNegativeButtonTitle(isMonoCity),
      onPositiveButtonClick = { dialog, _ ->
        onPositiveButtonClick(Constants.LOCATION_ALERT)
        dialog?.dismiss()
      },
      onNegativeButtonClick = { dialog, _ ->
        onNegativeButtonClick(isMonoCity, monoCityId)
        dialog?.dismiss()
      },
    ).show()
  }

  /**
   * A mono city keeps the user on the map at its center; otherwise the city list opens with its
   * back button hidden.
   */
  private fun onNegativeButtonClick(isMonoCity: Boolean, monoCityId: String) {
    if (isMonoCity) {
      showCityCenter(monoCityId)
    } else {
      navigateToCityList(false)
    }
  }

  /**
   * PERMISSION_ALERT is the permission alert and LOCATION_ALERT is the GPS alert. When no
   * rationale can be shown, the permission is opened in app settings. shouldTrackUserLocation
   * makes onResume check the permission again after the user comes back.
   */
  private fun onPositiveButtonClick(requestCode: Int) {
    when (requestCode) {
      Constants.PERMISSION_ALERT -> {
        if (shouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION)) {
          checkLocationPermission()
        } else {
          shouldTrackUserLocation = true
          Intent(
            android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.parse("package:" + requireContext().packageName)
          ).let(::startActivity)
        }
      }
      Constants.LOCATION_ALERT -> checkEnableGpsAndStartLocationUpdates()
    }
  }

  /**
   * The settings label is used only for the permission alert when no rationale can be shown.
   * shouldShowRequestPermissionRationale returns false both before the first request and after a
   * permanent denial.
   */
  private fun getPositiveButtonTitle(requestCode: Int) =
    if (!shouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION)
      && requestCode == Constants.PERMISSION_ALERT
    ) res.getString(R.string.alert_to_settings_btn)
    else res.getString(R.string.alert_allow_btn)

  private fun getNegativeButtonTitle(isMonoCity: Boolean): String {
    return if (isMonoCity) {
      res.getString(R.string.alert_to_map_btn)
    } else {
      res.getString(R.string.alert_to_cities_btn)
    }
  }

  /**
   * Unlike showCurrentCityCenter, this takes the city id it is given, and it animates the move and
   * lets location updates move the camera again.
   */
  private fun showCityCenter(cityId: String) = launch {
    showMarker = false
    animateCamera = true
    val position = viewModel.getCenterCoordinatesOfCurrentCity(cityId)
    position?.let { p -> showLocation(p.latitude, p.longitude) }
  }

  /**
   * Updates removed in onPause start again here. shouldTrackUserLocation triggers a single
   * permission check and is then cleared; it is true on the first resume without arguments, and
   * after the user was sent to the app settings.
   */
  override fun onResume() {
    super.onResume()
    binding.mapView.onResume()
    if (isRequestingLocationUpdates) startLocationUpdates()
    if (shouldTrackUserLocation) {
      checkLocationPermission()
      shouldTrackUserLocation = false
    }
  }

  /**
   * The isInitialized checks cover a pause before onViewCreated has run. Resetting showMarker lets
   * the first location update after resume move the camera.
   */
  override fun onPause() {
    super.onPause()
    if (::binding.isInitialized) binding.mapView.onPause()
    if (::fusedLocationClient.isInitialized) fusedLocationClient.removeLocationUpdates(locationCallback)
    showMarker = false
  }

  /**
   * Location updates are also removed here. Cancelling the job cancels any pending geocode or
   * dialog coroutine.
   */
  override fun onDestroy() {
    super.onDestroy()
    fusedLocationClient.removeLocationUpdates(locationCallback)
    if (::binding.isInitialized) binding.mapView.onDestroy()
    job.cancel()
  }

  /**
   * Forwards low memory to the MapView only once the binding exists.
   */
  override fun onLowMemory() {
    super.onLowMemory()
    if (::binding.isInitialized) binding.mapView.onLowMemory()
  }

  /**
   * These keys are shared with the screens that send arguments or fragment results to this one, so
   * both sides must use the same strings.
   */
  companion object {
    const val ARG_CITY_CENTER = "arg_city_center_coordinates"
    const val CITY_CENTER = "city_center"
    const val ARG_IS_FROM_COMPANIES_LIST = "arg_is_from_companies_list"
  }
}
