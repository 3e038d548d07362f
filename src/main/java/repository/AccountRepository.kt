/*
 * Adds paged premium-detail loading to the batch-unlock operations this interface inherits.
 */
package repository

import app.model.PremiumDetail
import io.reactivex.Single

interface AccountRepository : BatchSubscribeRepository {
    fun getPremiumList(page: Int): Single<List<PremiumDetail>>
}
