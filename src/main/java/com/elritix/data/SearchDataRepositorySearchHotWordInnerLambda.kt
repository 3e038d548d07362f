package com.elritix.data

import com.elritix.data.search.SearchDataRepository
import kotlin.jvm.internal.Lambda

/**
 * Lambda(1) declares one argument, the incoming string array, which it keeps as the section's hot
 * words.
 */
internal class SearchDataRepositorySearchHotWordInnerLambda(
    private val repository: SearchDataRepository,
    private val section: Int
) : Lambda<Unit>(1), Function1<Array<String>, Unit> {
    override fun invoke(ss: Array<String>) {
        repository.store.saveWords("search_hot_word:$section", ss.toList())
    }
}
