package app.model

/** A WeChat Pay order; the server's fields are not read (WechatOrderMapper). */
class WechatPay
