/*
 * Top-level helpers for phone masks and number and price text, date and schedule strings built
 * from string resources, map marker bitmaps and polygon bounds, status bar settings, connectivity
 * and vibration checks, and on-screen view geometry. The functions keep no shared state: each
 * reads its arguments, resources or a system service and returns a new value, apart from those
 * that change a window, vibrate, or post work to the main thread. The marker helpers stack tinted
 * drawables in a LayerDrawable and draw it at its intrinsic size into a bitmap for a map
 * BitmapDescriptor.
 */
package live.dots.utils

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import android.graphics.drawable.LayerDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern
import kotlin.math.abs
import live.dots.model.address.Position
import live.dots.model.address.UserAddress
import live.dots.model.checkout.CheckoutDeliveryType
import live.dots.model.company.Schedule
import live.dots.model.general.PaymentType
import live.dots.model.item.modifiers.Modifier
import live.dots.ui.models.address.AddressFilterModel
import live.dots.ui.models.filters.TypesFilterModel

/**
 * Turns every run of '#' into a bracketed run of zeros of the same length, e.g. "+7 (###)
 * ###-##-##" becomes "+7 ([000]) [000]-[00]-[00]"; a null mask gives an empty string.
 */
fun formatPhoneMask(mask: String?): String {
    if (mask == null) {
        return ""
    }
    val matcher = Pattern.compile("\\#+").matcher(mask)
    val values = mutableListOf<String>()
    while (matcher.find()) {
        val group = mask.substring(matcher.start(), matcher.end())
        // String.replace later rewrites every occurrence of a run, so each distinct run length
        // only needs to be stored once.
        if (!values.contains(group)) {
            values.add(group)
        }
    }
    // Longest runs must be replaced first. If "##" were replaced before "###", it would turn "###"
    // into "[00]#" and the three-character run would no longer match.
    val groupsLongestFirst = values.sortedWith(Comparator { t, t2 -> t2.length - t.length })
    var formattedMask: String = mask
    groupsLongestFirst.forEach {
        formattedMask =
            formattedMask.replace(it, "[${it.replace("#", "0")}]")
    }
    return formattedMask
}

fun setStatusBarColor(requireActivity: FragmentActivity, color: Int) {
    if (android.os.Build.VERSION.SDK_INT >= 21) {
        val window = requireActivity.window
        // When both the status bar and the navigation bar are black, the window stops drawing the
        // system bar backgrounds, and the color set below then has no visible effect. Any other
        // color turns that drawing back on, which statusBarColor needs in order to show.
        if (color == Color.BLACK && window.navigationBarColor == Color.BLACK) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        window.statusBarColor = color
    }
}

/**
 * Same logic as the FragmentActivity overload. An AppCompatActivity argument resolves to this more
 * specific overload.
 */
fun setStatusBarColor(activity: AppCompatActivity, color: Int) {
    if (android.os.Build.VERSION.SDK_INT >= 21) {
        val window = activity.window
        if (color == Color.BLACK && window.navigationBarColor == Color.BLACK) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        window.statusBarColor = color
    }
}

fun removeExtraCharsFromPhone(phone: String?): String? {
    // Strips spaces, parentheses, '+', '^' and '-', e.g. "+7 (912) 345-67-89" becomes
    // "79123456789"; null stays null.
    return phone?.replace("[ ()+^-]".toRegex(), "")
}

//Get Marker Icon Creators
fun getCourierMarker(context: Context, markerColor: Int): BitmapDescriptor {
    // Only the inner courier shape is tinted, so the border keeps its own drawable colors.
    val markerSimpleDrawable = run {
        val markerDrawable =
            ContextCompat.getDrawable(
                context,
                live.dots.R.drawable.ic_marker_courier
            )
        markerDrawable?.setTint(markerColor)

        markerDrawable
    }
    val markerBorderIcon = ContextCompat.getDrawable(
        context, live.dots.R.drawable.ic_marker_courier_border
    )
    // Layers are drawn in array order, so the border is painted first and the tinted courier shape
    // sits on top of it.
    val markerWithBorderIcon = LayerDrawable(arrayOf(markerBorderIcon, markerSimpleDrawable))
    // The LayerDrawable's intrinsic size comes from its layers. Setting the bounds to that size
    // makes the drawing fill the bitmap created next exactly.
    markerWithBorderIcon.setBounds(
        0,
        0,
        markerWithBorderIcon.intrinsicWidth,
        markerWithBorderIcon.intrinsicHeight
    )
    val bitmap = Bitmap.createBitmap(
        markerWithBorderIcon.intrinsicWidth, markerWithBorderIcon.intrinsicHeight,
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    markerWithBorderIcon.draw(canvas)
    return BitmapDescriptorFactory.fromBitmap(bitmap)
}

/**
 * Rasterizes the layered drawable from getMarkerWithBorderIcon into an ARGB_8888 bitmap of its
 * intrinsic size, then wraps it as a map marker icon.
 */
fun getCompanyMarkerIcon(context: Context, markerColor: Int): BitmapDescriptor {
    val markerWithBorderIcon = getMarkerWithBorderIcon(context, markerColor)
    markerWithBorderIcon.setBounds(
        0,
        0,
        markerWithBorderIcon.intrinsicWidth,
        markerWithBorderIcon.intrinsicHeight
    )
    val bitmap = Bitmap.createBitmap(
        markerWithBorderIcon.intrinsicWidth, markerWithBorderIcon.intrinsicHeight,
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    markerWithBorderIcon.draw(canvas)
    return BitmapDescriptorFactory.fromBitmap(bitmap)
}


fun getMarkerWithBorderIcon(context: Context, markerColor: Int): LayerDrawable {
    val marker = ContextCompat.getDrawable(context, live.dots.R.drawable.ic_marker)
    marker?.setTint(markerColor)
    val markerBorder = ContextCompat.getDrawable(context, live.dots.R.drawable.ic_marker_border)
    // The order here is the reverse of the courier marker: the tinted marker is drawn first and
    // the untinted border is painted over it.
    return LayerDrawable(arrayOf(marker, markerBorder))
}

//Get Payment Type String
fun getPaymentTypes(types: List<PaymentType>): String {
    var paymentTypes = ""
    types.forEach {
        paymentTypes += it.title + "\n"
    }
    return paymentTypes.trim { it <= ' ' }
}

/**
 * Same joining and trimming as getPaymentTypes, applied to delivery type titles.
 */
fun getDeliveryTypes(types: List<CheckoutDeliveryType>): String {
    var deliveryTypes = ""
    types.forEach {
        deliveryTypes += it.title + "\n"
    }
    return deliveryTypes.trim { it <= ' ' }
}

/**
 * Multi-type modifiers also show their count, e.g. Cheese (multi, count 2) followed by Sauce gives
 * "Cheese x2, Sauce". A null or empty list gives "".
 */
fun getModifiersTextInCartItem(modifiers: List<Modifier>?): String {
    if (modifiers == null || modifiers.isEmpty()) return ""
    val modifiersListText = StringBuilder()
    modifiers.forEachIndexed { index, modifier ->
        modifiersListText.append(
            if (modifier.type == Constants.MODIFIER_TYPE_MULTI)
                "${modifier.name} x${modifier.count}"
            else {
                modifier.name
            }
        )
        // The separator is skipped after the last item, so the text never ends with ", ".
        if (index != modifiers.lastIndex) {
            modifiersListText.append(", ")
        }
    }
    return modifiersListText.toString()
}

/**
 * Builds one line per schedule in list order: the day name followed by either the day-off text, or
 * the open-from text, start, open-to text and end. The final trim drops the last line break.
 */
fun getSchedule(resources: Resources, schedules: List<Schedule>): String {
    var formattedSchedule = ""
    schedules.forEach {
        formattedSchedule += getDayNameById(resources, it.id)
        if (!it.isActive) {
            formattedSchedule += " ${(resources.getString(live.dots.R.string.restaurant_day_off))}"
        } else {
            formattedSchedule += " ${(resources.getString(live.dots.R.string.open_from))} ${it.start} ${
                resources.getString(
                    live.dots.R.string.open_to
                )
            } ${it.end}"
        }
        formattedSchedule += "\n"
    }
    return formattedSchedule.trim { it <= ' ' }
}

fun getDayNameById(resources: Resources, day: Int?): String {
    val days = resources.getStringArray(live.dots.R.array.day_names)
    // The day id is used directly as an index into the day_names array; ids at or past the array
    // size give "". The id must be non-null, because the non-null assertion throws on null.
    return if (days.size > day!!) days[day] else ""
}

fun dateToString(date: Date, format: String, timeZone: String): String {
    // The pattern is formatted in the device locale but in the given zone. An unrecognized zone id
    // makes TimeZone.getTimeZone fall back to GMT.
    val sdf = SimpleDateFormat(format, Locale.getDefault())
    sdf.timeZone = TimeZone.getTimeZone(timeZone)
    return sdf.format(date)
}

fun getDayOfMonth(date: Date): Int {
    // Uses a Calendar in the device's default time zone, so the day may differ from text formatted
    // with a different zone by dateToString.
    val c = Calendar.getInstance()
    c.time = date
    return c.get(Calendar.DAY_OF_MONTH)
}

fun detailsOrderDateToString(res: Resources, date: Date, timeZone: String): String {
    val time = getTimeStr(timeZone, date)
    return when {
        // DateUtils.isToday judges the day in the device's time zone. Shifting the date by one day
        // forward means the order was yesterday, and shifting it back means tomorrow. The time
        // text, by contrast, is formatted in the supplied zone.
        DateUtils.isToday(date.time + DateUtils.DAY_IN_MILLIS) -> res.getString(
            live.dots.R.string.order_details_order_time_yesterday, time
        )
        DateUtils.isToday(date.time - DateUtils.DAY_IN_MILLIS) -> res.getString(
            live.dots.R.string.order_details_order_time_tomorrow, time
        )
        DateUtils.isToday(date.time) -> res.getString(
            live.dots.R.string.order_details_order_time_today, time
        )
        else -> res.getString(
            live.dots.R.string.order_details_date, getDateStr(timeZone, date), time
        )
    }
}

private fun getDateStr(timeZone: String, date: Date): String {
    val sdf = SimpleDateFormat("d.MM.yyyy", Locale.getDefault())
    sdf.timeZone = TimeZone.getTimeZone(timeZone)
    return sdf.format(date)
}

private fun getTimeStr(timeZone: String, date: Date): String {
    val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
    sdf.timeZone = TimeZone.getTimeZone(timeZone)
    return sdf.format(date)
}

/**
 * Lists the four address types in a fixed order. Only the flat entry gets true as its third
 * argument.
 */
fun getAddressTypesList(res: Resources): List<TypesFilterModel> {
    return listOf(
        TypesFilterModel(
            Constants.ADDRESS_TYPE_FLAT,
            res.getString(live.dots.R.string.address_type_flat),
            true
        ),
        TypesFilterModel(
            Constants.ADDRESS_TYPE_HOUSE,
            res.getString(live.dots.R.string.address_type_house),
            false
        ),
        TypesFilterModel(
            Constants.ADDRESS_TYPE_OFFICE,
            res.getString(live.dots.R.string.address_type_office),
            false
        ),
        TypesFilterModel(Constants.ADDRESS_TYPE_OTHER, res.getString(live.dots.R.string.address_type_other), false)
    )
}

/**
 * Arguments are positional, so this order must follow the UserAddress constructor parameters. The
 * id is converted to text.
 */
fun AddressFilterModel.toUserAddress(): UserAddress {
    return UserAddress(
        id.toString(),
        type,
        street,
        house,
        flat,
        stage,
        note,
        title,
        position,
        inCityPolygon
    )
}

fun getAddressFormattedName(res: Resources, street: String?, house: String?): String {
    // With both parts empty, a resource text is used. Otherwise "Main St" and "5" give "Main St,
    // 5", a house alone gives "5", and a street alone gives "Main St".
    return if (street.isNullOrEmpty() && house.isNullOrEmpty()) {
        res.getString(live.dots.R.string.address_without_street_and_house)
    } else {
        if (!house.isNullOrEmpty()) (if (street.isNullOrEmpty()) house else "$street, $house")
        else "$street"
    }
}

fun isNetworkConnected(context: Context): Boolean {
    val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // From API 23 the active network must report a Wi-Fi, cellular or Ethernet transport. The
    // inner return exits the function directly. Older versions accept a network that is connected
    // or still connecting.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val nw = cm.activeNetwork ?: return false
        val actNw = cm.getNetworkCapabilities(nw) ?: return false
        return actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
    } else {
        val nwInfo = cm.activeNetworkInfo ?: return false
        nwInfo.isConnectedOrConnecting
    }
}

fun getPolygonLatLngBounds(list: List<Position>): LatLngBounds {
    val newList = mutableListOf<LatLng>()
    list.forEach {
        newList.add(LatLng(it.latitude, it.longitude))
    }
    // LatLngBounds.Builder.build throws IllegalStateException when no point was included, so an
    // empty position list throws here.
    val builder = LatLngBounds.builder()
    newList.forEach {
        builder.include(it)
    }
    return builder.build()
}

fun createRateInGooglePlayIntent(uri: Uri): Intent {
    val goToMarket = Intent(Intent.ACTION_VIEW, uri)
    // The caller chooses the target uri; these flags only control how the new activity joins the
    // task stack.
    goToMarket.addFlags(
        Intent.FLAG_ACTIVITY_NO_HISTORY or
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                Intent.FLAG_ACTIVITY_CLEAR_TASK
    )
    return goToMarket
}

/**
 * A plain view intent for the store page, with no extra flags.
 */
fun toPlayMarket() = Intent(
    Intent.ACTION_VIEW,
    Uri.parse("https://play.google.com/store/apps/details?id=live.dots.exampleapp")
)

fun getStatusBarHeight(context: Context): Int {
    // Looks up the platform dimension by name at runtime. getIdentifier returns 0 when the name is
    // not found, and this function then returns 0.
    val statusBarHeightId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (statusBarHeightId > 0) {
        context.resources.getDimensionPixelSize(statusBarHeightId)
    } else 0
}

fun vibrate(context: Context) {
    with(context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator) {
        // Five-millisecond pulse. API 26 and above use a one-shot VibrationEffect at default
        // amplitude; older versions use the deprecated duration call.
        val duration = 5L
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrate(duration)
        }
    }
}

