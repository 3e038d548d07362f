/*
 * Private callback over a list of theme config models with a cache key; invoking it throws
 * NullPointerException.
 */
package com.elritix.data

import com.elritix.data.network.model.ThemeConfigModel

private class ThemeConfigCallback(repository: ThemeDataRepository, private val cacheKey: String) : (List<ThemeConfigModel>) -> Unit {
    override fun invoke(model: List<ThemeConfigModel>) {
        throw NullPointerException()
    }
}
