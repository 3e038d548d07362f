/*
 * Checks that ActDataRepository replaces, and does not merge, the local popup act table when it
 * fetches. It also checks that the splash act is saved under a key ending in user 7 and is emptied
 * again by clearActSplash.
 */
package com.elritix.data

import app.framework.common.injection.RepositoryProvider

import app.model.ActOperation
import app.model.PopupAct
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import io.reactivex.schedulers.Schedulers
import org.junit.Test
import java.util.concurrent.TimeUnit

class ActDataRepositoryTest : SignedInStoreTest() {
    private val repository by lazy { RepositoryProvider.getActRepository() as ActDataRepository }

    @Test
    fun fetchedPopupActsReplaceTheTable() {
        repository.insertPopupAct(PopupAct(99, "Old", "", "", "", 0, 0, 2, 1, floatArrayOf(0f), floatArrayOf(1f), 0))
        // The hand-inserted act 99 sits at popPosition 2. This waits up to five seconds until the
        // observable query shows it, so the fetch below starts from a table known to hold it.
        repository.rxPopupActs(2).filter { it.isNotEmpty() }.timeout(5, TimeUnit.SECONDS).blockingFirst()
        assertEquals("Welcome gift", repository.fetchPopupActs().subscribeOn(Schedulers.io()).blockingGet().single().title)
        // single() would throw if the old row 99 had been kept beside the served act 31.
        val stored = repository.rxPopupActs(2).blockingFirst().single()
        assertEquals(31 to 1, stored.id to stored.popPosition)
        assertEquals(listOf(0.2f, 0.8f, 0.8f, 0.9f), stored.confirmRect.toList())
    }

    @Test
    fun splashIsKeptPerUserUntilCleared() {
        // The trailing 7 matches the userId set by SignedInStoreTest.
        val key = "${store.prefs.d()}:act_splash:7"
        repository.saveActSplash(ActOperation(13, "Splash", "", "", 2, 0, 0, 0f, 17, 0, 0, "s.png", emptyList(), emptyList(), 0, ""))
        assertTrue(store.prefs.g(key).contains("\"Splash\""))
        repository.clearActSplash()
        assertEquals("", store.prefs.g(key))
    }
}
