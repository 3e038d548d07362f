/*
 * Tests RecommendDataRepository on a fresh AppStore with no user. getNewGenre(1) is fetched from
 * the server once and then served from what was stored while the server fails. Recommends for
 * search_hint come from the server after it recovers. A folder query narrows to one Fantasy book.
 */
package com.elritix.data

import app.framework.common.injection.RepositoryProvider

import android.app.Application
import backend.Backend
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
class RecommendDataRepositoryTest {
    private val backend = Backend()
    private lateinit var repository: RecommendDataRepository

    @Before
    fun setUp() {
        backend.start()
        RepositoryProvider.store = AppStore(RuntimeEnvironment.getApplication(), NetworkClient())
        repository = RepositoryProvider.getRecommendRepository() as RecommendDataRepository
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun genresAreKeptForADayAndRecommendsComeFromTheServer() {
        // single() requires exactly one emission, so with an empty cache only the server's list
        // arrives.
        val genres = repository.getNewGenre(1).toList().blockingGet().single().list[0].item.map { it.group_name }
        assertEquals(listOf("Romance", "Fantasy", "Mystery", "Thriller", "Adventure", "Sci-Fi"), genres)
        backend.failWith = 500
        // With the server failing, the first emission can only be what the earlier call stored.
        assertEquals(genres, repository.getNewGenre(1).blockingFirst().list[0].item.map { it.group_name })
        // Clearing failWith lets the server calls below succeed again.
        backend.failWith = null
        assertEquals(listOf("A Garden in Winter", "The Clockmaker's Son"),
            repository.getRecommend("search_hint", null, null).blockingFirst().data.map { it.name })
        // The float bounds 0f and 50000f together with Fantasy leave one book.
        assertEquals(listOf("Ashes of the North"), repository.queryBooksInFolder(0, 1, 0f, 50000f, "Fantasy").blockingGet().map { it.name })
    }
}
