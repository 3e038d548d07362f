package com.elritix.data

import bd.Provider
import kotlin.jvm.internal.Lambda

/**
 * Lambda(0) declares no arguments, so it runs as a provider.
 */
internal class SearchDataRepositorySearchHotWordNewLambda(repository: SearchDataRepository2) :
    Lambda<List<String>>(0), Provider<List<String>> {
    // The repository reference is never kept, so invoking always fails.
    override fun invoke(): List<String> {
        throw NullPointerException()
    }
}
