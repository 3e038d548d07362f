package network

import android.content.Context
import android.net.ConnectivityManager

/** Whether the device has a network connection now. */
@Suppress("DEPRECATION")
fun Context?.isNetworkAvailable(): Boolean {
    val manager = this?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
    return manager.activeNetworkInfo?.isConnected == true
}
