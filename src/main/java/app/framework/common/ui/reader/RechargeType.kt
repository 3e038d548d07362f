package app.framework.common.ui.reader

/** Where a top-up was asked for; [eventType] is the number the pay page reports it under. */
enum class RechargeType(val eventType: Int) {
    InnerUnlockBulkChapter(48)
}
