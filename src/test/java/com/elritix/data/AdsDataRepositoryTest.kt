/*
 * Runs AdsDataRepository's config and reward calls against the test back end. For user 0, the
 * fetched config holds two pages. It keeps each page's locally recorded lastShowTime across a
 * refetch, and is wiped when a fetch fails with 500. The signed-in user 7 gets a single
 * chapter_unlock entry instead. Rewards are counted against the daily limit passed in.
 */
package com.elritix.data

import app.framework.common.injection.RepositoryProvider

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class AdsDataRepositoryTest : SignedInStoreTest() {
    private val repository by lazy { RepositoryProvider.getAdsRepository() as AdsDataRepository }

    private fun fetch() = repository.fetchAdsConfig().subscribeOn(Schedulers.io()).blockingGet()
    /**
     * Keyed by page so a test can look up one row. Two rows with the same page would collapse into
     * the last one.
     */
    private fun configs() = repository.getAllConfigFlow().blockingFirst().associateBy { it.page }

    @Test
    fun defaultConfigIsStoredKeepsShowTimesAndIsClearedWhenTheFetchFails() {
        // With userId 0, the fetch returns the two-page config asserted next, not the one-page
        // config of user 7.
        store.userId = 0
        fetch()
        assertEquals(setOf("reader_bottom", "chapter_unlock"), configs().keys)
        assertTrue(repository.getConfigUpdateTime() > 0)
        // Awaited before configs() reads back, so the recorded show time is already stored.
        Completable.fromAction { repository.recordAdPage("reader_bottom") }.subscribeOn(Schedulers.io()).blockingAwait()
        val shown = configs().getValue("reader_bottom").lastShowTime
        assertTrue(shown > 0)
        fetch()
        // The refetch keeps the local show time and does not reset it.
        assertEquals(shown, configs().getValue("reader_bottom").lastShowTime)
        backend.failWith = 500
        assertTrue(runCatching { fetch() }.isFailure)
        assertEquals(emptySet<String>(), configs().keys)
    }

    @Test
    fun signedInUserGetsOwnConfig() {
        fetch()
        val config = configs().values.single()
        assertEquals("chapter_unlock" to 20, config.page to config.reward)
    }

    @Test
    fun rewardIsPaidUntilTheDailyLimit() {
        val first = repository.getRewardByAd(12, 2).blockingGet()
        assertEquals(20 to "20 coins for watching", first.code to first.msg)
        assertEquals(false to "1/2", first.isVisible to first.page)
        assertEquals(true, repository.getRewardByAd(12, 2).blockingGet().isVisible)
        // The limit is 2, so the third call fails with 4202.
        assertEquals(4202, errorCode { repository.getRewardByAd(12, 2).blockingGet() })
    }
}
