/*
 * Maps each navigation model to a StoreNavigation through ModelMappers, in list order, passing
 * along the sect the list was fetched with.
 */
package com.elritix.data

import app.model.StoreNavigation
import com.elritix.data.network.model.StoreNavigationModel
import io.reactivex.functions.Function
import mapper.ModelMappers

internal class StoreNavigationMapper(private val sect: Int) :
    Function<List<StoreNavigationModel>, List<StoreNavigation>> {
    override fun apply(t: List<StoreNavigationModel>): List<StoreNavigation> {
        return t.map { ModelMappers.toStoreNavigation(it, sect) }
    }

}
