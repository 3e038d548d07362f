package com.elritix.data.search

import android.content.Context
import androidx.room.s_2
import com.elritix.common.network.NetworkClient
import com.elritix.data.network.RemoteProvider

/**
 * The search repository's store: the REST services and the key-value store, where word lists
 * (hot words, placeholders, keyword history) are kept per language.
 */
class SearchStore(val context: Context, networkClient: NetworkClient) {
    val remote = RemoteProvider(networkClient)

    val prefs = s_2(context)

    fun words(key: String): List<String> =
        prefs.g("${prefs.d()}:$key", "").split('\n').filter { it.isNotEmpty() }

    fun saveWords(key: String, words: List<String>) = prefs.o("${prefs.d()}:$key", words.joinToString("\n"))
}
