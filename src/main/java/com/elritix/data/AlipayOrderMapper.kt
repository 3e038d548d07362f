/*
 * Turns a payment model into the string held in its data field.
 */
package com.elritix.data

import com.elritix.data.network.model.AliPayModel

internal object AlipayOrderMapper : (AliPayModel) -> String {

    override fun invoke(data: AliPayModel): String = data.data
}
