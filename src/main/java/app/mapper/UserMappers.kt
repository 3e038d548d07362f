/*
 * Maps login answers and stored tokens to the app's user, and refreshes stored accounts. An auth
 * answer becomes a UserToken row, and toUserEntity turns a row into a User. AuthUserModel reaches
 * User by way of a partial UserToken.
 */
package app.mapper

import app.model.User
import com.elritix.data.network.model.AuthModel
import com.elritix.data.network.model.AuthUserModel
import com.elritix.data.network.model.UserModel
import entity.UserToken

/** The `user` row for a login's answer: identityToken is the bearer token; the time is now, in seconds. */
fun AuthModel.toUserEntityFromAuth(loginType: Int): UserToken = UserToken(
    user.userId, user.identityToken, user.username, user.avatar, email = user.email,
    vipLevel = user.prestigeLevel, vipExpiry = user.prestigeExpireTime, premium = user.coupon,
    type = loginType, expiryTime = System.currentTimeMillis() / 1000
)

/**
 * Fields pass by position, so their order must match User's constructor. The row's token and
 * expiryTime are not passed on.
 */
fun UserToken.toUserEntity(): User = User(
    userId, nick, avatar, mobile, email, emailVerify, regTime, vipLevel, vipTime, vipExpiry, coin, premium,
    dedicatedPremium, checkIn, vipState, type, followAuthorNumber, userIdentity
)

/**
 * Only the id, token, name, avatar and email are set; every other UserToken field keeps its
 * default before the conversion.
 */
fun AuthUserModel.toUser(): User = UserToken(userId, identityToken, username, avatar, email = email).toUserEntity()

/** The stored account with the server's current profile and balance. */
fun UserToken.update(model: UserModel): UserToken = copy(
    nick = model.nick, avatar = model.avatar, mobile = model.mobile, email = model.email,
    emailVerify = model.emailVerify, regTime = model.regTime, vipLevel = model.vipLevel, vipTime = model.vipTime,
    vipExpiry = model.vipExpiry, coin = model.coin, premium = model.premium,
    dedicatedPremium = model.dedicatedPremium, checkIn = model.checkIn, vipState = model.vipState,
    followAuthorNumber = model.followAuthorNumber, userIdentity = model.userIdentity
)
