/*
 * Covers ProfileDataRepository and PreferenceDataRepository as user 7. The profile test reads
 * share info, follows author 4 twice and sets a language. The preference test saves selections in
 * two ways and reads them back per argument. It then caches a list as JSON under prefers_list in
 * the MMKV instance with ID "preference".
 */
package com.elritix.data

import app.framework.common.injection.RepositoryProvider

import app.model.PreferenceItem
import com.bumptech.glide.load.resource.bitmap.PreferenceStore
import com.elritix.data.preference.PreferenceDataRepository
import com.elritix.common.network.NetworkClient
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class ProfileAndPreferenceRepositoryTest : SignedInStoreTest() {

    @Test
    fun shareInfoFollowAndLanguage() {
        val profile = RepositoryProvider.getProfileRepository() as ProfileDataRepository
        val share = profile.getShareInfo(0, 3).blockingGet()
        assertEquals("https://share.example/invite" to "Novel Reader", share.link to share.title)
        // This first follow exists only so that the second, identical call is the one checked.
        profile.followAuthor(4, 1).blockingGet()
        assertEquals("1", profile.followAuthor(4, 1).blockingGet().desc)
        assertEquals("id-ID", profile.setUserLang("id-ID").blockingGet().desc)
    }

    @Test
    fun readingPreferencesAreSavedAndCached() {
        // Installed before getPreferenceRepository is called, with a fresh NetworkClient and the
        // Robolectric application.
        RepositoryProvider.preferenceStore = PreferenceStore(RuntimeEnvironment.getApplication(), NetworkClient())
        val preferences = RepositoryProvider.getPreferenceRepository() as PreferenceDataRepository
        preferences.saveUserReadingPrefers(intArrayOf(2)).blockingGet()
        // After saving id 2, list 1 shows only its second item selected. saveUserPrefers with
        // argument 2 then selects only the first item of list 2.
        assertEquals(listOf(false, true), preferences.getUserReadingPrefers(1).blockingGet().list.map { it.selected })
        preferences.saveUserPrefers(listOf(PreferenceItem(3, "Action")), 2).blockingGet()
        assertEquals(listOf(true, false), preferences.getUserReadingPrefers(2).blockingGet().list.map { it.selected })
        preferences.cachePrefers(listOf(PreferenceItem(1, "Romance")))
        assertEquals("[{\"id\":1,\"name\":\"Romance\"}]", MMKV.mmkvWithID("preference").decodeString("prefers_list", ""))
    }
}
