package com.elritix.data.drawer.network.model

data class ShelfQuickListModel(
    val shelfs: List<ShelfQuickModel> = emptyList(),
)

/** Read only through the missing toShelfQuickItem; no field is named by a caller. */
class ShelfQuickModel
