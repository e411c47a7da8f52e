/*
 * Gives receiver-style access to helpers in Utils.kt. Each function passes its receiver as the
 * first argument, along with any other arguments unchanged, to the top-level function of the same
 * name, and returns that function's result.
 */
package live.dots.utils

import android.content.Context
import android.content.res.Resources
import android.view.View
import com.google.android.gms.maps.model.BitmapDescriptor
import java.util.Date
import live.dots.model.company.Schedule
import live.dots.model.item.modifiers.Modifier

// Receiver forms of the functions in Utils.kt. They live in this file because a function and an
// extension with the same JVM signature cannot share one file.

fun Int.getDp(): Int = dp

/**
 * A null receiver is passed on as it is, so the top-level function decides what a missing price
 * shows.
 */
fun Double?.getPrice(): String = getPrice(this)

fun Context.vibrate() = vibrate(this)

fun Context.isNetworkConnected(): Boolean = isNetworkConnected(this)

fun Context.getCourierMarker(markerColor: Int): BitmapDescriptor = getCourierMarker(this, markerColor)

fun Context.getCompanyMarkerIcon(markerColor: Int): BitmapDescriptor = getCompanyMarkerIcon(this, markerColor)

fun String?.formatPhoneMask(): String = formatPhoneMask(this)

/**
 * Returns null exactly where the top-level function does.
 */
fun String?.removeExtraCharsFromPhone(): String? = removeExtraCharsFromPhone(this)

fun List<Modifier>?.getModifiersTextInCartItem(): String = getModifiersTextInCartItem(this)

fun Resources.getSchedule(schedules: List<Schedule>): String = getSchedule(this, schedules)

fun Resources.getAddressFormattedName(street: String?, house: String?): String =
    getAddressFormattedName(this, street, house)

fun Date.dateToString(format: String, timeZone: String): String = dateToString(this, format, timeZone)

fun View.getDistanceBetweenViews(secondView: View): Int? = getDistanceBetweenViews(this, secondView)
