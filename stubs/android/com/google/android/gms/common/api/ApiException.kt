// Stand-in for Google Play services' ApiException and ResolvableApiException (host service):
// a failed call with its status code, and one the user can resolve through a PendingIntent.
package com.google.android.gms.common.api

import android.app.PendingIntent

open class ApiException(val statusCode: Int) : Exception("status $statusCode")

class ResolvableApiException(statusCode: Int, val resolution: PendingIntent) : ApiException(statusCode)
