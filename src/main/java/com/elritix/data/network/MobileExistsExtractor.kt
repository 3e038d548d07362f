/*
 * Returns the checker model's nullable a as is, so null passes through unchanged.
 */
package com.elritix.data.network

import com.elritix.data.network.model.CheckerModel

private object MobileExistsExtractor : (CheckerModel) -> Boolean? {
    override fun invoke(it: CheckerModel): Boolean? {
        return it.a
    }
}
