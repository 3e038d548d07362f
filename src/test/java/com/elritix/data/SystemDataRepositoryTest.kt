/*
 * Tests SystemDataRepository as user 7. It checks the update offer against
 * RequestHeaders.APP_VERSION, the system warning and app binding calls, and flags kept on the
 * device.
 */
package com.elritix.data

import app.framework.common.injection.RepositoryProvider

import header.RequestHeaders
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SystemDataRepositoryTest : SignedInStoreTest() {
    private val repository by lazy { RepositoryProvider.getSystemRepository() as SystemDataRepository }

    @Test
    fun updateIsOfferedToOlderVersionsOnly() {
        // APP_VERSION is set right before each check. It stays at its last value after the test
        // ends.
        RequestHeaders.APP_VERSION = "1.9.3"
        val update = repository.checkUpdateNew().blockingGet()
        // Version 1.9.3 gets a forced update and a download URL. 2.0.0 gets forcedUpdate 0.
        assertEquals(1 to "https://store.example/app.apk", update.forcedUpdate to update.downloadUrl)
        RequestHeaders.APP_VERSION = "2.0.0"
        assertEquals(0, repository.checkUpdateNew().blockingGet().forcedUpdate)
    }

    @Test
    fun systemWarningAndAppBinding() {
        assertEquals("Maintenance tonight", repository.requestSystemWarn().blockingGet().title)
        assertEquals(0, repository.bindAppId(null, "device-1", "google").blockingGet().code)
    }

    @Test
    fun storedFlags() {
        repository.saveDistinctId("reader_abc")
        assertEquals("reader_abc", repository.getDistinctId())
        // needDeferredDeepLink is true on the first call only.
        assertTrue(repository.needDeferredDeepLink())
        assertFalse(repository.needDeferredDeepLink())
        // shouldReportMarket stays true until reportMarket has been called.
        assertTrue(repository.shouldReportMarket())
        repository.reportMarket("google")
        assertFalse(repository.shouldReportMarket())
    }
}
