/*
 * Has the shelf-quick function type but returns Unit; invoking it with any ShelfQuickListModel
 * throws NullPointerException.
 */
package com.elritix.data.drawer

import com.elritix.data.drawer.network.model.ShelfQuickListModel

internal class DrawerShelfQuickNoop(private val repository: DrawerDataRepository, private val userId: Int) :
    (ShelfQuickListModel) -> Unit {
    override fun invoke(it: ShelfQuickListModel) {
        throw NullPointerException()
    }
}
