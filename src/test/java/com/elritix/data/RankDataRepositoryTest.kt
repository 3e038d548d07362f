/*
 * Tests RankDataRepository, built directly on an AppStore with nobody signed in.
 * listRankingTabWithCache can emit from a cache and from the server. With nothing cached and the
 * server failing, the call errors. Once a call has run to the end, a later one still yields a
 * single list of two tabs while the server fails.
 */
package com.elritix.data


import android.app.Application
import backend.Backend
import com.elritix.common.exception.ResolvedErrorException
import com.elritix.common.network.NetworkClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RankDataRepositoryTest {
    private val backend = Backend()
    private lateinit var repository: RankDataRepository

    @Before
    fun setUp() {
        backend.start()
        repository = RankDataRepository(AppStore(RuntimeEnvironment.getApplication(), NetworkClient()))
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun rankingTabsThenTheirBooks() {
        // toList collects every emission. The one list seen shows that an empty cache adds nothing
        // before the server's tabs hot and score.
        val tabs = repository.listRankingTabWithCache(7).toList().blockingGet()
        assertEquals(listOf(listOf("hot", "score")), tabs.map { list -> list.list.map { it.rankType } })
        // The second select entry of the second tab, score. Its subId and type choose the four
        // books listed next.
        val completed = tabs[0].list[1].rankingSelectList[1]
        val books = repository.listRankingBook(null, "score", 7, completed.subId, completed.type).blockingGet().list
        assertEquals(listOf("The Clockmaker's Son", "Midnight Ledger", "Quiet Engines", "The Last Courier"), books.map { it.name })
    }

    @Test
    fun freshTabsComeFromTheCacheAndAServerErrorReachesOnlyWithoutThem() {
        backend.failWith = 500
        // With no cache and a 500 response, the stream fails. The resolved code sits in the
        // exception's cause.
        val error = runCatching { repository.listRankingTabWithCache(7).blockingFirst() }.exceptionOrNull()?.cause
        assertEquals(500, (error as ResolvedErrorException).code)
        backend.failWith = null
        // blockingLast waits for the whole stream, so the fresh tabs are stored before the server
        // fails again.
        repository.listRankingTabWithCache(7).blockingLast()
        backend.failWith = 500
        assertEquals(2, repository.listRankingTabWithCache(7).toList().blockingGet().single().list.size)
    }
}
