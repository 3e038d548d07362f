// Backend stand-in: the search calls over books.json (a keyword matches a book's name, author or tags;
// pages of 10 counted from 0) and search.json (hot words, placeholders, filter options).
package backend

@Suppress("UNCHECKED_CAST")
object SearchRoutes {
    /** One page of [list]; nextPage is the following page, or [end] after the last one. */
    fun page(list: List<Any?>, page: Int, size: Int, end: Int?) = mapOf(
        "items" to list.drop(page * size).take(size), "total" to list.size,
        "nextPage" to if ((page + 1) * size < list.size) page + 1 else end
    )

    fun register(backend: Backend) {
        val books = backend.data("books")["books"] as List<Map<String, Any?>>
        val data = backend.data("search")
        fun num(b: Map<String, Any?>, key: String) = (b[key] as Double).toInt()
        fun item(b: Map<String, Any?>) = mapOf(
            "id" to b["bookId"], "sectionId" to b["sectionId"], "name" to b["name"], "authorName" to b["authorName"],
            "label" to b["label"], "tags" to b["tags"], "intro" to b["intro"], "wordCount" to b["wordCount"],
            "status" to b["status"], "className" to b["className"], "subclassName" to b["subclassName"],
            "cover" to b["cover"], "bookScore" to b["score"], "totalPv" to num(b, "readNumber").toString()
        )
        fun matches(keyword: String) = books.filter { b ->
            keyword.isNotBlank() && listOf("name", "authorName", "tags").any { (b[it] as String).contains(keyword.trim(), true) }
        }
        fun tagged(tags: String) = books.filter { b -> tags.split(',').any { it.equals(b["tags"] as String, true) } }
        fun inSection(call: Call) = books.filter { num(it, "sectionId") == call.int("section") }
        fun byKeyword(call: Call) = page(matches(call.str("keyword")).map(::item), call.optInt("page") ?: 0, 10, null)

        backend.route("searchBook") { call ->
            val sections = call.str("section").split(',').map { it.toInt() }
            // A blank keyword with tags (a genre's books) searches the tags alone.
            val keyword = call.str("keyword")
            var found = (if (keyword.isBlank() && call.query["tags"] != null) books else matches(keyword))
                .filter { num(it, "sectionId") in sections }
            if (call.str("filter") == "true") {
                call.query["tags"]?.let { tags -> found = found.filter { it in tagged(tags) } }
                call.optInt("status")?.let { status -> found = found.filter { num(it, "status") == status } }
                when (call.optInt("sort")) {
                    1 -> found = found.sortedByDescending { it["readNumber"] as Double }
                    2 -> found = found.sortedByDescending { it["score"] as Double }
                }
            }
            page(found.map(::item), call.int("page"), call.int("limit"), null)
        }
        listOf("searchBook2", "searchBook3", "searchBookByName", "searchCompletingBook").forEach { backend.route(it, ::byKeyword) }
        backend.route("searchByTags") { call ->
            val body = call.json()
            val offset = (body["offset"] as Double).toInt()
            val limit = (body["limit"] as Double?)?.toInt() ?: 10
            val found = tagged(body["book_tags"] as String).filter { body["section"] == null || it["sectionId"] == body["section"] }
            mapOf("items" to found.drop(offset).take(limit).map(::item), "total" to found.size,
                "nextPage" to (offset + limit).takeIf { it < found.size })
        }
        backend.route("searchByTagsNew") { call ->
            page(tagged(call.str("tags")).filter { it in inSection(call) }.map(::item), call.int("page"), 10, null)
        }
        // Free books have no paid chapter.
        backend.route("searchFreeBook") { call ->
            page(inSection(call).filter { b -> (b["chapters"] as List<Map<String, Any?>>).all { it["price"] == 0.0 } }
                .map(::item), call.int("page"), 10, null)
        }
        backend.route("searchHotBook") { call ->
            page(inSection(call).sortedByDescending { it["readNumber"] as Double }.map(::item), call.int("page"), 10, null)
        }
        backend.route("searchHotBook2") { call ->
            val pos = (data["hotBooks"] as List<Map<String, Any?>>).firstOrNull { it["posId"] == call.int("posId").toDouble() }
                ?: throw ApiError(404, 404, "no such position")
            pos + ("books" to books.sortedByDescending { it["readNumber"] as Double }.take(3).map(::item))
        }
        backend.route("searchFilter") { call ->
            mapOf("tags" to matches(call.str("keyword")).groupBy { it["tags"] }.map { (tag, list) -> mapOf("tagName" to tag, "bookNum" to list.size) },
                "status" to data["status"], "sort" to data["sort"])
        }
        backend.route("searchHotWord") { data["hotWords"] }
        backend.route("searchHotWordNew") { mapOf("list" to data["hotWords"]) }
        backend.route("searchPlaceholderList") { call ->
            val words = data["placeholders"] as List<String>
            mapOf("list" to words.take(call.optInt("num") ?: words.size))
        }
        fun others(call: Call): Pair<Map<String, Any?>, List<Map<String, Any?>>> {
            val book = books.firstOrNull { num(it, "bookId") == call.int("bookId") } ?: throw ApiError(404, 404, "no such book")
            return book to books.filter { it["authorId"] == book["authorId"] && it !== book }
        }
        backend.route("getAuthorOtherBook") { call -> others(call).second.map(::item) }
        backend.route("getSameAuthorBooks") { call ->
            val (book, list) = others(call)
            mapOf("author" to mapOf("author_name" to book["authorName"], "user_id" to book["authorId"]),
                "books" to list.map { it - "chapters" }, "booksTotal" to list.size, "appLink" to "")
        }
    }
}
