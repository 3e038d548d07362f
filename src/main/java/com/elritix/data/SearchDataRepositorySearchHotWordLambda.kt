package com.elritix.data

import bd.Provider
import kotlin.jvm.internal.Lambda

/**
 * Lambda(0) declares no arguments; section may be null and picks the branch.
 */
internal class SearchDataRepositorySearchHotWordLambda(
    private val section: Int?,
    repository: SearchDataRepository2
) : Lambda<List<String>>(0), Provider<List<String>> {
    // The repository reference is never kept, so both paths fail.
    override fun invoke(): List<String> {
        if (section != null) {
            throw NullPointerException()
        }
        throw NullPointerException()
    }
}
