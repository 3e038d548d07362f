// Backend stand-in: ads configs (the default one, and a user's own where ads.json holds one) and rewards for
// watched ads, each paid into the user's bonus balance at most dailyLimit times a day; the day's counts are kept in memory.
package backend

import java.time.LocalDate

@Suppress("UNCHECKED_CAST")
object AdsRoutes {
    fun register(backend: Backend) {
        val data = backend.data("ads")
        val users = data["userConfigs"] as Map<String, Any?>
        val counts = mutableMapOf<List<Any>, Int>()

        backend.route("getDefaultAdsConfig") { data["defaultConfig"] }
        backend.route("getUserAdsConfig") { call -> users[call.userId().toString()] ?: data["defaultConfig"] }
        backend.route("getRewardByAd") { call ->
            val reward = (data["rewards"] as List<Map<String, Any?>>).firstOrNull {
                (it["type"] as Double).toInt() == call.int("type") && (it["id"] as Double).toInt() == call.int("id")
            } ?: throw ApiError(404, 4201, "no reward for this ad")
            val limit = (reward["dailyLimit"] as Double).toInt()
            val key = listOf(call.userId(), call.int("type"), call.int("id"), LocalDate.now())
            val count = (counts[key] ?: 0) + 1
            if (count > limit) throw ApiError(400, 4202, "ad reward limit reached today")
            counts[key] = count
            // The reward reaches the user's bonus balance.
            val user = AccountRoutes.state(backend).users.firstOrNull { (it["id"] as Number).toInt() == call.userId() }
            if (user != null) user["giveCoin"] = ((user["giveCoin"] as Number?)?.toInt() ?: 0) + (reward["rewardNum"] as Number).toInt()
            reward - "dailyLimit" + mapOf("limit" to (count == limit), "count" to "$count/$limit")
        }
    }
}
