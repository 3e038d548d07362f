/*
 * Tests BookShelfDataRepository for user 7. Books added to the library appear in the local shelf
 * table and come back from the cloud after a local delete. A shelf already holding 100 books
 * refuses another with -3. Token and server failures surface as ResolvedErrorException codes.
 */
package com.elritix.data

import app.framework.common.injection.RepositoryProvider

import com.elritix.common.exception.ResolvedErrorException
import entity.BookShelfBook
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

class BookShelfDataRepositoryTest : SignedInStoreTest() {
    private lateinit var repository: BookShelfDataRepository

    @Before
    fun setUp() {
        repository = RepositoryProvider.getBookShelfRepository() as BookShelfDataRepository
    }

    /**
     * Runs the Completable on the io scheduler. Completable.blockingGet returns the Throwable it
     * ended with, or null on completion, instead of throwing.
     */
    private fun io(block: () -> Completable) = Completable.defer(block).subscribeOn(Schedulers.io()).blockingGet()

    /**
     * The map after the empty io Completable runs the DAO read off the test thread. Sorting the
     * ids makes insert order irrelevant.
     */
    private fun localBooks() = Completable.complete().subscribeOn(Schedulers.io()).toSingleDefault(0)
        .map { store.local.database.bookShelfDao().getBooksByUser(7).map { it.bookId }.sorted() }.blockingGet()

    @Test
    fun addedBooksArePushedAndPulledBackForTheUser() {
        io { repository.addToLibrary(1).andThen(repository.addToLibrary(2)) }
        assertEquals(listOf(1, 2), localBooks())
        io { repository.pushCloudBookShelfAll("k") }
        // Book 2 is deleted only locally, so the pull that follows is the only way it can return.
        io { Completable.fromAction { store.local.database.bookShelfDao().deleteShelfBook(7, 2) } }
        io { repository.pullCloudBookShelfAll(7, "k") }
        assertEquals(listOf(1, 2), localBooks())
    }

    @Test
    fun aFullShelfTakesNoMoreBooks() {
        io {
            Completable.fromAction {
                (1001..1100).forEach {
                    store.local.database.bookShelfDao().insertBook(BookShelfBook(7, 7, 1, 0, 1, 1, "", 0, it, "b$it",
                        "", null, "", "", "$it", "", 0f, it.toFloat(), 0, 0, false))
                }
            }
        }
        assertEquals(-3, (io { repository.addToLibrary(3) } as ResolvedErrorException).code)
    }

    @Test
    fun expiredTokenAndServerErrorsAreResolved() {
        store.remote.updateToken("stale")
        assertEquals(5003, (io { repository.pullCloudBookShelfAll(7, "k") } as ResolvedErrorException).code)
        backend.failWith = 500
        // A Single's blockingGet throws, unlike io above. The resolved error comes as the cause of
        // the thrown exception.
        val error = runCatching { repository.getShelfGradeBook().blockingGet() }.exceptionOrNull()?.cause
        assertEquals(500, (error as ResolvedErrorException).code)
    }
}
