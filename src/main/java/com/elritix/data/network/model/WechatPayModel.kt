package com.elritix.data.network.model

/** No caller reads a field of it (WechatOrderMapper drops them all). */
class WechatPayModel
