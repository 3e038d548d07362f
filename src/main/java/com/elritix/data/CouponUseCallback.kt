/*
 * A callback for a coupon-use response that ignores the payload and only clears the provider's
 * caches.
 */
package com.elritix.data

import com.elritix.data.network.model.CouponPopupModel

class CouponUseCallback(
    private val repository: BenefitsDataRepository
) : (CouponPopupModel) -> Unit {
    override fun invoke(model: CouponPopupModel) = model.let { _ ->
        repository.provider.invalidateCaches()
    }
}
