/*
 * Maps each entry of the model's shelfs through toShelfQuickItem, keeping order and size; an empty
 * shelfs list gives an empty result.
 */
package com.elritix.data.drawer

import com.elritix.data.drawer.network.model.ShelfQuickListModel
import domain.ShelfQuickItem
import mapper.toShelfQuickItem

internal object DrawerShelfQuickMapper : (ShelfQuickListModel) -> List<ShelfQuickItem> {
    override fun invoke(it: ShelfQuickListModel): List<ShelfQuickItem> {
        return it.shelfs.map {
            it.toShelfQuickItem()
        }
    }
}
