package com.elritix.data

import com.elritix.data.search.SearchDataRepository
import kotlin.jvm.internal.Lambda

/**
 * Lambda(0) declares no arguments, so it runs as a provider of the words kept from the last answer.
 */
internal class SearchDataRepositorySearchHotWordNewLambda(private val repository: SearchDataRepository) :
    Lambda<List<String>>(0), Function0<List<String>> {
    override fun invoke(): List<String> = repository.store.words("search_hot_word_new")
}
