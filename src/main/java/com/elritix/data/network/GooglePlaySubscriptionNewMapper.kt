/*
 * Same mapping as GooglePlaySubscriptionMapper: a, b and c of the RechargeSuccessModel plus the
 * constructor's purchase token, with no sku passed, unlike RemoteProvider's order methods.
 */
package com.elritix.data.network

import com.elritix.data.network.model.PaymentResultModel
import com.elritix.data.network.model.RechargeSuccessModel

private class GooglePlaySubscriptionNewMapper(private val purchaseToken: String) :
    (RechargeSuccessModel) -> PaymentResultModel {
    override fun invoke(it: RechargeSuccessModel): PaymentResultModel {
        return PaymentResultModel(
            it.a,
            it.b,
            it.c,
            purchaseToken
        )
    }
}
