/*
 * Returns the current user's cached VIP owner, or null when nothing is stored under that user's
 * key.
 */
package com.elritix.data

import mapper.toUserVipOwner
import app.model.UserVipOwner

internal class VipInfoProvider(private val store: AppStore) : () -> UserVipOwner? {
    override fun invoke(): UserVipOwner? {
        // For example, user id 42 reads the key vip_detail_info:user:42.
        val key = "vip_detail_info:user:${store.userId}"
        return store.getVipInfo(key)?.toUserVipOwner()
    }
}
