package source

import com.elritix.common.network.NetworkClient
import service.ApiService

/** The preference store's remote side. */
class PreferenceRemote(networkClient: NetworkClient) {
    val api: ApiService = networkClient.create(ApiService::class.java)
}
