// Stand-in for the push services (Firebase Cloud Messaging, Huawei Push): no device here registers for
// push, so there are no providers and no token is ever reported.
package group.deny.platform_api

import android.app.Application

abstract class PushProvider {
    abstract fun init(application: Application)

    companion object {
        val providers: Map<String, PushProvider> = emptyMap()

        fun setup(application: Application, onToken: (platform: String, token: String) -> Unit) {}
    }
}
