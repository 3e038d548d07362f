package com.elritix.data

import com.elritix.data.search.SearchDataRepository
import com.elritix.data.network.model.PlaceholderListModel
import kotlin.jvm.internal.Lambda

/**
 * Lambda(1) declares one argument, the incoming placeholder list model, kept for its section.
 */
internal class SearchDataRepositorySearchPlaceholderListInnerLambda(
    private val repository: SearchDataRepository,
    private val sectionId: Int
) : Lambda<Unit>(1), Function1<PlaceholderListModel, Unit> {
    override fun invoke(model: PlaceholderListModel) {
        repository.store.saveWords("search_placeholder:$sectionId", model.list)
    }
}
