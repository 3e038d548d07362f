package device

import android.content.Context
import channel.ChannelUtils

/** The ids that identify this device to the back end: the install id and the last usable advertising id. */
object DeviceIdStore {
    @JvmStatic
    var advertisingId: String = ""
        private set

    @JvmStatic
    fun getInstallId(context: Context): String = ChannelUtils.getInstallId(context)

    @JvmStatic
    fun saveAdvertisingId(id: String) {
        advertisingId = id
    }
}
