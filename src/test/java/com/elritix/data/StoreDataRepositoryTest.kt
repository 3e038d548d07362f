/*
 * Tests StoreDataRepository on a fresh AppStore with no user. Besides the home feed, each test
 * loads something once, then makes the back end fail with 500 and checks that the stored copy
 * comes back. This holds for the channel list called with false, banners for a loaded channel even
 * when called with true, and navigation and store recommend. A channel list called with true, or
 * banners for a never-loaded channel, surface the failure.
 */
package com.elritix.data

import app.framework.common.injection.RepositoryProvider

import android.app.Application
import backend.Backend
import com.elritix.common.exception.ResolvedErrorException
import com.elritix.common.network.NetworkClient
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
class StoreDataRepositoryTest {
    private val backend = Backend()
    private lateinit var repository: StoreDataRepository

    @Before
    fun setUp() {
        backend.start()
        val store = AppStore(RuntimeEnvironment.getApplication(), NetworkClient())
        store.prefs.o("system:lang", "en-US")
        RepositoryProvider.store = store
        // Taken after the store is installed, so the repository uses it.
        repository = RepositoryProvider.getStoreRepository() as StoreDataRepository
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun homeFeedComesFromTheServer() {
        // Only the first emission is read, the one with the four titled sections.
        val sections = repository.getNewTypeStoreRecommend(null, true, 0).blockingFirst()
        assertEquals(listOf("Featured", "Editor's Picks", "Popular Now", "New Arrivals"), sections.map { it.title })
        assertEquals("The Silent Harbor", sections[0].books[0].name)
    }

    @Test
    fun channelListIsServedFromTheCacheOnceLoaded() {
        // With nothing stored, this first call goes to the server. Its result is what the next
        // call reads while the server fails.
        assertEquals("romance", repository.getChannelList(false).blockingGet().channels[0].channelId)
        backend.failWith = 500
        // Called with false, the four channels come back although the server fails.
        assertEquals(4, repository.getChannelList(false).blockingGet().channels.size)
        // Called with true, the call reaches the failing server. The 500 arrives as the cause of
        // the thrown exception.
        val error = runCatching { repository.getChannelList(true).blockingGet() }.exceptionOrNull()?.cause
        assertTrue(error is ResolvedErrorException && error.code == 500)
    }

    @Test
    fun bannersAreCachedPerChannelAndAFailedRefreshKeepsThem() {
        assertEquals(listOf("b1"), repository.getStoreBanner(1, 1, false).blockingFirst().map { it.bannerId })
        backend.failWith = 500
        // Banners for 1, 1 were stored by the call above, so the failing server does not change
        // them.
        assertEquals(listOf("b1"), repository.getStoreBanner(1, 1, false).blockingFirst().map { it.bannerId })
        // Even with true, the failed refresh falls back to the stored b1.
        assertEquals(listOf("b1"), repository.getStoreBanner(1, 1, true).blockingFirst().map { it.bannerId })
        // Nothing was ever stored for 1, 2, so there is no fallback and the stream fails.
        assertTrue(runCatching { repository.getStoreBanner(1, 2, true).blockingFirst() }.isFailure)
    }

    @Test
    fun navigationAndStoreRecommendAreReadBackFromTheirCache() {
        val navigation = repository.getStoreNavigation(1, false).blockingFirst()
        // Loaded now so that its titles can be compared after the server starts failing.
        val recommend = repository.getStoreRecommend(1, false).blockingFirst().map { it.title }
        assertEquals(listOf("Ranking", "Free"), navigation.map { it.title })
        backend.failWith = 500
        // Equal lists show that navigation is read back from what the first call stored.
        assertEquals(navigation, repository.getStoreNavigation(1, false).blockingFirst())
        assertEquals(recommend, repository.getStoreRecommend(1, false).blockingFirst().map { it.title })
    }
}
