// Stand-in for the app's analytics service: the event logger's calls go to the log only.
package group.deny.app.analytics

import android.util.Log

object EventLogger {
    fun logBookClick(indexInGroup: Int, indexInPage: Int, recommendId: String?, page: String, bookId: String) {
        Log.d("EventLogger", "book_click $page $bookId $indexInGroup/$indexInPage $recommendId")
    }

    /** The Sensors analytics API; none is set up here, so its events are dropped. */
    @JvmField
    val sensorsDataAPI: com.sensorsdata.analytics.android.sdk.SensorsDataAPI? = null

    fun logRecommendClick(indexInGroup: Int, indexInPage: Int, recommendId: String?, page: String, bookId: String) {
        Log.d("EventLogger", "recommend_click $page $bookId $indexInGroup/$indexInPage $recommendId")
    }
}
