package com.elritix.data

import bd.BooleanCallback
import com.elritix.data.network.model.SearchHotModel
import kotlin.jvm.internal.Lambda

/**
 * Lambda(1) declares one argument, the incoming hot-word model.
 */
internal class SearchDataRepositorySearchHotWordNewInnerLambda(repository: SearchDataRepository2) :
    Lambda<Unit>(1), BooleanCallback<SearchHotModel, Unit> {
    // The repository reference is never kept, so invoking always fails.
    override fun invoke(model: SearchHotModel) {
        throw NullPointerException()
    }
}
