// Stand-in for the statistics service's client: it keeps the context and sends nothing.
package stats

import android.content.Context

class StatsClient private constructor(val context: Context) {
    companion object {
        fun create(context: Context) = StatsClient(context.applicationContext)
    }
}
