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

    @JvmStatic
    fun logBookClick(indexInGroup: Int, indexInPage: Int, recommendId: String?, page: String, bookId: String) {
        Log.d("EventLogger", "book_click $page $bookId $indexInGroup/$indexInPage $recommendId")
    }

    fun logBookRead(bookId: String, sourcePage: String, chapterId: Int, title: String) {
        Log.d("EventLogger", "book_read $bookId $sourcePage $chapterId $title")
    }

    @JvmStatic
    fun logRead(bookId: String, status: String, fromReader: Boolean, source: String) {
        Log.d("EventLogger", "read $bookId $status $fromReader $source")
    }

    fun logBookshelfAdd(bookId: String, status: String, fromReader: Boolean, source: String) {
        Log.d("EventLogger", "bookshelf_add $bookId $status $fromReader $source")
    }

    fun logAddLibrary(bookId: String, sectionId: String, fromReader: Boolean, source: String) {
        Log.d("EventLogger", "add_library $bookId $sectionId $fromReader $source")
    }

    fun setProperty(name: String, value: String) {
        Log.d("EventLogger", "property $name=$value")
    }

    fun logProductClick(coins: Int, price: Float, bonus: Int, productId: String?, type: String, sourcePage: String,
                        platform: String, chapterId: String?, entrance: String?, extra: String?) {
        Log.d("EventLogger", "product_click $productId $coins/$bonus $price $type $sourcePage $platform")
    }

    fun logBannerClick(id: String, position: String, eventId: String, groupId: String) {
        Log.d("EventLogger", "banner_click $id $position $eventId $groupId")
    }

    fun trackBannerClick(id: String, targetId: String, title: String, type: String) {
        Log.d("EventLogger", "banner_click $id $targetId $title $type")
    }

    fun trackEventDialogClick(id: String, kind: String, title: String, type: Int, url: String) {
        Log.d("EventLogger", "event_dialog_click $id $kind $title $type $url")
    }

    fun logActClick(id: String, position: String, eventId: String, groupId: String) {
        Log.d("EventLogger", "act_click $id $position $eventId $groupId")
    }

    /** The statistics SDK, which is not started here (the Java callers read the field sensorsDataApi). */
    @JvmField
    var sensorsDataApi: SensorsDataAPI? = null

    var sensorsApi: SensorsDataAPI?
        get() = sensorsDataApi
        set(value) { sensorsDataApi = value }

    /** The user's app language, as the privacy agreement's agree records it. */
    @JvmStatic
    fun setLanguage(language: String) {
        Log.d("EventLogger", "language $language")
    }

    fun logLogin(type: String, success: Boolean, source: String, error: String?) {
        Log.d("EventLogger", "login $type $success $source $error")
    }

    fun setUserId(id: Int) {
        Log.d("EventLogger", "user $id")
    }

    fun logRecommendClick(indexInGroup: Int, indexInPage: Int, recommendId: String?, page: String, bookId: String) {
        Log.d("EventLogger", "recommend_click $page $bookId $indexInGroup/$indexInPage $recommendId")
    }

    // An action dialog's click (topfans/ViewClickDispatcher).
    @JvmStatic
    fun logActionDialogClick(id: String, type: String, page: String, position: String, target: String) {
        Log.d("EventLogger", "action_dialog_click $id $type $page $position $target")
    }

    // An action dialog's click (comment/dialog/ClickDispatcher).
    @JvmStatic
    fun reportClick(id: String, type: String, title: String, page: String, source: String) {
        Log.d("EventLogger", "action_dialog_click $id $type $title $page $source")
    }
}
