package com.elritix.data

import com.elritix.data.search.SearchDataRepository
import app.model.PlaceholderList
import kotlin.jvm.internal.Lambda

/**
 * Lambda(0) declares no arguments; of the two nullable values, only section picks the branch. It
 * gives at most num placeholders kept from the last answer (all of them for a null num).
 */
internal class SearchDataRepositorySearchPlaceholderListLambda(
    private val section: Int?,
    private val repository: SearchDataRepository,
    private val num: Int?
) : Lambda<PlaceholderList>(0), Function0<PlaceholderList> {
    override fun invoke(): PlaceholderList {
        val words = if (section != null) {
            repository.store.words("search_placeholder:$section")
        } else {
            repository.store.words("search_placeholder:${repository.store.prefs.i()}")
        }
        return PlaceholderList(words.take(num ?: words.size))
    }
}
