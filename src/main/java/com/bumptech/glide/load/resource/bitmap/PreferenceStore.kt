package com.bumptech.glide.load.resource.bitmap

import android.content.Context
import com.elritix.common.network.NetworkClient
import com.elritix.data.preference.cache.PreferenceCache
import source.PreferenceRemote

/**
 * The reading-preference store (an own class the shrinker filed here): [remote] its remote side, [cache] its cache.
 */
class PreferenceStore(context: Context, networkClient: NetworkClient) {
    val remote = PreferenceRemote(networkClient)
    val cache = PreferenceCache(context)
}
