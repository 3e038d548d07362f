/*
 * Checks how the main screen reacts to deep links delivered through the AppsFlyer SDK. A
 * non-deferred result holding only af_ddl starts nothing. A deferred result with a media source
 * opens the page named by the decoded af_ddl value and passes the source on as ddl_media_source.
 */
package app.framework.common.ui.main

import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLink
import com.appsflyer.deeplink.DeepLinkResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainAttributionLinkTest : BackendTestBase() {
    @Test
    fun aDeferredAttributionLinkOpensItsDecodedPage() {
        val activity = AppScreen.launch()
        // Drop whatever the launch itself started, so the later peeks see only what the deep links
        // start.
        shadowOf(activity).clearNextStartedActivities()
        // a link that is not deferred and carries only af_ddl is dropped
        val encoded = "meetstory%3A%2F%2Fapp%2Fnovel%2Fdetail%2F2"
        AppsFlyerLib.getInstance().deliverDeepLink(DeepLinkResult(DeepLink(mapOf("af_ddl" to encoded), false)))
        // Running the main looper lets any posted handling finish before asserting that nothing
        // was started.
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        assertNull(shadowOf(activity).peekNextStartedActivity())
        AppsFlyerLib.getInstance().deliverDeepLink(
            DeepLinkResult(DeepLink(mapOf("af_ddl" to encoded, "media_source" to "ads"), true))
        )
        AppScreen.waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val uri = shadowOf(activity).nextStartedActivity.data!!
        assertEquals("/novel/detail/2", uri.path)
        assertEquals("ads", uri.getQueryParameter("ddl_media_source"))
    }
}
