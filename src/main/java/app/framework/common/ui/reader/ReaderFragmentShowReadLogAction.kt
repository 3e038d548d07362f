/*
 * Marks the fragment as reading from a log and records the log's chapter id, then asks the view
 * model to jump to that chapter and position, passing false.
 */
package app.framework.common.ui.reader

import app.model.ReadLog

class ReaderFragmentShowReadLogAction(private val fragment: ReaderFragment, private val log: ReadLog) :
    () -> Unit {

    override fun invoke() {
        fragment.isReadFromLog = true
        fragment.readLogChapterId = log.chapterId
        fragment.viewModel.jumpToReadLog(log.chapterId, log.position, false)
    }
}
