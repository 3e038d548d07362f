package com.bumptech.glide.load.resource.bitmap

import android.content.Context
import com.elritix.common.network.NetworkClient
import com.elritix.data.preference.cache.PreferenceCache
import source.PreferenceRemote

/**
 * The reading-preference store (an own class the shrinker filed here): [n] its remote side, [o] its cache.
 */
class b_2(context: Context, networkClient: NetworkClient) {
    val n = PreferenceRemote(networkClient)
    val o = PreferenceCache(context)
}
