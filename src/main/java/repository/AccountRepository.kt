package repository

import app.model.PremiumDetail
import io.reactivex.Single

interface AccountRepository {
    fun getPremiumList(page: Int): Single<List<PremiumDetail>>
}
