package com.elritix.data

import com.elritix.data.search.SearchDataRepository
import com.elritix.data.network.model.SearchHotModel
import kotlin.jvm.internal.Lambda

/**
 * Lambda(1) declares one argument, the incoming hot-word model, whose words it keeps.
 */
internal class SearchDataRepositorySearchHotWordNewInnerLambda(private val repository: SearchDataRepository) :
    Lambda<Unit>(1), Function1<SearchHotModel, Unit> {
    override fun invoke(model: SearchHotModel) {
        repository.store.saveWords("search_hot_word_new", model.list)
    }
}