fun getPrice(price: Double?): String {
    if (price == null) {
        return ""
    }
    // A whole number has no fractional part, so 12.0 gives "12". Any fraction is sent to the
    // two-decimal format, so 12.5 gives "12.50". A null price gives "".
    return if ((price % 1) * 10 == 0.toDouble()) {
        DecimalFormat("#").format(price)
    } else {
        convertDoubleToStringWithPoint(price)
    }
}

//Use US locale for always using "." instead of "," in decimal number
fun convertDoubleToStringWithPoint(number: Double): String {
    val dfs = DecimalFormatSymbols(Locale.US)
    // "##0.00" always keeps two decimals and has no grouping separator, e.g. 1234.5 gives
    // "1234.50" and 0.5 gives "0.50".
    return DecimalFormat("##0.00", dfs).format(number)
}

//Extensions

val Int.dp: Int
    get() {
        // Uses the system display density rather than an activity's. Adding 0.5 before truncating
        // rounds to the nearest pixel, e.g. 3 at density 1.5 gives 4.5 + 0.5, which is 5.
        val scale = Resources.getSystem().displayMetrics.density
        return (this.toFloat() * scale + 0.5f).toInt()
    }


fun runAfterDelay(delay: Long, block: () -> Unit) {
    // Posting to the main looper runs the block on the UI thread, whatever thread calls this. No
    // handle is returned, so the post cannot be cancelled through this function.
    Handler(Looper.getMainLooper()).postDelayed({ block() }, delay)
}

