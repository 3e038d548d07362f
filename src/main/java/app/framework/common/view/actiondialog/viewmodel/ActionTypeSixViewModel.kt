package app.framework.common.view.actiondialog.viewmodel

import androidx.lifecycle.ViewModel
import app.model.Book

/** The books a type-6 action dialog shows; [state] holds them as last loaded. */
class ActionTypeSixViewModel : ViewModel() {
    @JvmField
    val state = State<List<Book>>()

    class State<T> {
        @JvmField
        var value: T? = null
    }
}
