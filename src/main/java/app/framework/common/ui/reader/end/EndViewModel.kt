package app.framework.common.ui.reader.end

import androidx.lifecycle.ViewModel
import io.reactivex.subjects.BehaviorSubject
import resource.Resource

/** The end page's data; only the list that `ListUpdateTask` publishes is written here (the end page brings the rest). */
class EndViewModel : ViewModel() {
    @JvmField
    val listSubject: BehaviorSubject<Resource<List<Any>>> = BehaviorSubject.create()
}
