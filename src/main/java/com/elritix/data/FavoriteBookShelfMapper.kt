/*
 * Turns a stored FavoriteBook into a BookExtension by delegating wholly to toCatalogEntity.
 */
package com.elritix.data

import mapper.toCatalogEntity
import app.model.BookExtension
import entity.FavoriteBook

internal object FavoriteBookShelfMapper : (FavoriteBook) -> BookExtension {
    override fun invoke(it: FavoriteBook): BookExtension {
        return it.toCatalogEntity()
    }

}
