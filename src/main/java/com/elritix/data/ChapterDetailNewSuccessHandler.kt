package com.elritix.data

import com.elritix.common.exception.ResolvedErrorException
import com.elritix.common.transform.RxStore
import com.elritix.data.network.model.ChapterDetailNewModel

/**
 * Handles a fetched chapter: on success stores it, updates the balance for VIP
 * chapters and invalidates the cache. Otherwise the balance is still updated;
 * when [shield] is set and the server answered 9006 or 9008 the chapter is
 * stored anyway, else the error is thrown.
 */
internal class ChapterDetailNewSuccessHandler(
    private val shield: Boolean,
    private val repository: com.elritix.data.BookDataRepository,
    private val bookId: Int
) : (ChapterDetailNewModel) -> Any {
    override fun invoke(it: com.elritix.data.network.model.ChapterDetailNewModel): Any {
        return if (it.status == 1) {
            it.chapter.let { chapter ->
                if (chapter.vipStatus == 1) {
                    // On success the balance is saved only for VIP chapters (vipStatus 1). A
                    // missing balance is skipped.
                    it.balance?.let { balance ->
                        repository.store.saveBalance(
                            balance.coin,
                            balance.giveCoin,
                            balance.ticket
                        )
                    }
                }
                repository.store.local.q(bookId, chapter)
                // Runs after the chapter is written, so cacheKey is invalidated only once the new
                // chapter is stored.
                RxStore.invalidate(repository.cacheKey)
            }
        } else {
            // Unlike the success path, a present balance is saved whatever the VIP status, and
            // before the decision to throw.
            it.balance?.let { balance ->
                repository.store.saveBalance(balance.coin, balance.giveCoin, balance.ticket)
            }
            if (shield && (it.code == 9008 || it.code == 9006)) {
                repository.store.local.q(bookId, it.chapter)
                RxStore.invalidate(repository.cacheKey)
                // The model itself is returned, so the caller still sees its code and message.
                it
            } else {
                // Any other status, or these codes without shield, becomes an exception carrying
                // the server's code and message.
                throw ResolvedErrorException(
                    it.code,
                    it.message
                )
            }
        }
    }
}
