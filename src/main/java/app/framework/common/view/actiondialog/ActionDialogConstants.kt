package app.framework.common.view.actiondialog

/** What the action dialogs share. */
object ActionDialogConstants {
    /** Pages whose exit dialog leaves through the activity's own back handling (the reader offers to keep the
     *  book first); an exit dialog elsewhere finishes its activity. */
    @JvmField
    val backPressPages = listOf("reader")
}
