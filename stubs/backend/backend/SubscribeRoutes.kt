// Backend stand-in: the records of what each user unlocked (the books, each book's unlocks, the chapters of a batch
// unlock), kept in memory as BookRoutes spends coins on chapters; 20 rows a page from the given offset.
package backend

@Suppress("UNCHECKED_CAST")
object SubscribeRoutes {
    /** One unlock: a single chapter, or a batch of chapters under one id. */
    class Unlock(val id: Int, val user: Int, val book: Map<String, Any?>, val chapters: List<Map<String, Any?>>,
                 val coin: Int, val batch: Boolean, val time: Long)

    private val unlocks = mutableMapOf<Backend, MutableList<Unlock>>()

    private fun Map<String, Any?>.int(key: String) = (this[key] as Number).toInt()

    /** Records that [user] spent [coin] on these chapters of [book]. */
    fun record(backend: Backend, user: Int, book: Map<String, Any?>, chapters: List<Map<String, Any?>>, coin: Int, batch: Boolean) {
        if (chapters.isEmpty()) return
        val list = unlocks.getOrPut(backend) { mutableListOf() }
        list += Unlock(list.size + 1, user, book, chapters, coin, batch, System.currentTimeMillis() / 1000)
    }

    private fun <T> page(list: List<T>, call: Call) = list.drop(call.int("offset")).take(20)

    fun register(backend: Backend) {
        fun mine(call: Call) = unlocks[backend].orEmpty().filter { it.user == call.userId() }.asReversed()
        backend.route("getCostBookList") { call ->
            page(mine(call).groupBy { it.book.int("bookId") }.values.map { book ->
                val b = book.first().book
                mapOf("coin" to book.sumOf { it.coin }, "premium" to 0, "costNum" to book.sumOf { it.chapters.size },
                    "bookId" to b.int("bookId"), "bookName" to b["name"], "authorName" to b["authorName"], "isDiscount" to false,
                    "bookCover" to mapOf("vert" to (b["cover"] as Map<*, *>)["url"]), "entireSubscription" to false,
                    "costTime" to book.first().time, "section" to b.int("sectionId"))
            }, call)
        }
        backend.route("getCostChapterList") { call ->
            page(mine(call).filter { it.book.int("bookId") == call.int("bookId") }.map {
                val first = it.chapters.first()
                val title = if (it.batch) "${first["title"]} - ${it.chapters.last()["title"]}" else first["title"]
                mapOf("id" to it.id, "bookId" to call.int("bookId"), "chapterId" to first.int("id"), "coin" to it.coin,
                    "premium" to 0, "costTime" to it.time, "discountCoin" to 0, "chapterTitle" to title, "batch" to it.batch)
            }, call)
        }
        backend.route("listBatchSubscribeDetail") { call ->
            val unlock = mine(call).find { it.id == call.int("batchId") && it.book.int("bookId") == call.int("bookId") }
                ?: throw ApiError(404, 404, "no such batch")
            page(unlock.chapters.map {
                mapOf("bookId" to call.int("bookId"), "chapterId" to it.int("id"), "time" to unlock.time, "chapterTitle" to it["title"])
            }, call)
        }
    }
}
