package com.elritix.data.preference.cache

import android.content.Context
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.tencent.mmkv.MMKV

/** The preference store's local side: its own key-value file and the Moshi for what it keeps. */
class PreferenceCache(context: Context) {
    init {
        MMKV.initialize(context)
    }

    private val kv = MMKV.mmkvWithID("preference")

    val serialization = Serialization()

    class Serialization {
        val serializer: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    }

    fun putString(key: String, value: String) {
        kv.encode(key, value)
    }
}
