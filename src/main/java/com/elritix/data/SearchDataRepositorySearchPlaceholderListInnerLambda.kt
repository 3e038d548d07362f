package com.elritix.data

import bd.BooleanCallback
import com.elritix.data.network.model.PlaceholderListModel
import kotlin.jvm.internal.Lambda

/**
 * Lambda(1) declares one argument, the incoming placeholder list model.
 */
internal class SearchDataRepositorySearchPlaceholderListInnerLambda(
    repository: SearchDataRepository2,
    private val sectionId: Int
) : Lambda<Unit>(1), BooleanCallback<PlaceholderListModel, Unit> {
    // The repository reference is never kept, so invoking always fails.
    override fun invoke(model: PlaceholderListModel) {
        throw NullPointerException()
    }
}
