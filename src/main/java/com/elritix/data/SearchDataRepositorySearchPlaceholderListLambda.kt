package com.elritix.data

import bd.Provider
import app.model.PlaceholderList
import kotlin.jvm.internal.Lambda

/**
 * Lambda(0) declares no arguments; of the two nullable values, only section picks the branch.
 */
internal class SearchDataRepositorySearchPlaceholderListLambda(
    private val section: Int?,
    repository: SearchDataRepository2,
    private val num: Int?
) : Lambda<PlaceholderList>(0), Provider<PlaceholderList> {
    // The repository reference is never kept, so both paths fail.
    override fun invoke(): PlaceholderList {
        if (section != null) {
            throw NullPointerException()
        }
        throw NullPointerException()
    }
}
