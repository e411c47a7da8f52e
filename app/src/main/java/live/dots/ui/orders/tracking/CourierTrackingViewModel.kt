/*
 * Turns courier routes fetched from the order repository into a stream of single positions for the
 * map. Each fetch result stops running timers, then does one of three things: replays the route
 * point by point on a Timer paced by its average speed, emits a lone current position and
 * schedules a refetch, or emits Success. Finishing a replay triggers the next fetch, so fetching
 * and replaying alternate until the view model is cleared. Timer threads and callers share the
 * route fields under this instance's monitor.
 */
package live.dots.ui.orders.tracking

import android.location.Location
import java.util.Timer
import java.util.TimerTask
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import live.dots.analytic.AnalyticEvent
import live.dots.analytic.AnalyticManager
import live.dots.model.address.Position
import live.dots.model.order.CourierRouteData
import live.dots.repository.OrderRepository
import live.dots.ui.common.CoroutineViewModel
import live.dots.ui.common.ViewState

@HiltViewModel
class CourierTrackingViewModel @Inject constructor(
    private val orderRepository: OrderRepository,
    analyticManager: AnalyticManager
) : CoroutineViewModel() {

    val viewState = MutableStateFlow<ViewState<Position>>(ViewState.Idle)

    private var orderId: String = ""
    /**
     * This value is sent with every fetch and replaced by each result.
     */
    private var lastUpdated = 0
    private var route: List<Position> = emptyList()
    private var speed: Double = 0.0
    /**
     * Index of the route point last emitted. -1 means none yet, so the first startRouteTimer call
     * emits index 0.
     */
    private var currentPosition = -1

    private var routeTimer: Timer? = null
    private var fallbackTimer: Timer? = null
    private val fallbackTimerInterval = 10L

    init {
        analyticManager.logEvent(AnalyticEvent.ViewCourierMap)
    }

    fun getCourierPosition(id: String) = launch {
        try {
            // The id is stored so that timer callbacks refetch the same order. Any exception from
            // the repository becomes an Error state.
            orderId = id
            val data = orderRepository.getCourierPosition(orderId = orderId, lastUpdated = lastUpdated)
            handleCourierDataResult(data)
        } catch (ex: Exception) {
            viewState.value = ViewState.Error(ex)
        }
    }

    @Synchronized
    private fun handleCourierDataResult(data: CourierRouteData) {
        stopTimers()

        currentPosition = -1
        lastUpdated = data.lastUpdated
        // Replay walks the route in reverse of the received order. Speed uses the received order,
        // which gives the same total distance.
        route = data.route.reversed()
        speed = calculateCourierSpeed(data.duration, data.route)

        if (data.route.isNotEmpty()) startRouteTimer()
        else if (data.currentPosition != null) {
            viewState.value = ViewState.Data(data.currentPosition!!)
            if (fallbackTimer == null) fallbackTimer = Timer()
            fallbackTimer?.schedule(object : TimerTask() {
                override fun run() {
                    getCourierPosition(orderId)
                }
            }, fallbackTimerInterval)
        } else {
            viewState.value = ViewState.Success
        }
    }

    private fun startRouteTimer() {
        // A point is emitted only if a next point exists. With 3 points, indices 0 and 1 are
        // emitted and reaching 2 refetches. A 1-point route refetches at once without emitting
        // anything.
        if (++currentPosition > route.size - 2) {
            getCourierPosition(orderId)
            return
        } else viewState.value = ViewState.Data(route[currentPosition])

        // Travel time to the next point in milliseconds: for example, 50 m at 5 m/s gives 10000.
        val time = (calculateDistanceBetweenPoints(route[currentPosition], route[currentPosition + 1]) / speed) * 1000 // mls
        if (routeTimer == null) routeTimer = Timer()
        val timer = routeTimer
        routeTimer?.schedule(object : TimerTask() {
            override fun run() {
                // This locks the same monitor as the @Synchronized methods. The identity check
                // stops tasks whose timer has since been cancelled or replaced.
                synchronized(this@CourierTrackingViewModel) {
                    if (routeTimer === timer) startRouteTimer()
                }
            }
        }, time.toLong())
    }

    private fun calculateCourierSpeed(duration: Int, route: List<Position>): Double { // meters per second
        if (route.size < 2) return 0.0
        var sum = 0.0
        for (i in 0 until route.size - 1) {
            sum += calculateDistanceBetweenPoints(route[i], route[i + 1])
        }
        // Example: segments of 100 m and 200 m over a duration of 60 give 5 m/s.
        return sum / duration
    }

    private fun calculateDistanceBetweenPoints(start: Position, end: Position): Double {
        val startL = Location("").apply {
            latitude = start.latitude
            longitude = start.longitude
        }
        val endL = Location("").apply {
            latitude = end.latitude
            longitude = end.longitude
        }
        // distanceTo returns the distance in meters as a Float.
        return startL.distanceTo(endL).toDouble()
    }

    override fun onCleared() {
        stopTimers()
        super.onCleared()
    }

    @Synchronized
    private fun stopTimers() {
        routeTimer?.cancel()
        // Nulling the fields makes pending tasks fail their identity check and lets the next
        // result create fresh timers.
        routeTimer = null
        fallbackTimer?.cancel()
        fallbackTimer = null
    }
}
