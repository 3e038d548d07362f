package com.elritix.data

import app.model.PremiumDetail
import com.elritix.common.transform.ExceptionTransform
import io.reactivex.Single
import repository.AccountRepository

/** The account's premium (voucher) records. */
class AccountDataRepository(val store: AppStore) : AccountRepository {

    override fun getPremiumList(page: Int): Single<List<PremiumDetail>> =
        store.remote.api.getPremiumList(page).compose(ExceptionTransform.create())
}
