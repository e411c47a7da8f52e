// Stand-in for Play Core in-app updates (host service): without a store on this machine the
// update info always says no update is available.
package com.google.android.play.core.appupdate

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.play.core.install.model.UpdateAvailability

object AppUpdateManagerFactory {
    @JvmStatic
    fun create(context: Context) = AppUpdateManager()
}

class AppUpdateManager internal constructor() {
    val appUpdateInfo: Task<AppUpdateInfo>
        get() = Task.forResult(AppUpdateInfo(UpdateAvailability.UPDATE_NOT_AVAILABLE))
}

class AppUpdateInfo internal constructor(private val availability: Int) {
    fun updateAvailability() = availability

    fun isUpdateTypeAllowed(type: Int) = availability == UpdateAvailability.UPDATE_AVAILABLE
}
