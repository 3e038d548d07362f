package entity

/**
 * A row of `user`: the signed-in account with its bearer token and login type (0 uuid/mobile,
 * 1 twitter, 2 line, 3 google, 4 facebook, 5 wechat, 6 email). One row at most.
 */
data class UserToken(
    @JvmField var userId: Int,
    @JvmField var token: String?,
    @JvmField var nick: String = "",
    @JvmField var avatar: String = "",
    @JvmField var mobile: String = "",
    @JvmField var email: String = "",
    @JvmField var emailVerify: Boolean = false,
    @JvmField var regTime: Long = 0L,
    @JvmField var vipLevel: Int = 0,
    @JvmField var vipTime: Long = 0L,
    @JvmField var vipExpiry: Long = 0L,
    @JvmField var coin: Int = 0,
    @JvmField var premium: Int = 0,
    @JvmField var dedicatedPremium: Int = 0,
    @JvmField var checkIn: Boolean = false,
    @JvmField var vipState: Boolean = false,
    @JvmField var type: Int = 0,
    @JvmField var followAuthorNumber: Int = 0,
    @JvmField var userIdentity: Int = 2,
    @JvmField var expiryTime: Long = 0L
)
