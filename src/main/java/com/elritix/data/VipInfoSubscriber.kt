/*
 * Sets the store's VIP flag from a UserVipOwner: the flag is true only if the owner auto-renews
 * and has a non-blank sku id.
 */
package com.elritix.data

import app.model.UserVipOwner

internal class VipInfoSubscriber(private val store: AppStore) : (UserVipOwner) -> Unit {
    override fun invoke(vip: UserVipOwner) {
        store.isVip = vip.isVip()
    }

    private fun UserVipOwner.isVip(): Boolean {
        return autoRenewing && skuId.isNotBlank()
    }
}
