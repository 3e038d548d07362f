// Stand-in for the app's analytics service: the event logger's calls go to the log only.
package group.deny.app.analytics

import android.util.Log
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

object EventLogger {
    fun logBookAddToLibrary(bookId: String, status: String, success: Boolean, position: String) {
        Log.d("EventLogger", "add_to_library $bookId $status $success $position")
    }

    fun logRecommendBookClick(bookId: Any, indexInGroup: Int, position: String, entry: String, recommend_bid: String) {
        Log.d("EventLogger", "recommend_book_click $entry $recommend_bid $bookId $indexInGroup $position")
    }

    fun logComment(type: String, bookId: String) {
        Log.d("EventLogger", "comment $type $bookId")
    }

    fun logBookClick(indexInGroup: Int, indexInPage: Int, recommendId: String?, page: String, bookId: String) {
        Log.d("EventLogger", "book_click $page $bookId $indexInGroup/$indexInPage $recommendId")
    }

    /** The statistics SDK, which is not started here. */
    var sensorsApi: SensorsDataAPI? = null

    fun logLogin(type: String, success: Boolean, source: String, error: String?) {
        Log.d("EventLogger", "login $type $success $source $error")
    }

    fun setUserId(id: Int) {
        Log.d("EventLogger", "user $id")
    }
}
