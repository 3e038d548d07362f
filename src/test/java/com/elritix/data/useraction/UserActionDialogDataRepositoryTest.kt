package com.elritix.data.useraction

import app.framework.common.injection.RepositoryProvider

import android.app.Application
import backend.Backend
import com.elritix.common.exception.ResolvedErrorException
import com.elritix.common.network.NetworkClient
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserActionDialogDataRepositoryTest {
    private val backend = Backend()
    private lateinit var store: UserActionStore
    private lateinit var repository: UserActionDialogDataRepository

    /** Room refuses the main thread, so database writes run on the io scheduler. */
    private fun io(block: () -> Unit) = Completable.fromAction(block).subscribeOn(Schedulers.io()).blockingAwait()

    @Before
    fun setUp() {
        backend.start()
        store = UserActionStore(RuntimeEnvironment.getApplication(), NetworkClient())
        // The store is installed before the repository is requested, and the test keeps this same
        // store to reach its database.
        RepositoryProvider.userActionStore = store
        repository = RepositoryProvider.getUserActionRepository() as UserActionDialogDataRepository
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun dialogsComeFromTheServer() {
        val page = repository.getUserActionDialogPageData("reader").blockingGet()
        assertEquals(setOf("exit", "enter"), page.keys)
        assertEquals(3600, page.getValue("enter").interval)
        val config = repository.getUserActionDialogData().blockingGet()
        assertEquals(listOf(true, false), listOf(config.pops.getValue("reader").enabled, config.pops.getValue("APP").enabled))
        backend.failWith = 500
        // As with search, the server's failure reaches the caller as the cause of the exception
        // that blockingGet throws.
        val error = runCatching { repository.getUserActionDialogPageData("reader").blockingGet() }.exceptionOrNull()?.cause
        assertTrue(error is ResolvedErrorException && error.code == 500)
    }

    @Test
    fun showTimeIsZeroUntilRecorded() {
        // A page with no recorded show time reads as time 0; blockingFirst takes the first value
        // the getter emits.
        assertEquals(0, repository.getUserActionDialogPageShowTime(11).blockingFirst().time)
        io { repository.recordPageShowTime(11) }
        // Times are whole seconds since the epoch, and the 0..5 window covers the gap between
        // recording the time and reading it back.
        val now = (System.currentTimeMillis() / 1000).toInt()
        assertTrue(now - repository.getUserActionDialogPageShowTime(11).blockingFirst().time in 0..5)
    }

    @Test
    fun clearKeepsRecentShowTimesUnlessAllAreCleared() {
        val now = (System.currentTimeMillis() / 1000).toInt()
        val dao = store.database.getUserActionDao()
        // The DAO checks sit inside the io block as well, because they also touch the database.
        io {
            // Page 1 was shown 31 days ago and page 2 one day ago, so the partial clear that
            // removes page 1 but keeps page 2 puts its age cutoff between those two.
            store.savePageShowTime(1, now - 31 * 86400)
            store.savePageShowTime(2, now - 86400)
            repository.clearUserActions(false)
            assertEquals(listOf(false, true), listOf(dao.hasPageShowTime(1), dao.hasPageShowTime(2)))
            // Passing true clears regardless of age, so even the one-day-old entry for page 2
            // goes.
            repository.clearUserActions(true)
            assertEquals(false, dao.hasPageShowTime(2))
        }
    }
}
