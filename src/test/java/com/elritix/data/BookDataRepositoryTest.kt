package com.elritix.data

import app.framework.common.injection.RepositoryProvider

import android.app.Application
import app.model.User
import backend.Backend
import com.elritix.common.exception.ResolvedErrorException
import com.elritix.common.network.NetworkClient
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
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
class BookDataRepositoryTest {
    private val backend = Backend()
    private lateinit var store: AppStore
    private lateinit var repository: BookDataRepository

    @Before
    fun setUp() {
        backend.start()
        store = AppStore(RuntimeEnvironment.getApplication(), NetworkClient())
        store.userId = 7
        store.user = User(7, "", "", "", "", false, 0, 0, 0, 0, 100, 0, 0, false, false, 0, 0, 0)
        backend.tokens["t7"] = 7
        store.remote.updateToken("t7")
        RepositoryProvider.store = store
        repository = RepositoryProvider.getBookRepository() as BookDataRepository
    }

    @After
    fun tearDown() = backend.stop()

    private fun code(single: Single<*>) =
        (runCatching { single.blockingGet() }.exceptionOrNull()!!.let { it.cause ?: it } as ResolvedErrorException).code

    @Test
    fun bookDetailAndCatalog() {
        assertEquals("The Silent Harbor", repository.getBook(1).blockingGet().name)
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
        repository.saveCloudHistory(listOf("2:203")).blockingGet()
        assertEquals(setOf(2), repository.pullCloudHistory("2", 0, "").subscribeOn(Schedulers.io()).blockingGet())
        assertEquals(203, repository.getBookAndExtension(2).blockingGet().extension!!.chapterId)
    }

    @Test
    fun expiredTokenAndServerErrorsAreResolved() {
        store.remote.updateToken("stale")
        assertEquals(5003, code(repository.getReadLog(1)))
        backend.failWith = 500
        assertEquals(500, code(repository.getBook(3)))
    }
}
