package services

import android.content.Context
import android.content.pm.PackageManager

/**
 * Whether Google Play services, which the Google sign-in needs, are on the device.
 */
class ServiceChecker {
    var googleServicesAvailable = false
        private set

    fun check(context: Context): Boolean {
        googleServicesAvailable = try {
            context.packageManager.getPackageInfo("com.google.android.gms", 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
        return googleServicesAvailable
    }

    companion object {
        val instance = ServiceChecker()
    }
}
