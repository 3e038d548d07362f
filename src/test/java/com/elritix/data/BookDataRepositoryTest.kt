/*
 * Tests BookDataRepository as user 7, whose stored user starts with 100 coins. It covers book
 * detail, catalog prices, decoded chapter text, paid chapters, cloud history, guest reading time
 * and error codes. The paid chapter test depends on order. Reading chapter 104 first fails with
 * 9002. getBatchSubscribeInfo then charges its price of 20. Only after that does the same read
 * return the text, and the coins drop from 100 to 80.
 */
package com.elritix.data

import app.framework.common.injection.RepositoryProvider

import app.model.User
import com.elritix.common.exception.ResolvedErrorException
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

class BookDataRepositoryTest : SignedInStoreTest() {
    private lateinit var repository: BookDataRepository

    @Before
    fun setUp() {
        // The purchase test expects 80 coins after paying 20, so this user must start with 100.
        store.user = User(7, "", "", "", "", false, 0, 0, 0, 0, 100, 0, 0, false, false, 0, 0, 0)
        repository = RepositoryProvider.getBookRepository() as BookDataRepository
    }

    /**
     * Unwraps a failing blocking Single into its resolved code. It returns null when the Single
     * succeeds or fails with another error type.
     */
    private fun code(single: Single<*>) = errorCode { single.blockingGet() }

    @Test
    fun bookDetailAndCatalog() {
        assertEquals("The Silent Harbor", repository.getBook(1).blockingGet().name)
        // The first three chapters are free and the next three cost 20 each.
        assertEquals(listOf(0, 0, 0, 20, 20, 20), repository.getChapterList(1, 0, false, false, true).blockingGet().map { it.price })
    }

    @Test
    fun freeChapterTextIsDecoded() {
        assertEquals("The Silent Harbor, Chapter 1. The story goes on, page after page.",
            repository.getChapterDetailNew(1, 101, false, false).blockingGet().content)
    }

    @Test
    fun lockedChapterIsReadableOnceSubscribed() {
        assertEquals(9002, code(repository.getChapterDetailNew(1, 104, false, false)))
        assertEquals(20, repository.getBatchSubscribeInfo(1, 104).blockingGet().price)
        assertEquals("The Silent Harbor, Chapter 4. The story goes on, page after page.",
            repository.getChapterDetailNew(1, 104, false, false).blockingGet().content)
        assertEquals(80, store.user!!.coin)
    }

    @Test
    fun savedHistoryIsPulledIntoTheReadingPlace() {
        // The entry "2:203" pairs book 2 with chapter 203, as the two reads below show.
        repository.saveCloudHistory(listOf("2:203")).blockingGet()
        assertEquals(setOf(2), repository.pullCloudHistory("2", 0, "").subscribeOn(Schedulers.io()).blockingGet())
        assertEquals(203, repository.getBookAndExtension(2).blockingGet().extension!!.chapterId)
    }

    @Test
    fun aGuestsReadingTimeIsReportedOnce() {
        // Signs out only the stored user. The token set by the base class stays.
        store.user = null
        // Ten minutes before now, in epoch seconds.
        val date = (System.currentTimeMillis() / 1000 - 600).toInt()
        Completable.fromAction { repository.addReadingDuration(date, 5) }.subscribeOn(Schedulers.io()).blockingAwait()
        // The 5 seconds added locally are the amount the report returns.
        assertEquals(5, repository.reportReadingTime(0, date, false).blockingGet().seconds)
    }

    @Test
    fun expiredTokenAndServerErrorsAreResolved() {
        store.remote.updateToken("stale")
        assertEquals(5003, code(repository.getReadLog(1)))
        backend.failWith = 500
        assertEquals(500, code(repository.getBook(3)))
    }
}
