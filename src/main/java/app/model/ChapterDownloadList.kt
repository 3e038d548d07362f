/*
 * Holds chapter download items plus subscription flags; only defaultSelected can change after
 * construction.
 */
package app.model

data class ChapterDownloadList(val data: List<ChapterDownloadItem>, val wholeSubscribe: Int, val dedicatedPremium: Int,
                               var defaultSelected: Int)
