/*
 * Stores a fetched BookMapHolder as local ad configuration rows. It records the update time
 * through the repository, deletes the chosen user's existing rows, then inserts one entity per
 * book value, one row at a time. Unlike fetchAdsConfig, it carries no lastShowTime over from old
 * rows.
 */
package com.elritix.data

import app.mapper.AdMappers
import app.model.BookMapHolder

class AdsDataRepositoryFetchAdsConfigSaver(
    private val repository: AdsDataRepository,
    private val oldUserId: Int
) : (BookMapHolder) -> Unit {
    override fun invoke(l: BookMapHolder) {
        repository.setConfigUpdateTime(System.currentTimeMillis())
        // -1 means the current user id, for the delete and the new rows alike.
        val userId = if (oldUserId == -1) repository.coreStore.userId() else oldUserId
        repository.coreStore.localProvider.deleteAdConfig(userId)
        l.books.values.forEach {
            repository.coreStore.localProvider.database.adConfigDao().insert(
                AdMappers.toAdConfigEntity(
                    it,
                    userId
                )
            )
        }
    }
}
