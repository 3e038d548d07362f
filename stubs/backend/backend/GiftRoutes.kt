// Backend stand-in: gifts and vote tickets given to books (gifts.json), paid from the giver's coins or
// tickets in AccountRoutes' users, and the fan rankings made from what each reader gave a book (gifts.json seeds some fans).
package backend

@Suppress("UNCHECKED_CAST")
object GiftRoutes {
    fun register(backend: Backend) {
        val data = backend.data("gifts")
        val items = mapOf(1 to data["gifts"] as List<Map<String, Any?>>, 2 to data["votes"] as List<Map<String, Any?>>)
        val books = (backend.data("books")["books"] as List<Map<String, Any?>>).map { (it["bookId"] as Double).toInt() }.toSet()
        fun book(call: Call) = call.int("bookId").also { if (it !in books) throw ApiError(404, 404, "no such book") }
        // Per book: giver -> [coins given, last time, last gift's name]; and the tickets each book got.
        val given = mutableMapOf<Int, MutableMap<Int, Triple<Int, Long, String>>>()
        val names = mutableMapOf<Int, String>()
        (data["fans"] as Map<String, List<Map<String, Any?>>>).forEach { (bookId, fans) ->
            fans.forEach { fan ->
                val userId = (fan["userId"] as Double).toInt()
                names[userId] = fan["name"] as String
                given.getOrPut(bookId.toInt()) { mutableMapOf() }[userId] = Triple((fan["num"] as Double).toInt(), 0L, fan["prizeDesc"] as String)
            }
        }
        val tickets = mutableMapOf<Int, Int>()
        fun ranking(bookId: Int): List<Map<String, Any?>> {
            val users = AccountRoutes.state(backend).users
            return given[bookId].orEmpty().entries.sortedByDescending { it.value.first }.mapIndexed { i, (userId, g) ->
                val user = users.firstOrNull { (it["id"] as Number).toInt() == userId }
                mapOf("userId" to userId, "num" to g.first, "costTime" to g.second, "avatarUrl" to "", "prizeDesc" to g.third,
                    "name" to (user?.get("nick") ?: names[userId]), "ranking" to i + 1, "userVipLevel" to 0, "userVipType" to 0)
            }
        }
        fun total(bookId: Int) = given[bookId].orEmpty().values.sumOf { it.first }

        backend.route("getRewardList") { call -> book(call); items[call.int("type")] ?: throw ApiError(400, 400, "no such type") }
        // A gift is paid in coins, vote tickets in tickets; either is refused when the balance is short.
        backend.route("sendReward") { call ->
            val bookId = book(call)
            val type = call.int("type")
            val item = items[type]?.firstOrNull { (it["prizeId"] as Double).toInt() == call.int("prizeId") }
                ?: throw ApiError(404, 404, "no such gift")
            val value = (item["value"] as Double).toInt()
            val userId = call.userId()
            if (type == 1) {
                AccountRoutes.spend(backend, userId, value)
                val before = given.getOrPut(bookId) { mutableMapOf() }[userId]?.first ?: 0
                given.getValue(bookId)[userId] = Triple(before + value, System.currentTimeMillis() / 1000, item["desc"] as String)
            } else {
                val user = AccountRoutes.state(backend).users.first { (it["id"] as Number).toInt() == userId }
                val left = (user["ticket"] as Number?)?.toInt() ?: 0
                if (left < value) throw ApiError(400, 9004, "not enough vote tickets")
                user["ticket"] = left - value
                tickets[bookId] = (tickets[bookId] ?: 0) + value
            }
            mapOf("code" to 0, "desc" to "ok")
        }
        backend.route("getRewardRanking") { call ->
            val bookId = book(call)
            mapOf("list" to ranking(bookId).take(call.int("num")), "rewardNum" to total(bookId), "fuzzyRewardNum" to total(bookId).toString())
        }
        backend.route("rewardTopThree") { call ->
            val bookId = book(call)
            mapOf("list" to ranking(bookId).take(3).map { it.filterKeys { k -> k in setOf("num", "userId", "avatarUrl", "name") } },
                "rewardNum" to total(bookId), "fuzzyRewardNum" to total(bookId).toString())
        }
        backend.route("isNewBook") { call ->
            val bookId = book(call)
            mapOf("isNewBook" to false, "voteNumber" to (tickets[bookId] ?: 0), "fuzzyVoteNumber" to (tickets[bookId] ?: 0).toString(),
                "rewardNum" to total(bookId), "fuzzyRewardNum" to total(bookId).toString(), "bookMonthTicket" to (tickets[bookId] ?: 0).toString())
        }
    }
}
