/*
 * Loads reading preferences by sex, caches a list of preference items, and saves the selected ids
 * given as an IntArray.
 */
package repository

import io.reactivex.Single
import app.model.PreferenceItem
import app.model.ReadingPrefersResult

interface PreferenceRepository {
    fun getUserReadingPrefers(sex: Int): Single<ReadingPrefersResult>

    fun cachePrefers(items: List<PreferenceItem>)

    fun saveUserReadingPrefers(items: IntArray): Single<app.model.Message>
}
