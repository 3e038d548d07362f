/*
 * Wraps each SearchFilter unchanged as a data Resource, the same type that error results take.
 */
package app.framework.common.ui.search.result

import app.model.SearchFilter
import resource.Resource

internal object SearchFilterMapper : Function1<SearchFilter, Resource<SearchFilter>> {
    override fun invoke(data: SearchFilter): Resource<SearchFilter> = Resource(data)
}
