/*
 * Sends list impressions and clicks to Sensors Analytics, one SensorsDataAPI.track call per event,
 * each with a fresh JSONObject of properties. The show methods take a visible flag and return at
 * once when it is false, so callers can forward both directions of a visibility change. The click
 * methods always send. The model holds no fields, so screens can share one or make their own
 * through Factory.
 */
package app.framework.common.ui.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

/**
 * Reports what a list shows to Sensors Analytics: an item is reported when it becomes visible,
 * not when it leaves the screen.
 */
class SensorsAnalyticsViewModel : ViewModel() {

    /**
     * The four ItemSensorData fields are sent as they are, under the page given by the caller.
     */
    fun trackBookVisibility(visible: Boolean, page: String, sensorData: ItemSensorData) {
        if (!visible) return
        SensorsDataAPI.sharedInstance().track(
            "book_show",
            JSONObject()
                .put("book_id", sensorData.bookId)
                .put("index_in_group", sensorData.indexInGroup)
                .put("index_in_page", sensorData.indexInPage)
                .put("recommend_id", sensorData.recommendId)
                .put("source_page", page)
        )
    }

    /**
     * If recommendId is null, the recommend_id key is left out, because org.json's JSONObject.put
     * with a null value removes the mapping.
     */
    fun trackBookFullVisibility(visible: Boolean, recommendId: String?, page: String, position: Int) {
        if (!visible) return
        SensorsDataAPI.sharedInstance().track(
            "book_full_show",
            JSONObject().put("recommend_id", recommendId).put("source_page", page).put("position", position)
        )
    }

    /**
     * The parameter types run (String, String, Int, Boolean, String, String), the same as
     * HomeController's banner visibility listener, so this method fits that callback.
     */
    fun trackBannerVisibility(
        bannerType: String,
        bannerId: String,
        bannerPosition: Int,
        visible: Boolean,
        eventId: String,
        groupId: String
    ) {
        if (!visible) return
        SensorsDataAPI.sharedInstance().track(
            "banner_show",
            JSONObject()
                .put("banner_type", bannerType)
                .put("banner_id", bannerId)
                .put("banner_position", bannerPosition)
                .put("event_id", eventId)
                .put("group_id", groupId)
        )
    }

    /** A tap on a book banner of [pageType] at [position]. */
    fun reportBannerClick(pageType: String, bookId: String, position: String, clicked: Boolean, className: String, authorName: String) {
        // Sent on every call, even when clicked is false; is_click carries the flag instead.
        SensorsDataAPI.sharedInstance().track(
            "banner_click",
            JSONObject().put("page_type", pageType).put("book_id", bookId).put("position", position)
                .put("is_click", clicked).put("class_name", className).put("author_name", authorName)
        )
    }

    fun reportActClick(act: app.model.ActOperation) {
        // Uses the same banner_click event name as reportBannerClick but sends banner, event and
        // group ids; id and groupId are converted to strings first.
        SensorsDataAPI.sharedInstance().track(
            "banner_click",
            JSONObject().put("banner_id", act.id.toString()).put("event_id", act.eventId).put("group_id", act.groupId.toString())
        )
    }

    /** An operation slot (banner, menu) shown on a page; only a visible one is reported. */
    fun reportOperationShow(
        operationType: String,
        operationId: String,
        position: String,
        visible: Boolean,
        reportData: String,
        type: String
    ) {
        // position is sent as the string given, unlike the Int positions of the other show events.
        if (!visible) return
        SensorsDataAPI.sharedInstance().track(
            "operation_show",
            JSONObject()
                .put("operation_type", operationType)
                .put("operation_id", operationId)
                .put("position", position)
                .put("report_data", reportData)
                .put("type", type)
        )
    }

    /**
     * Sends the same properties as book_full_show under the recommend_show event name.
     */
    fun trackRecommendExposure(visible: Boolean, recommendId: String?, page: String, position: Int) {
        if (!visible) return
        SensorsDataAPI.sharedInstance().track(
            "recommend_show",
            JSONObject().put("recommend_id", recommendId).put("source_page", page).put("position", position)
        )
    }

    /**
     * Returns a new instance for any class assignable from SensorsAnalyticsViewModel; any other
     * class throws IllegalArgumentException.
     */
    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(SensorsAnalyticsViewModel::class.java)) {
                return SensorsAnalyticsViewModel() as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
