package com.elritix.data

import com.elritix.data.search.SearchDataRepository
import kotlin.jvm.internal.Lambda

/**
 * Lambda(0) declares no arguments; section may be null and picks the branch. It gives the hot
 * words kept from the last answer.
 */
internal class SearchDataRepositorySearchHotWordLambda(
    private val section: Int?,
    private val repository: SearchDataRepository
) : Lambda<List<String>>(0), Function0<List<String>> {
    override fun invoke(): List<String> {
        if (section != null) {
            return repository.store.words("search_hot_word:$section")
        }
        return repository.store.words("search_hot_word:${repository.store.prefs.i()}")
    }
}
