// Stand-in for the app's analytics service (event tracking sent to outside analytics back ends):
// events are written to the log and go nowhere else.
package group.deny.app.analytics

import android.content.Context
import android.util.Log

object Analytics {
    fun identify(distinctId: String, context: Context) {
        Log.d("Analytics", "identify $distinctId")
    }

    fun track(event: String, properties: Map<String, String>) {
        Log.d("Analytics", "track $event $properties")
    }

    // The library's events.
    fun libDeleteBook() = track("lib_delete_book", emptyMap())
    fun libUpdateCollectionName() = track("lib_update_collection_name", emptyMap())
    fun trackCatalogClick() = track("lib_dia_menu_catalog", emptyMap())
    fun trackDeleteClick() = track("lib_dia_menu_delete", emptyMap())
    fun trackDetailClick() = track("lib_dia_menu_detail", emptyMap())
    fun trackMoveOutClick() = track("lib_dia_menu_move_out", emptyMap())
    fun trackReadClick() = track("lib_dia_menu_read", emptyMap())
    fun trackLibraryBookLongClick(inFolder: Boolean) = track("lib_book_long_click", mapOf("dir" to "$inFolder"))
    fun logLibraryDragSort() = track("lib_drag_sort", emptyMap())
}
