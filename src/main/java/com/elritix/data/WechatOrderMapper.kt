/*
 * Ignores the payment model's contents and returns a WechatPay built with no arguments.
 */
package com.elritix.data

import com.elritix.data.network.model.WechatPayModel
import app.model.WechatPay

internal object WechatOrderMapper : (WechatPayModel) -> WechatPay {

    override fun invoke(data: WechatPayModel) = WechatPay()
}
