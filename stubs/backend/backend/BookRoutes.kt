// Backend stand-in: the book and shelf calls (book detail, chapters, subscriptions, history, scores,
// cloud shelves) over books.json, keeping each user's shelf, subscriptions and history in memory.
package backend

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
        fun upload(call: Call): List<Map<String, Any?>> {
            val list = (call.json()["books"] as List<Map<String, Any?>>).toMutableList()
            shelves[call.userId()] = list
            return list.mapNotNull { cloudBook(it) }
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
            mapOf("merge" to pulled.add(user), "books" to shelves[user].orEmpty().mapNotNull { cloudBook(it) })
        }
        backend.route("uploadUserBook") { call -> upload(call) }
        backend.route("uploadUserBookWithMigration") { call -> upload(call) }
        backend.route("shelfGradeBooks") { call ->
            val skip = unliked[call.userId()].orEmpty()
            mapOf("data" to books.filter { (it["sectionId"] as Double).toInt() == call.int("section") }
                .filter { (it["bookId"] as Double).toInt() !in skip }
                .map { mapOf("id" to it["bookId"], "name" to it["name"], "intro" to it["sectionId"], "cover" to it["cover"],
                    "grade" to it["badgeText"], "score" to "", "status" to it["status"]) })
        }
        backend.route("markUnlikeRecommendBookList") { call ->
            unliked.getOrPut(call.userId()) { mutableSetOf() } += book(call).let { (it["bookId"] as Double).toInt() }
            ok
        }
    }
}
