// Backend stand-in: welfare, check-in, acts, popup acts, ads config, update check, reports, profile and reading
// preferences, from benefits.json; what users do (check-ins, received welfare, reports, follows) is kept in memory.
package backend

import java.time.LocalDate

@Suppress("UNCHECKED_CAST")
object BenefitsRoutes {
    private val ok = mapOf("code" to 0, "desc" to "ok", "message" to "")
    val reportsOf = mutableMapOf<Backend, MutableList<Map<String, Any?>>>()

    fun register(backend: Backend) {
        val data = backend.data("benefits")
        val welfareIds = (data["welfare"] as List<Map<String, Any?>>).map { (it["id"] as Double).toInt() }
        val received = mutableMapOf<Int, MutableSet<Int>>()
        val checkIns = mutableSetOf<Pair<Int, LocalDate>>()
        val reports = reportsOf.getOrPut(backend) { mutableListOf() }
        val follows = mutableMapOf<Int, MutableSet<Int>>()
        val prefers = mutableMapOf<Int, List<Int>>()
        val actions = mutableMapOf<Int, MutableMap<Int, Int>>()

        // The missions (daily tasks; ad missions name their ad page in adId); a received one has status 2.
        backend.route("listBenefits") { call ->
            val mine = received[call.userId()].orEmpty()
            mapOf("items" to (data["welfare"] as List<Map<String, Any?>>)
                .map { if ((it["id"] as Double).toInt() in mine) it + mapOf("statusCode" to "2", "actionName" to "Received") else it })
        }
        // Receiving marks the items received; an unknown or already received item is refused.
        backend.route("receiveWelfare") { call ->
            val ids = (call.json()["id"] as List<Double>).map { it.toInt() }
            val mine = received.getOrPut(call.userId()) { mutableSetOf() }
            if (ids.any { it !in welfareIds || it in mine }) throw ApiError(400, 4101, "welfare not available")
            mine += ids
            ok
        }
        backend.route("finishBenefits") { call -> call.userId(); ok }
        // Each user's actions towards the missions, counted by type; the reply tells how many were kept.
        backend.route("addActions") { call ->
            val mine = actions.getOrPut(call.userId()) { mutableMapOf() }
            val types = call.str("actions").split(",").filter { it.isNotBlank() }.map { it.trim().toInt() }
            types.forEach { mine[it] = (mine[it] ?: 0) + 1 }
            ok + ("desc" to "${types.size}")
        }
        // Once a day per user.
        backend.route("checkIn") { call ->
            if (!checkIns.add(call.userId() to LocalDate.now())) throw ApiError(400, 4102, "already checked in today")
            mapOf("dialog" to data["checkInDialog"])
        }
        backend.route("getWelfareSign") { call -> call.userId(); data["sign"] }
        // Acts of the position with their times; the app keeps those running now.
        backend.route("getActOperation") { call ->
            mapOf("data" to (data["acts"] as List<Map<String, Any?>>)
                .filter { (it["pop_position"] as Double).toInt() == call.int("popPosition") })
        }
        backend.route("listActOperationAll") { call ->
            val all = data["activityEvents"] as List<Map<String, Any?>>
            val from = call.str("nextId").toIntOrNull() ?: 0
            val size = call.int("size")
            // An event whose expiry time has passed is over (status 2), the others run (status 1).
            val now = System.currentTimeMillis() / 1000
            val page = all.drop(from).take(size).map { it + ("eventStatus" to if ((it["expiryTime"] as Double) < now) 2 else 1) }
            mapOf("data" to page, "nextId" to if (from + size < all.size) from + size else 0)
        }
        backend.route("getActQuick") { mapOf("data" to data["quick"]) }
        backend.route("getPopupActs") { mapOf("data" to data["popupActs"]) }
        backend.route("systemWarn") { data["systemWarn"] }
        backend.route("adsConfig") { data["adsConfig"] }
        // The update flag is set when the served version is newer than the caller's App-Version header.
        backend.route("updateNew") { call ->
            val latest = data["appVersion"] as Map<String, Any?>
            val newer = compareVersions(latest["version"] as String, call.appVersion ?: "0") > 0
            latest + ("update" to if (newer) 1 else 0)
        }
        backend.route("bindApp") { call -> call.str("deviceUuid"); ok }

        fun report(kind: String, call: Call): Map<String, Any?> {
            val report = mapOf("kind" to kind, "userId" to call.userId()) + call.query + ("body" to call.body)
            reports += report
            return report
        }
        backend.route("reportBook") { call -> report("book", call); ok }
        // Chapter reports shield the chapter for the reporter (data.code 1) and count its reports.
        backend.route("reportChapter") { call ->
            report("chapter", call)
            val number = reports.count { it["kind"] == "chapter" && it["chapterId"] == call.str("chapterId") && it["bookId"] == call.str("bookId") }
            mapOf("code" to 0, "desc" to "ok", "data" to mapOf("code" to 1, "number" to number, "shield" to 1, "status" to true))
        }
        // Comment reports keep the reason (type) and count the comment's reports.
        backend.route("reportComment") { call ->
            call.int("type")
            report("comment", call)
            val number = reports.count { it["kind"] == "comment" && it["commentId"] == call.str("commentId") }
            mapOf("code" to 0, "desc" to "ok", "data" to mapOf("code" to 0, "number" to number, "shield" to 0, "status" to true))
        }
        backend.route("submitChapterIssues") { call ->
            if (call.json()["feed_content"].let { it == null || it == "" }) throw ApiError(400, 4103, "empty issue")
            report("chapterIssue", call); ok
        }
        backend.route("submitWebError") { call -> report("webError", call); ok + ("desc" to "${reports.size}") }

        backend.route("getShareInfo") { call -> call.userId(); data["share"] }
        backend.route("followAuthor") { call ->
            val mine = follows.getOrPut(call.userId()) { mutableSetOf() }
            if (call.int("status") == 1) mine += call.int("authorId") else mine -= call.int("authorId")
            ok + ("desc" to "${mine.size}")
        }
        backend.route("setUserLang") { call ->
            backend.userLangs[call.userId()] = call.str("lang")
            ok + ("desc" to call.str("lang"))
        }

        backend.route("getUserReadingPrefers") { call ->
            val sex = (call.json()["sections"] as List<Double>).first().toInt()
            val chosen = prefers[call.userId()].orEmpty()
            mapOf("items" to ((data["readingPrefers"] as Map<String, Any?>)["$sex"] as List<Map<String, Any?>>)
                .map { it + ("selected" to ((it["id"] as Double).toInt() in chosen)) })
        }
        backend.route("saveUserReadingPrefers") { call ->
            prefers[call.userId()] = (call.json()["ids"] as List<Double>).map { it.toInt() }; ok
        }
        backend.route("saveUserPrefers") { call ->
            prefers[call.userId()] = (call.json()["items"] as List<Map<String, Any?>>).map { (it["id"] as Double).toInt() }; ok
        }
    }

    private fun compareVersions(a: String, b: String): Int {
        val x = a.split('.').map { it.toIntOrNull() ?: 0 }
        val y = b.split('.').map { it.toIntOrNull() ?: 0 }
        return (0 until maxOf(x.size, y.size)).map { (x.getOrNull(it) ?: 0).compareTo(y.getOrNull(it) ?: 0) }
            .firstOrNull { it != 0 } ?: 0
    }
}

/** The reports received: books, chapters, chapter issues, comments, blocks, web errors. */
val Backend.reports: List<Map<String, Any?>> get() = BenefitsRoutes.reportsOf.getValue(this)
