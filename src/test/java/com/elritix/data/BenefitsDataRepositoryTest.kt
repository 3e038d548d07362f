/*
 * Covers BenefitsDataRepository's check-in, welfare, act operation and sign list calls as user 7.
 * Repeated or invalid actions come back as codes resolved by errorCode. These are 4102 for a
 * second check-in, 4101 when any id in a batch was already received, and 5003 for an unknown
 * token. A 500 from the server is passed through unchanged.
 */
package com.elritix.data

import app.framework.common.injection.RepositoryProvider

import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.concurrent.TimeUnit

class BenefitsDataRepositoryTest : SignedInStoreTest() {
    private val repository by lazy { RepositoryProvider.getBenefitsRepository() as BenefitsDataRepository }

    @Test
    fun checkInIsOnceADay() {
        // The first check-in of the day returns a dialog whose first event is valid for 7 days.
        assertEquals(7, repository.checkIn(null).blockingGet().dialog!!.eventList[0].validDay)
        assertEquals(4102, errorCode { repository.checkIn(null).blockingGet() })
    }

    @Test
    fun receivedWelfareCannotBeReceivedAgain() {
        assertEquals(0, repository.requestBenefits(1).blockingGet().code)
        // The whole batch is refused because id 1 was received above. Id 2 therefore stays open
        // and can be received alone next.
        assertEquals(4101, errorCode { repository.requestBenefits(listOf(2, 1)).blockingGet() })
        assertEquals(0, repository.requestBenefits(listOf(2)).blockingGet().code)
    }

    @Test
    fun expiredTokenIsReported() {
        // The back end only knows token-7, so this token resolves to 5003.
        store.remote.updateToken("unknown")
        assertEquals(5003, errorCode { repository.checkIn(7).blockingGet() })
    }

    @Test
    fun actOperationsShowOnlyRunningActsOnceFetched() {
        // The stream may first emit an empty result, so it is filtered for a positive count and
        // waited on for at most five seconds.
        val acts = repository.requestActOperation(5).filter { it.count > 0 }.timeout(5, TimeUnit.SECONDS).blockingFirst()
        assertEquals(listOf(11), acts.banners.map { it.id })
        assertEquals("Splash", repository.requestSplashActOperation().blockingGet().banners[0].title)
    }

    @Test
    fun quickEntriesComeFromTheRefreshedCache() {
        val loader = ActQuickLoader(repository)
        // The first call returns before the refresh lands, with an empty collection. eventually
        // then polls until the refreshed entry appears.
        assertEquals(0, loader().collection.size)
        assertEquals(setOf("coupon"), eventually { loader().collection.takeIf { it.isNotEmpty() } }.keys)
    }

    @Test
    fun signListAndActPages() {
        val sign = repository.listSign().blockingGet()
        assertEquals(listOf(1, 2), sign.welfareList.map { it.signedDay })
        val page = repository.requestActOperationAll("0").blockingGet()
        assertEquals(3, page.list.size)
        // After this, every server call fails with 500 until the back end is restarted by the next
        // test.
        backend.failWith = 500
        assertEquals(500, errorCode { repository.listSign().blockingGet() })
    }
}
