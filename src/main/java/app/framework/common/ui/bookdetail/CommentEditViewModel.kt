/*
 * Posts a comment through the comment repository on the io scheduler and turns each reply into a
 * Resource on one subject: Success with the CommentResult, or ErrorInfo built from the resolved
 * failure. Factory builds the model with the repository from RepositoryProvider.
 */
package app.framework.common.ui.bookdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.model.CommentResult
import com.elritix.common.transform.ExceptionTransform
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import repository.CommentRepository
import resource.Resource
import resource.ResourceState

/** Posts a comment (type 1: on the book) and reports the server's answer. */
class CommentEditViewModel(private val repository: CommentRepository) : ViewModel() {

    private val disposables = CompositeDisposable()
    /**
     * A PublishSubject keeps no past value, so a result sent while nobody is subscribed is lost;
     * subscribe through observeResult before calling submitComment.
     */
    private val result = PublishSubject.create<Resource<CommentResult>>()

    fun observeResult(): Observable<Resource<CommentResult>> = result.hide()

    fun submitComment(type: Int, bookId: Int, chapterId: Int, content: String, indexOfParagraph: Int) {
        disposables.add(
            repository.postComment(type, bookId, chapterId, content, indexOfParagraph)
                .subscribeOn(Schedulers.io())
                .subscribe({ result.onNext(Resource(ResourceState.Success, it)) }, {
                    // Every failure becomes an ErrorInfo with the code and description resolved
                    // from the throwable, so the result stream itself never receives an error.
                    val error = ExceptionTransform.resolveError(it)
                    result.onNext(Resource(ResourceState.ErrorInfo(error.code, error.desc)))
                })
        )
    }

    override fun onCleared() {
        // Stops requests still in flight, so no result is pushed after the model is cleared.
        disposables.dispose()
    }

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(CommentEditViewModel::class.java)) {
                return CommentEditViewModel(RepositoryProvider.getCommentRepository()) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}

/** What the page that opened the comment dialog hears when a comment (or rating) is posted. */
interface CommentSubmitListener {
    fun onCommentSubmitted()
}
