// Backend stand-in: the reader's reading-time report. Each user's reported seconds add up in memory.
package backend

object ReadingRoutes {
    fun register(backend: Backend) {
        val totals = mutableMapOf<Int, Int>()
        // total: the seconds read since the last report; answers them and the user's sum so far.
        backend.route("submitCount") { call ->
            val seconds = call.int("total")
            val sum = (totals[call.userId()] ?: 0) + seconds
            totals[call.userId()] = sum
            mapOf("seconds" to seconds, "total" to sum)
        }
    }
}
