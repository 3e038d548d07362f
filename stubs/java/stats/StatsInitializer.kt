// Stand-in for the statistics service's start: there is no service to start here.
package stats

object StatsInitializer {
    fun init() {}
}
