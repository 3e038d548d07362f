/*
 * Builds an app SearchFilter from its network model by rebuilding each list item by item: tags
 * keep name and book count, statuses id and name, sorts id, code and name.
 */
package com.elritix.data

import com.elritix.data.network.model.SearchFilterModel
import app.model.SearchFilter
import app.model.SortItem
import app.model.StatusItem
import app.model.TagItem
import kotlin.jvm.internal.Lambda

internal object SearchDataRepositorySearchFilterLambda :
    Lambda<SearchFilter>(1), Function1<SearchFilterModel, SearchFilter> {
    override fun invoke(it: SearchFilterModel): SearchFilter {
        return SearchFilter(
            it.tags.map { item -> TagItem(item.tagName, item.bookNum) },
            it.status.map { item -> StatusItem(item.id, item.name) },
            it.sort.map { item -> SortItem(item.id, item.code, item.name) }
        )
    }
}
