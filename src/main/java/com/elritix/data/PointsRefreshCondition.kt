/*
 * Returns true only when the store's user id is above zero.
 */
package com.elritix.data

internal class PointsRefreshCondition(private val store: AppStore) : () -> Boolean {
    override fun invoke() = store.userId > 0
}
