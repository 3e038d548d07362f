// Backend stand-in: the store calls (home feed, channels, recommends) from store.json and books.json.
package backend

@Suppress("UNCHECKED_CAST")
object StoreRoutes {
    fun register(backend: Backend) {
        val books = (backend.data("books")["books"] as List<Map<String, Any?>>)
            .map { it - "chapters" }
        val byId = books.associateBy { (it["bookId"] as Double).toInt() }
        val store = backend.data("store")
        val recommends = (store["recommends"] as List<Map<String, Any?>>).map { section ->
            (section - "bookIds") + ("books" to (section["bookIds"] as List<Double>).mapNotNull { byId[it.toInt()] })
        }
        fun inSection(section: Int?) = books.filter { section == null || (it["sectionId"] as Double).toInt() == section }
        // A channel link (/channel/<digits>) names the channel by its link id.
        fun channel(call: Call) = (store["channels"] as List<Map<String, Any?>>)
            .firstOrNull { (it["linkId"] as Double?)?.toInt()?.toString() == call.str("channelId") }
            ?.get("channelId") as String? ?: call.str("channelId")
        fun ofChannel(channel: String, list: List<Map<String, Any?>>) =
            if (channel == "home") list else list.filter { (it["className"] as String).equals(channel, ignoreCase = true) }

        backend.route("getChannelList") { mapOf("channels" to store["channels"]) }
        backend.route("getNewTypeStoreRecommend") { recommends }
        backend.route("getStoreRecommend") { recommends }
        backend.route("getStoreNavigation") { store["navigation"] }
        backend.route("getStoreBanner") { call ->
            (store["banners"] as List<Map<String, Any?>>).filter { (it["channelId"] as Double).toInt() == call.int("channelId") }
        }
        backend.route("getChannelRecommend") { call ->
            // A channel other than home shows the sections' books of its own category.
            val channel = channel(call)
            mapOf("recommends" to if (channel == "home") recommends else recommends.map { section ->
                section + ("books" to ofChannel(channel, section["books"] as List<Map<String, Any?>>))
            }.filter { (it["books"] as List<*>).isNotEmpty() })
        }
        backend.route("getSubRecommend") { mapOf("title" to "", "recommends" to recommends) }
        // "More" books: num books of the section and the channel, in a new order each time, as a recommend feed gives.
        backend.route("getStoreMoreRecommend") { call ->
            ofChannel(channel(call), inSection(call.optInt("section"))).shuffled().take(call.optInt("num") ?: 12)
        }
        backend.route("getChannelMoreRecommend") { call ->
            mapOf("title" to "", "list" to ofChannel(channel(call), inSection(call.optInt("section"))).shuffled().take(call.optInt("num") ?: 12))
        }
        backend.route("getDiscountList") { call ->
            val page = call.int("page")
            val size = call.int("size")
            mapOf("type" to "discount", "title" to "Discounts", "position" to page,
                "books" to inSection(call.optInt("section")).drop((page - 1) * size).take(size))
        }
    }
}
