/*
 * Performs the same conversion as DrawerShelfQuickMapper: every shelfs entry becomes a
 * ShelfQuickItem through toShelfQuickItem, in the original order.
 */
package com.elritix.data.drawer

import com.elritix.data.drawer.network.model.ShelfQuickListModel
import domain.ShelfQuickItem
import mapper.toShelfQuickItem

internal object DrawerShelfQuickMapperAlt :
    (ShelfQuickListModel) -> List<ShelfQuickItem> {
    override fun invoke(it: ShelfQuickListModel): List<ShelfQuickItem> {
        return it.shelfs.map {
            it.toShelfQuickItem()
        }
    }
}
