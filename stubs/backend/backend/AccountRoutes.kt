// Backend stand-in: sign-in (email codes, passwords, device id, tokens of the sign-in stand-in), the user's
// account and profile (nickname, avatar), VIP state, balance, products and orders, from users.json. An order completes only with a purchase
// token that Backend.pay made for its product (a test's call; the billing stand-in answers unpaid).
package backend

import group.deny.snsauth.AuthManager
import java.util.UUID
import java.util.WeakHashMap

@Suppress("UNCHECKED_CAST")
object AccountRoutes {
    class State(val users: MutableList<MutableMap<String, Any?>>) {
        val codes = mutableMapOf<String, String>()
        val purchases = mutableMapOf<String, String>()
        val avatars = mutableMapOf<Int, String>()
    }

    private val states = WeakHashMap<Backend, State>()
    fun state(backend: Backend) = states.getValue(backend)

    /** Takes coins from a user's balance (chapter unlocks); fails when the balance is short. */
    fun spend(backend: Backend, userId: Int, coins: Int) {
        val user = state(backend).users.first { it.int("id") == userId }
        if (user.int("coin") < coins) throw ApiError(400, 9002, "balance too low")
        user["coin"] = user.int("coin") - coins
    }

    /** A user's balance as chapter responses report it; null for a user without an account here. */
    fun balance(backend: Backend, userId: Int) = state(backend).users.firstOrNull { it.int("id") == userId }
        ?.let { mapOf("coin" to it.int("coin"), "giveCoin" to it.int("giveCoin"), "ticket" to it.int("ticket")) }

    private fun Map<String, Any?>.int(key: String) = (this[key] as Number?)?.toInt() ?: 0
    private fun message(text: String) = mapOf("code" to 200, "desc" to "", "message" to text)

