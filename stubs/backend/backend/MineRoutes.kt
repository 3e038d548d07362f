// Backend stand-in: the Mine tab's calls, from mine.json: its extra menu entries and each user's feedback
// threads (kept in memory: a new message opens a thread, a reply adds a follow-up to its thread).
package backend

@Suppress("UNCHECKED_CAST")
object MineRoutes {
    private class Thread(val id: Int, val userId: Int, val feed: Map<String, Any?>) {
        val replies = mutableListOf<Map<String, Any?>>()
        val follows = mutableListOf<Map<String, Any?>>()
    }

    fun register(backend: Backend) {
        val data = backend.data("mine")
        val types = data["feedTypes"] as List<String>
        val threads = mutableListOf<Thread>()
        fun feed(id: Int, userId: Int, content: String, time: Long, type: Int, images: List<String>) = mapOf(
            "id" to id, "userId" to userId, "feedContent" to content, "feedTime" to time, "feedType" to type,
            "feedTypeContent" to types.getOrElse(type - 1) { "" }, "feedImages" to images, "feedStatus" to 0
        )
        for (seed in data["feeds"] as List<Map<String, Any?>>) {
            val id = threads.size + 1
            val userId = (seed["userId"] as Double).toInt()
            threads += Thread(id, userId, feed(id, userId, seed["feedContent"] as String, (seed["feedTime"] as Double).toLong(),
                (seed["feedType"] as Double).toInt(), emptyList())).also { it.replies += seed["replies"] as List<Map<String, Any?>> }
        }

        // Messages: each user's own, kept until deleted; read marks a listed type as read.
        val messages = (data["messages"] as List<Map<String, Any?>>).map { m ->
            m.mapValues { (_, v) -> if (v is Double) v.toLong() else v } + ("status" to 0)
        }.toMutableList()
        fun owner(m: Map<String, Any?>) = (m["userId"] as Long).toInt()
        fun type(m: Map<String, Any?>) = (m["type"] as Long).toInt()
        backend.route("getMessageList") { call ->
            val userId = call.userId()
            val type = call.int("type")
            val mine = messages.filter { owner(it) == userId && type(it) == type }.sortedByDescending { it["addTime"] as Long }
            // Listing a type reads its messages.
            messages.replaceAll { if (owner(it) == userId && type(it) == type) it + ("status" to 1) else it }
            mapOf("data" to mine.drop(call.int("offset")).take(20))
        }
        backend.route("getMessageUnread") { call ->
            val userId = call.userId()
            mapOf("data" to listOf(1, 3, 4, 5).map { t ->
                mapOf("type" to t, "unread" to messages.count { owner(it) == userId && type(it) == t && it["status"] == 0 })
            })
        }
        backend.route("deleteMessages") { call ->
            val userId = call.userId()
            val ids = call.str("ids").split(",").mapNotNull { it.toLongOrNull() }.toSet()
            if (ids.isEmpty()) throw ApiError(400, 4301, "nothing to delete")
            messages.removeAll { owner(it) == userId && it["id"] as Long in ids }
            mapOf("code" to 200, "desc" to "ok", "message" to "")
        }

        // Every user gets the same entries; a guest gets them too.
        backend.route("getUserCenterMotionMenu") { data["motionMenus"] }

        // The user's threads, newest first, ten from the offset.
        backend.route("getUserFeedList") { call ->
            val userId = call.userId()
            mapOf("data" to threads.filter { it.userId == userId }.sortedByDescending { it.id }
                .drop(call.int("offset")).take(10).map { it.feed })
        }
        backend.route("getFeedDetail") { call ->
            val userId = call.userId()
            val thread = threads.firstOrNull { it.id == call.int("feedId") && it.userId == userId }
                ?: throw ApiError(404, 4201, "no such feedback")
            mapOf("feed" to thread.feed, "replies" to thread.replies, "follows" to thread.follows)
        }
        // The text comes as the multipart field "content", each image as a field "images".
        backend.route("postFeed") { call ->
            val userId = call.userId()
            val content = Regex("name=\"content\"\r\n(?:[^\r\n]+\r\n)*\r\n(.*?)\r\n--", RegexOption.DOT_MATCHES_ALL)
                .find(call.body)?.groupValues?.get(1)?.trim().orEmpty()
            if (content.isEmpty()) throw ApiError(400, 4202, "empty feedback")
            if (content.length > 500) throw ApiError(400, 4203, "feedback too long")
            val images = Regex("name=\"images\"").findAll(call.body).count()
            val now = System.currentTimeMillis() / 1000
            val replyId = call.int("replyId")
            if (replyId > 0) {
                val thread = threads.firstOrNull { it.id == replyId && it.userId == userId }
                    ?: throw ApiError(404, 4201, "no such feedback")
                thread.follows += feed(replyId, userId, content, now, call.int("feedType"), (1..images).map { "feed-$replyId-f$it.jpg" })
            } else {
                val id = threads.size + 1
                threads += Thread(id, userId, feed(id, userId, content, now, call.int("feedType"), (1..images).map { "feed-$id-$it.jpg" }))
            }
            mapOf("code" to 200, "desc" to "ok", "message" to "")
        }
    }
}
