// Backend stand-in: rankings (rank.json tabs; books of books.json ranked by reads or score) and the
// recommend calls (genres from the books' classes, named lists of rank.json, books of a class).
package backend

@Suppress("UNCHECKED_CAST")
object RankRoutes {
    fun register(backend: Backend) {
        val books = backend.data("books")["books"] as List<Map<String, Any?>>
        val data = backend.data("rank")
        fun num(b: Map<String, Any?>, key: String) = (b[key] as Double).toInt()
        fun rankBook(b: Map<String, Any?>) = mapOf(
            "bookId" to b["bookId"], "sectionId" to b["sectionId"], "name" to b["name"], "wordCount" to b["wordCount"],
            "status" to b["status"], "intro" to b["intro"], "category" to b["className"], "bookCover" to b["cover"],
            "subCategory" to b["subclassName"], "bookTags" to b["tags"], "shortIntro" to b["shortIntro"],
            "authorName" to b["authorName"], "score" to b["score"], "totalPv" to num(b, "readNumber").toString()
        )

        backend.route("listRankingTabs") { mapOf("rankings" to data["rankings"]) }
        // Select type 2 ranks completed books only.
        backend.route("listRankingBooks") { call ->
            val key = when (call.str("rankId")) {
                "hot" -> "readNumber"
                "score" -> "score"
                else -> throw ApiError(404, 404, "no such ranking")
            }
            val ranked = books.filter { num(it, "sectionId") == call.int("section") }
                .filter { call.int("type") != 2 || num(it, "status") == 2 }
                .sortedByDescending { it[key] as Double }
            mapOf("books" to ranked.map(::rankBook), "payType" to "")
        }

        val classes = books.map { it["className"] as String }.distinct()
        backend.route("getNewGenre") {
            mapOf("list" to listOf(mapOf("title" to "Genres", "item" to classes.mapIndexed { i, name ->
                mapOf("group_id" to i + 1, "group_img" to "", "group_name" to name, "sort" to i)
            })))
        }
        backend.route("getRecommend") { call ->
            val recommend = (data["recommends"] as List<Map<String, Any?>>).firstOrNull { it["name"] == call.str("type") }
                ?: throw ApiError(404, 404, "no such recommend")
            val ids = recommend["bookIds"] as List<Double>
            recommend - "bookIds" + ("data" to books.filter { it["bookId"] in ids }.map { it - "chapters" })
        }
        backend.route("queryBooksInFolder") { call ->
            books.filter { it["className"] == call.str("folderName") }
                .filter { num(it, "wordCount").toFloat() in call.str("minWords").toFloat()..call.str("maxWords").toFloat() }
                .take(call.int("num")).map { it - "chapters" }
        }
    }
}
