// Stand-in for the app's analytics service: the event logger's calls go to the log only.
package group.deny.app.analytics

import android.util.Log

object EventLogger {
    fun logBookClick(indexInGroup: Int, indexInPage: Int, recommendId: String?, page: String, bookId: String) {
        Log.d("EventLogger", "book_click $page $bookId $indexInGroup/$indexInPage $recommendId")
    }
}
