/*
 * Builds a PaymentResultModel from a, b and c of a RechargeSuccessModel plus the purchase token
 * fixed at construction, so one instance serves one purchase.
 */
package com.elritix.data.network

import com.elritix.data.network.model.PaymentResultModel
import com.elritix.data.network.model.RechargeSuccessModel

private class GooglePlaySubscriptionMapper(private val purchaseToken: String) :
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
