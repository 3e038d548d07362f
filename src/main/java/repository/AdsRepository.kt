/*
 * Reads the config update time, claims an ad reward by type and id, and records an ad page.
 */
package repository

import io.reactivex.Single
import app.model.PageMessage

interface AdsRepository {
    fun getConfigUpdateTime(): Long

    fun getRewardByAd(type: Int, id: Int): Single<PageMessage>

    fun recordAdPage(page: String)
}