fun getDistanceBetweenViews(firstView: View, secondView: View): Int? {
    val firstRect = firstView.calculateRectOnScreen() ?: return null
    val secondRect = secondView.calculateRectOnScreen() ?: return null
    // Pixel gap between the first view's bottom edge and the second's top edge, e.g. 300 and 420
    // give 120. Because of abs, overlapping views also yield a positive number.
    return abs(firstRect.bottom - secondRect.top).toInt()
}

private fun View.calculateRectOnScreen(): RectF? {
    val location = IntArray(2)
    // Initialize the Rect with the view's position.
    this.getLocationOnScreen(location)
    // Width and height come from the last measure pass, so a view that has not been measured yet
    // gives a rectangle with zero size.
    return RectF(
        location[0].toFloat(),
        location[1].toFloat(),
        (location[0] + this.measuredWidth).toFloat(),
        (location[1] + this.measuredHeight).toFloat()
    )
}

/**
 * Reports zero attributes. Every lookup ignores its defaultValue and returns 0, 0f, false or an
 * empty string, so code reading from it sees fixed values rather than its own defaults. As a
 * top-level var, it can be replaced for every user at once.
 */
var emptyAttributeSet: AttributeSet =
    object : AttributeSet {
        override fun getAttributeIntValue(idx: Int, defaultValue: Int): Int {
            return 0
        }

        override fun getAttributeIntValue(
            namespace: String?,
            attribute: String?,
            defaultValue: Int,
        ): Int {
            return 0
        }

        override fun getAttributeUnsignedIntValue(idx: Int, defaultValue: Int): Int {
            return 0
        }

        override fun getAttributeUnsignedIntValue(
            namespace: String?,
            attribute: String?,
            defaultValue: Int,
        ): Int {
            return 0
        }

        override fun getAttributeBooleanValue(idx: Int, defaultValue: Boolean): Boolean {
            return false
        }

        override fun getAttributeBooleanValue(
            namespace: String?,
            attribute: String?,
            defaultValue: Boolean,
        ): Boolean {
            return false
        }

        override fun getAttributeResourceValue(idx: Int, defaultValue: Int): Int {
            return 0
        }

        override fun getAttributeResourceValue(
            namespace: String?,
            attribute: String?,
            defaultValue: Int,
        ): Int {
            return 0
        }

        override fun getAttributeListValue(
            idx: Int,
            options: Array<String>,
            defaultValue: Int,
        ): Int {
            return 0
        }

        override fun getAttributeListValue(
            namespace: String?,
            attribute: String?,
            options: Array<String>,
            defaultValue: Int,
        ): Int {
            return 0
        }

        override fun getAttributeFloatValue(index: Int, defaultValue: Float): Float {
            return 0.0f
        }

        override fun getAttributeFloatValue(
            namespace: String?,
            attribute: String?,
            defaultValue: Float,
        ): Float {
            return 0.0f
        }

        override fun getAttributeCount(): Int {
            return 0
        }

        override fun getAttributeName(index: Int): String {
            return ""
        }

        override fun getAttributeValue(index: Int): String {
            return ""
        }

        override fun getAttributeValue(namespace: String?, attribute: String?): String {
            return ""
        }

        override fun getPositionDescription(): String {
            return ""
        }

        override fun getAttributeNameResource(index: Int): Int {
            return 0
        }

        override fun getStyleAttribute(): Int {
            return 0
        }

        override fun getIdAttributeResourceValue(defaultValue: Int): Int {
            return 0
        }

        override fun getClassAttribute(): String? {
            return ""
        }

        override fun getIdAttribute(): String? {
            return ""
        }
    }
