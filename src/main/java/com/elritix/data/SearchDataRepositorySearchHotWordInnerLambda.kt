package com.elritix.data

import bd.BooleanCallback
import kotlin.jvm.internal.Lambda

/**
 * Lambda(1) declares one argument, the incoming string array.
 */
internal class SearchDataRepositorySearchHotWordInnerLambda(
    repository: SearchDataRepository2,
    private val section: Int
) : Lambda<Unit>(1), BooleanCallback<Array<String>, Unit> {
    // The repository reference is never kept, so invoking always fails.
    override fun invoke(ss: Array<String>) {
        throw NullPointerException()
    }
}