    fun register(backend: Backend) {
        val data = backend.data("users")
        val state = State((data["users"] as List<Map<String, Any?>>).map { it.toMutableMap() }.toMutableList())
        states[backend] = state
        val users = state.users
        val products = data["products"] as List<Map<String, Any?>>
        // The fuel bags that the reader's payment sheet sells on their own; they are not in the product lists.
        val sellable = products + data["fuelBags"] as List<Map<String, Any?>>

        fun user(call: Call) = call.userId().let { id -> users.first { it.int("id") == id } }
        fun findOrCreate(match: (Map<String, Any?>) -> Boolean, fields: Map<String, Any?>): Pair<MutableMap<String, Any?>, Boolean> =
            users.firstOrNull(match)?.let { it to false }
                ?: (mutableMapOf<String, Any?>("id" to (users.maxOf { it.int("id") } + 1), "nick" to "Reader", "coin" to 0) + fields)
                    .toMutableMap().also { users.add(it) } to true
        fun auth(user: Map<String, Any?>, isNew: Boolean): Map<String, Any?> {
            val token = "tok-${UUID.randomUUID()}"
            backend.tokens[token] = user.int("id")
            return mapOf("memberlogin" to 0, "user" to mapOf("userId" to user["id"], "identityToken" to token,
                "username" to user["nick"], "email" to (user["email"] ?: ""), "isNewUser" to isNew))
        }
        fun checkCode(email: String, code: String, consume: Boolean) {
            if (state.codes[email] != code) throw ApiError(400, 4001, "wrong code")
            if (consume) state.codes.remove(email)
        }
        fun sns(user: Map<String, Any?>) = (user["sns"] as Map<String, String>?).orEmpty()

        backend.route("sendNoLoginCode") { call ->
            state.codes[call.str("email")] = (10000..99999).random().toString()
            message("sent")
        }
        backend.route("checkEmailCodeNoLogin") { call -> checkCode(call.str("email"), call.str("code"), false); message("ok") }
        backend.route("emailCodeLogin") { call ->
            val email = call.str("email")
            checkCode(email, call.str("code"), true)
            val (user, isNew) = findOrCreate({ it["email"] == email }, mapOf("email" to email))
            auth(user, isNew)
        }
        backend.route("changePass") { call ->
            val email = call.str("account")
            checkCode(email, call.str("code"), true)
            val user = users.firstOrNull { it["email"] == email } ?: throw ApiError(400, 4004, "no such account")
            user["password"] = call.str("password")
            auth(user, false)
        }
        backend.route("setEmailCode") { call ->
            // The code stays good for the password that binding an address sets next (changePass).
            checkCode(call.str("email"), call.str("code"), false)
            user(call)["email"] = call.str("email")
            message("ok")
        }
        backend.route("checkEmailCodeFromChangeEmail") { call ->
            checkCode(call.str("email"), call.str("code"), true)
            user(call)["email"] = call.str("email")
            message("ok")
        }
        backend.route("getAuthData") { call ->
            val platform = call.str("sns_platform")
            val account = AuthManager.accountOf(call.query["code"] ?: call.str("access_token"))
                ?.takeIf { it.first.name.endsWith(platform.uppercase()) }?.second ?: throw ApiError(401, 4003, "sign-in not accepted")
            val (user, isNew) = findOrCreate({ sns(it)[platform] == account }, mapOf("sns" to mapOf(platform to account)))
            auth(user, isNew)
        }
        backend.route("getUUIDAuthData") { call ->
            val body = call.json()
            if ((body["authToken"] as String?).isNullOrEmpty()) throw ApiError(401, 4003, "device not accepted")
            val device = (body["uuid"] as Number).toLong()
            val (user, isNew) = findOrCreate({ it["device"] == device }, mapOf("device" to device))
            auth(user, isNew)
        }
        // An address is only ever set through a code sent to it, so a user with one has verified it; premium is the
        // voucher balance that getBalance answers as giveCoin (users.json's "premium" lists the vouchers).
        backend.route("getUserInfo") { call ->
            user(call).let { it - "password" - "vip" - "sns" - "premium" - "device" + ("emailVerify" to !(it["email"] as String?).isNullOrEmpty()) +
                ("premium" to it.int("giveCoin")) }
        }
        // The profile: a new nickname, and an avatar image kept by user (the multipart field "avatar").
        backend.route("updateNickName") { call ->
            val nick = call.str("nick").trim()
            if (nick.isEmpty()) throw ApiError(400, 4101, "empty nickname")
            user(call)["nick"] = nick
            message("ok")
        }
        backend.route("uploadAvatar") { call ->
            val user = user(call)
            val image = Regex("name=\"avatar\"; filename=\"([^\"]+)\"\r\n(?:[^\r\n]+\r\n)*\r\n(.*?)\r\n--", RegexOption.DOT_MATCHES_ALL)
                .find(call.body) ?: throw ApiError(400, 4102, "no avatar image")
            if (image.groupValues[2].isEmpty()) throw ApiError(400, 4102, "no avatar image")
            state.avatars[user.int("id")] = image.groupValues[2]
            user["avatar"] = "avatar/${user.int("id")}/${image.groupValues[1]}"
            message("ok")
        }
        backend.route("getUserVipOwner") { call -> user(call)["vip"] ?: emptyMap<String, Any>() }
        // The premium daily reward: claimed once a day; a later call that day says it was received.
        backend.route("getVipDailyRewards") { call ->
            val user = user(call)
            val vip = user["vip"] as Map<String, Any?>? ?: throw ApiError(403, 4301, "not premium")
            val today = java.time.LocalDate.now().toString()
            val received = user["vipRewardDay"] == today
            user["vipRewardDay"] = today
            mapOf("reward" to if (received) "0" else (vip["dailyReward"] as Number).toInt().toString(),
                "premiumName" to vip["desc"], "hasReceived" to received, "desc" to "")
        }
        backend.route("getBalance") { call -> user(call).let { mapOf("coin" to it.int("coin"), "giveCoin" to it.int("giveCoin"), "ticket" to it.int("ticket")) } }
        backend.route("getUserBadge") { call -> user(call); emptyMap<String, Any>() }
        backend.route("getPremiumList") { call -> if (call.int("page") > 0) emptyList<Any>() else user(call)["premium"] ?: emptyList<Any>() }
        backend.route("getBindAccounts") { call ->
            mapOf("accounts" to sns(user(call)).map { (site, account) -> mapOf("nick" to account, "site" to site) })
        }
        backend.route("bindSnsAccount") { call ->
            val platform = call.json()["sns_platform"] as String
            val account = AuthManager.accountOf(call.str("code"))?.second ?: throw ApiError(401, 4003, "sign-in not accepted")
            user(call).let { it["sns"] = sns(it) + (platform to account) }
            message("ok")
        }
        backend.route("unbindSnsAccount") { call ->
            user(call).let { it["sns"] = sns(it) - (call.json()["sns_platform"] as String) }
            message("ok")
        }
        backend.route("getProductList") { mapOf("a" to products) }
        backend.route("getPaymentChannelsPayList") { mapOf("channels" to data["channels"], "products" to products) }
        backend.route("createOrder") { call ->
            user(call)
            val product = sellable.firstOrNull { it["productId"] == call.str("product_id") } ?: throw ApiError(400, 6002, "no such product")
            mapOf("id" to "order-${UUID.randomUUID()}", "skuId" to product["productId"], "coin" to product["coins"].toString().toInt(),
                "price" to product["price"], "createTime" to System.currentTimeMillis(), "channel" to call.str("channel_code"))
        }
        val complete: (Call) -> Any? = { call ->
            val user = user(call)
            val sku = call.str("product_id")
            if (state.purchases.remove(call.str("purchase_token")) != sku) throw ApiError(402, 6001, "purchase not paid")
            user["coin"] = user.int("coin") + sellable.first { it["productId"] == sku }["coins"].toString().toInt()
            user["orders"] = user.int("orders") + 1
            mapOf("a" to user.int("coin"), "b" to user.int("giveCoin"), "c" to 0)
        }
        // The retain offer: the product it names at its discount, shown to a user who has completed no order yet (not
        // to a guest, who cannot order).
        backend.route("paymentRetain") { call ->
            val user = backend.tokens[call.token]?.let { user(call) }
            val retain = data["retain"] as Map<String, Any?>
            val product = products.first { it["productId"] == retain["productId"] }
            val off = retain.int("offPercent")
            val coins = product["coins"].toString().toInt()
            mapOf("title" to retain["title"], "content" to retain["content"], "isShow" to (user?.int("orders") == 0),
                "retainChargeInfo" to mapOf("id" to product["productId"], "name" to product["productId"], "badgeColor" to retain["badgeColor"],
                    "badgeText" to "-$off%", "coinNum" to coins, "originalCoin" to coins, "premium" to "", "premiumNum" to 0,
                    "originalPremium" to 0, "originalVipPremium" to 0, "prize" to "", "retainId" to 1,
                    "priceValue" to product.int("price") * (100 - off) / 100, "originalPrice" to product.int("price"),
                    "currencyCode" to product["currency"]))
        }
        backend.route("completeGooglePlayOrder", complete)
        backend.route("completeHuaWeiOrder", complete)
    }
}

/** The email codes the stand-in sent, by address. */
val Backend.emailCodes: Map<String, String> get() = AccountRoutes.state(this).codes

/** A test's payment for [productId]: the purchase token that completes one order of it. */
fun Backend.pay(productId: String): String = "paid-${UUID.randomUUID()}".also { AccountRoutes.state(this).purchases[it] = productId }
