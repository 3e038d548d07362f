package model

import domain.ActionDialogData

/**
 * The action-dialog config that ActionDialogWorker fetches: the rules per page, the user it was
 * fetched for and when it expires (epoch seconds).
 */
class PageConfig(
    val expireTime: Long,
    val userId: Int,
    val rules: MutableMap<String, PageRule>,
)

/**
 * A page's dialogs by status ("enter", "exit", ...). With needRequest the page's dialogs are
 * fetched for the page when it opens.
 */
class PageRule(
    val needRequest: Boolean,
    val dialogs: Map<String, ActionDialogData>,
)
