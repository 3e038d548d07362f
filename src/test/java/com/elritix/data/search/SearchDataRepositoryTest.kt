package com.elritix.data.search

import app.framework.common.injection.RepositoryProvider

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
class SearchDataRepositoryTest {
    private val backend = Backend()
    private lateinit var repository: SearchDataRepository

    @Before
    fun setUp() {
        backend.start()
        RepositoryProvider.searchStore = SearchStore(RuntimeEnvironment.getApplication(), NetworkClient())
        repository = RepositoryProvider.getSearchRepository() as SearchDataRepository
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * Every search asks for pages of 3 with the argument "7,9", and the remaining filters stay
     * false or null; blockingGet waits for the single result.
     */
    private fun search(keyword: String, page: Int) =
        repository.searchBook(keyword, page, 3, "7,9", false, null, null, null).blockingGet()

    @Test
    fun aSearchMatchesNameAuthorOrTagsAndPages() {
        val first = search("romance", 0)
        // With 4 matches and a page size of 3, page 0 holds three names and next leads to the page
        // with the fourth, whose next is null.
        assertEquals(4, first.total)
        assertEquals(listOf("The Silent Harbor", "A Garden in Winter", "Paper Crowns"), first.data.map { it.name })
        val last = search("romance", first.next!!)
        assertEquals(listOf("Wild Bloom"), last.data.map { it.name })
        assertEquals(null, last.next)
        assertEquals("River of Stars", search("Ada Lune", 0).data.single().name)
        assertEquals(2, repository.searchByTags("Mystery", 7, 0, null).blockingGet().total)
    }

    @Test
    fun noMatchGivesAnEmptyPageAndAServerErrorIsResolved() {
        assertEquals(0, search("zzz", 0).total)
        backend.failWith = 500
        // The failure arrives wrapped, so the ResolvedErrorException carrying the HTTP code is the
        // cause of what blockingGet throws.
        val error = runCatching { search("romance", 0) }.exceptionOrNull()?.cause
        assertEquals(500, (error as ResolvedErrorException).code)
    }

    @Test
    fun hotWordsAreKeptForWhenTheServerFails() {
        val words = repository.searchHotWord(7).blockingGet()
        assertEquals("Romance", words[0])
        backend.failWith = 500
        // The failing server still yields the same list as the earlier successful call, so the
        // words it returned were kept and served again.
        assertEquals(words, repository.searchHotWord(7).blockingGet())
    }
}
