// Backend stand-in: comments of comments.json and those posted, kept in memory; each user likes and
// removes comments with the Bearer token, and blocks authors. Pages of 10 from 0; nextPage -1 after the last page.
package backend

@Suppress("UNCHECKED_CAST")
object CommentRoutes {
    fun register(backend: Backend) {
        val comments = (backend.data("comments")["comments"] as List<Map<String, Any?>>).map {
            it.mapValues { (_, v) -> if (v is Double) v.toLong() else v }.toMutableMap()
        }.toMutableList()
        val likes = mutableMapOf<Long, MutableSet<Int>>()
        // The authors each user blocked; their comments leave that user's lists.
        val blocked = mutableMapOf<Int, MutableSet<Long>>()
        val ok = mapOf("code" to 0, "desc" to "ok", "message" to "")
        fun comment(call: Call) = comments.firstOrNull { it["commentId"] == call.str("commentId").toLong() }
            ?: throw ApiError(404, 404, "no such comment")

        backend.route("getComments") { call ->
            val viewer = backend.tokens[call.token]
            val keys = listOf("bookId", "type", "chapterId", "indexOfParagraph")
            val hidden = blocked[viewer].orEmpty()
            val found = comments.filter { c -> keys.all { c[it] == call.str(it).toLong() } && c["userId"] !in hidden }
                .sortedByDescending { if (call.int("sort") == 1) it["createTime"] as Long else likes[it["commentId"]].orEmpty().size.toLong() }
                .map { c ->
                    val liked = likes[c["commentId"]].orEmpty()
                    c + mapOf("likeCount" to liked.size, "likeStatus" to if (viewer in liked) 1 else 0)
                }
            SearchRoutes.page(found, call.int("page"), 10, -1)
        }
        backend.route("postComment") { call ->
            val user = call.userId()
            if (call.str("content").isBlank()) throw ApiError(400, 400, "empty comment")
            comments += mutableMapOf<String, Any?>(
                "commentId" to (comments.maxOfOrNull { it["commentId"] as Long } ?: 0L) + 1, "userId" to user.toLong(),
                "nickName" to "Reader $user", "content" to call.str("content"), "createTime" to System.currentTimeMillis() / 1000
            ).apply { listOf("bookId", "type", "chapterId", "indexOfParagraph").forEach { put(it, call.str(it).toLong()) } }
            mapOf("code" to 0, "desc" to "ok", "data" to emptyMap<String, Any>())
        }
        backend.route("vote") { call ->
            val user = call.userId()
            val liked = likes.getOrPut(comment(call)["commentId"] as Long) { mutableSetOf() }
            if (call.str("like") == "true") liked += user else liked -= user
            ok
        }
        backend.route("blockUser") { call ->
            blocked.getOrPut(call.userId()) { mutableSetOf() } += call.str("id").toLong()
            ok
        }
        backend.route("removeComment") { call ->
            val user = call.userId()
            val c = comment(call)
            if (c["userId"] != user.toLong()) throw ApiError(403, 403, "not your comment")
            comments.remove(c)
            ok
        }
    }
}
