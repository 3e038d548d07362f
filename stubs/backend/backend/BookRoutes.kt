// Backend stand-in: the book and shelf calls (book detail, chapters, subscriptions, history, scores,
// cloud shelves) over books.json, keeping each user's shelf, coins, subscriptions and history in memory.
package backend

import java.util.Base64

@Suppress("UNCHECKED_CAST")
object BookRoutes {
    fun register(backend: Backend) {
        val books = backend.data("books")["books"] as List<Map<String, Any?>>
        val byId = books.associateBy { (it["bookId"] as Double).toInt() }
        fun book(call: Call) = byId[call.int("bookId")] ?: throw ApiError(404, 404, "no such book")
        val ok = mapOf("code" to 0, "desc" to "ok")
        // Each user's cloud shelf: entries {bookId, folderName, sort, isTop, addTime}.
        val shelves = mutableMapOf<Int, MutableList<Map<String, Any?>>>()
        val pulled = mutableSetOf<Int>()
        val unliked = mutableMapOf<Int, MutableSet<Int>>()
        fun cloudBook(entry: Map<String, Any?>): Map<String, Any?>? {
            val b = byId[(entry["bookId"] as String).toInt()] ?: return null
            return mapOf(
                "bookId" to entry["bookId"], "bookName" to b["name"], "cover" to b["cover"],
                "lastChapterId" to b["lastChapterId"], "addTime" to entry["addTime"], "bookStatus" to b["status"],
                "sectionId" to b["sectionId"], "lastChapterTitle" to b["lastChapterTitle"],
                "totalChapters" to b["chapterCount"], "subclassName" to b["subclassName"],
                "sort" to entry["sort"], "isTop" to entry["isTop"]
            )
        }
        // The shelf as the app reads it (CloudBookDataModel): the books outside folders, and each folder with its books,
        // standing where its latest book stands.
        fun cloudShelf(user: Int) = shelves[user].orEmpty().groupBy { it["folderName"] as String }.flatMap { (folder, entries) ->
            val books = entries.mapNotNull { cloudBook(it) }
            if (folder.isEmpty()) books
            else listOf(mapOf("folderId" to folder, "sort" to entries.maxOf { (it["sort"] as Number).toFloat() }, "isTop" to 0, "books" to books))
        }
        fun upload(call: Call): List<Map<String, Any?>> {
            shelves[call.userId()] = (call.json()["books"] as List<Map<String, Any?>>).toMutableList()
            return cloudShelf(call.userId())
        }

        backend.route("getBook") { call -> book(call) - "chapters" }
        backend.route("addToBookShelf") { call ->
            val shelf = shelves.getOrPut(call.userId()) { mutableListOf() }
            val id = book(call)["bookId"].let { (it as Double).toInt().toString() }
            shelf.removeAll { it["bookId"] == id }
            shelf += mapOf("bookId" to id, "folderName" to call.str("folderName"), "sort" to call.str("progress").toFloat(),
                "isTop" to 0, "addTime" to System.currentTimeMillis() / 1000)
            ok
        }
        // The first pull of a user merges the account's shelf into the device's; later pulls replace it.
        backend.route("getUserBooks") { call ->
            val user = call.userId()
            mapOf("merge" to pulled.add(user), "books" to cloudShelf(user))
        }
        backend.route("uploadUserBook") { call -> upload(call) }
        backend.route("uploadUserBookWithMigration") { call -> upload(call) }
        // Up to three books of the reader's section that are neither on the reader's shelf nor disliked.
        backend.route("shelfGradeBooks") { call ->
            val skip = unliked[call.userId()].orEmpty() + shelves[call.userId()].orEmpty().map { (it["bookId"] as String).toInt() }
            mapOf("data" to books.filter { (it["sectionId"] as Double).toInt() == call.int("section") }
                .filter { (it["bookId"] as Double).toInt() !in skip }.take(3)
                .map { mapOf("id" to it["bookId"], "name" to it["name"], "intro" to it["sectionId"], "cover" to it["cover"],
                    "grade" to it["badgeText"], "score" to "", "status" to it["status"]) })
        }
        backend.route("markUnlikeRecommendBookList") { call ->
            unliked.getOrPut(call.userId()) { mutableSetOf() } += book(call).let { (it["bookId"] as Double).toInt() }
            ok
        }

        // Chapters: a priced chapter is locked until the user subscribes it; subscribing spends coins.
        val coins = mutableMapOf<Int, Int>()
        val subscribed = mutableMapOf<Int, MutableSet<Int>>()
        val scores = mutableMapOf<Pair<Int, Int>, Int>()
        val history = mutableMapOf<Int, MutableMap<Int, Map<String, Any?>>>()
        val reported = mutableMapOf<Int, Int>()
        fun chapters(b: Map<String, Any?>) = b["chapters"] as List<Map<String, Any?>>
        fun id(m: Map<String, Any?>, key: String = "id") = (m[key] as Double).toInt()
        fun price(c: Map<String, Any?>) = id(c, "price")
        fun chapter(call: Call) = chapters(book(call)).find { id(it) == call.int("chapterId") }
            ?: throw ApiError(404, 404, "no such chapter")
        // A user with an account spends the account's coins; any other token user starts with 100.
        fun balance(user: Int) = AccountRoutes.balance(backend, user)
            ?: mapOf("coin" to coins.getOrPut(user) { 100 }, "giveCoin" to 0, "ticket" to 0)
        fun unlocked(user: Int?, c: Map<String, Any?>) = price(c) == 0 || user != null && id(c) in subscribed[user].orEmpty()
        fun subscribe(user: Int, list: List<Map<String, Any?>>, b: Map<String, Any?>, batch: Boolean = false): Int {
            val due = list.filter { !unlocked(user, it) }
            val total = due.sumOf { price(it) }
            if (AccountRoutes.balance(backend, user) != null) AccountRoutes.spend(backend, user, total)
            else if (total > balance(user)["coin"] as Int) throw ApiError(400, 9003, "not enough coins")
            else coins[user] = coins.getValue(user) - total
            subscribed.getOrPut(user) { mutableSetOf() } += due.map { id(it) }
            SubscribeRoutes.record(backend, user, b, due, total, batch)
            return total
        }
        fun batch(call: Call): Pair<Map<String, Any?>, List<Map<String, Any?>>> {
            val body = call.json()
            val b = byId[(body["bookId"] as Double).toInt()] ?: throw ApiError(404, 404, "no such book")
            val ids = (body["chapterIds"] as List<Double>).map { it.toInt() }
            return b to chapters(b).filter { id(it) in ids }
        }
        fun historyEntry(user: Int, bookId: Int, chapterId: Int?): Map<String, Any?> {
            val b = byId[bookId] ?: throw ApiError(404, 404, "no such book")
            val c = chapters(b).find { id(it) == chapterId } ?: chapters(b).first()
            val now = System.currentTimeMillis() / 1000
            return mapOf("bookId" to bookId, "bookName" to b["name"], "chapterId" to c["id"], "chapterTitle" to c["title"],
                "position" to 0, "readTime" to now, "updateTime" to now, "cover" to b["cover"], "status" to b["status"])
        }

        backend.route("getBookCatalog") { call ->
            chapters(book(call)).mapIndexed { i, c ->
                mapOf("id" to c["id"], "title" to c["title"], "vip" to if (price(c) > 0) 1 else 0, "sequence" to i + 1,
                    "wordCount" to (c["content"] as String).length, "price" to c["price"])
            }
        }
        // userKey 1 subscribes a locked chapter on the way; a guest is told it is locked, with no balance.
        backend.route("getChapterNew") { call ->
            val c = chapter(call)
            val user = backend.tokens[call.token]
            if (!unlocked(user, c)) {
                if (call.int("userKey") == 1) subscribe(call.userId(), listOf(c), book(call))
                else return@route mapOf("status" to 0, "code" to 9002, "message" to "chapter locked", "balance" to user?.let { balance(it) })
            }
            val vip = if (price(c) > 0) 1 else 0
            mapOf("status" to 1, "code" to 0, "message" to "", "balance" to user?.let { balance(it) },
                "chapter" to mapOf("id" to c["id"], "title" to c["title"], "status" to vip, "vipStatus" to vip, "a" to "${c["id"]}",
                    "f" to Base64.getEncoder().encodeToString((c["content"] as String).toByteArray())))
        }
        backend.route("batchSubscribe") { call ->
            val (b, list) = batch(call)
            val total = subscribe(call.userId(), list, b, true)
            mapOf("startChapterTitle" to list.firstOrNull()?.get("title"), "endChapterTitle" to list.lastOrNull()?.get("title"),
                "count" to list.size, "price" to total, "discountPrice" to total, "discount" to 1, "discountText" to "")
        }
        // The locked chapters from the given one on, and the price of unlocking some of them.
        backend.route("getBatchSubscribeChapterIds") { call ->
            val list = chapters(book(call))
            list.drop(list.indexOf(chapter(call))).filter { !unlocked(call.userId(), it) }.map { id(it) }
        }
        backend.route("getBatchSubscribeInfo") { call ->
            val (_, list) = batch(call)
            val total = list.filter { !unlocked(call.userId(), it) }.sumOf { price(it) }
            mapOf("startChapterTitle" to list.firstOrNull()?.get("title"), "endChapterTitle" to list.lastOrNull()?.get("title"),
                "count" to list.size, "price" to total, "discountPrice" to total, "discount" to 1, "discountText" to "",
                "needRecharge" to (total > balance(call.userId())["coin"] as Int))
        }
        backend.route("getSubscriptionChapterIds") { call ->
            mapOf("isSubscribed" to false, "price" to chapters(book(call)).map { id(it) }.filter { it in subscribed[call.userId()].orEmpty() })
        }
        backend.route("removeSubscription") { call -> subscribed[call.userId()]?.remove(id(chapter(call))); ok }
        backend.route("downloadBatch") { call ->
            val (_, list) = batch(call)
            if (list.any { !unlocked(call.userId(), it) }) throw ApiError(400, 9002, "chapter locked")
            ok
        }
        backend.route("getChapterDownloadList") { call ->
            val user = call.userId()
            mapOf("data" to chapters(book(call)).filter { !unlocked(user, it) }.mapIndexed { i, c ->
                mapOf("chapterNum" to i + 1, "chapterTitle" to c["title"], "count" to 1, "originPrice" to c["price"],
                    "realPrice" to c["price"], "chapterId" to c["id"])
            }, "wholeSubscribe" to 0, "dedicatedPremium" to 0, "defaultSelected" to 0)
        }
        backend.route("getBooksBatch") { call ->
            (call.json()["bookIds"] as List<Double>).mapNotNull { byId[it.toInt()]?.minus("chapters") }
        }
        backend.route("getLastPageBookInfo") { call ->
            val b = book(call)
            mapOf("b" to mapOf("userId" to b["authorId"], "followStatus" to 0, "bookId" to b["bookId"], "isOriginalBook" to 0))
        }
        backend.route("postScore") { call -> scores[call.userId() to id(book(call), "bookId")] = call.int("score"); ok }
        // A guest has scored nothing.
        backend.route("searchScore") { call ->
            val score = scores[backend.tokens[call.token] to id(book(call), "bookId")]
            mapOf("isScore" to (score != null), "target" to (score ?: 0), "time" to 0, "scoreInfo" to mapOf<String, Any>())
        }
        backend.route("getReadLog") { call ->
            history[call.userId()]?.get(id(book(call), "bookId")) ?: throw ApiError(404, 404, "no read log")
        }
        backend.route("saveHistory") { call ->
            val user = call.userId()
            (call.json()["ids"] as List<String>).forEach {
                val bookId = it.substringBefore(':').toInt()
                history.getOrPut(user) { mutableMapOf() }[bookId] = historyEntry(user, bookId, it.substringAfter(':', "").toIntOrNull())
            }
            ok
        }
        backend.route("deleteHistory") { call ->
            (call.json()["ids"] as List<String>).forEach { history[call.userId()]?.remove(it.toInt()) }
            ok
        }
        // bookIds: comma separated, or empty for all of the user's history.
        backend.route("pullHistory") { call ->
            val ids = call.str("bookIds").split(',').mapNotNull { it.trim().toIntOrNull() }
            mapOf("data" to history[call.userId()].orEmpty().filterKeys { ids.isEmpty() || it in ids }.values.toList())
        }
        // A book read free for a while ("free": seconds and the prompt) ends its free time that long after it is first asked
        // for; any other book has none (id 0).
        val freeEnds = mutableMapOf<Int, Long>()
        backend.route("getBookFreeInfo") { call ->
            val b = book(call)
            val free = b["free"] as Map<String, Any?>?
            if (free == null) mapOf("id" to 0, "timestamp" to 0, "prompt" to "")
            else mapOf(
                "id" to b["bookId"], "prompt" to free["prompt"],
                "timestamp" to freeEnds.getOrPut(call.int("bookId")) { System.currentTimeMillis() / 1000 + (free["seconds"] as Double).toLong() }
            )
        }
        backend.route("getReportInfo") { call -> book(call); emptyList<Any>() }
        // The coupon's id is the book's.
        backend.route("getDedicatedCouponInfo") { call ->
            val b = byId[call.int("id")] ?: throw ApiError(404, 404, "no such coupon")
            mapOf("b" to mapOf("book" to mapOf("bookCover" to (b["cover"] as Map<*, *>)["url"], "bookId" to b["bookId"],
                "bookName" to b["name"], "subclassName" to b["subclassName"], "bookScore" to b["score"]),
                "event" to mapOf("eventId" to b["bookId"], "prizeId" to 1, "prizeValue" to 10)))
        }
        backend.route("getDedicatedCouponPrize") { call -> book(call); call.userId(); ok }
        backend.route("submitCount") { call ->
            val user = call.userId()
            reported[user] = (reported[user] ?: 0) + call.int("total")
            mapOf("seconds" to call.int("total"), "total" to reported[user])
        }
    }
}
