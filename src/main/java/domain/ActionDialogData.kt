package domain

/**
 * One action dialog as the UI shows it: startTime/endTime and interval in seconds; frequency 1 =
 * once, 2 = again after interval; link is opened on click.
 */
data class ActionDialogData(
    @JvmField val id: Int,
    val type: Int,
    val startTime: Long,
    val endTime: Long,
    val frequency: Int,
    val interval: Int,
    val link: String,
) {
    // Where the dialog shows and what it leads to, as its click log reads them (topfans/ViewClickDispatcher).
    @JvmField var page: String = ""
    @JvmField var position: String = ""
    @JvmField var target: String = link
    // Its title and where it was opened from, as the action dialog's click log (comment/dialog/ClickDispatcher) reads them.
    @JvmField var title: String = ""
    @JvmField var source: String = ""
}

/** The dialog config: per pop position, whether it is enabled and its dialogs by status. */
data class ActionDialogsData(val timestamp: Long, val pops: Map<String, ActionPopData>)

data class ActionPopData(val enabled: Boolean, val actions: Map<String, ActionDialogData>)

/** When the dialog `id` was last shown, in epoch seconds (0 = never). */
data class PageShowTime(val id: Int, val time: Int)
