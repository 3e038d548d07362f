/*
 * Turns a ShelfQuickModel into an empty ShelfQuickItem and copies none of its fields.
 */
package mapper

import com.elritix.data.drawer.network.model.ShelfQuickModel
import domain.ShelfQuickItem

fun ShelfQuickModel.toShelfQuickItem() = ShelfQuickItem()
