/*
 * Holds the step of the change-email pages and runs their two requests. The current user is
 * mirrored into a BehaviorSubject from the moment the model is created, so a page that subscribes
 * later still gets the latest user. sendCode and verifyEmailCodeFromChangEmail each run on the io
 * scheduler and publish to their own subject. Any failure is resolved and sent to errorState.
 */
package app.framework.common.ui.settings.email.changeemail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.settings.email.EmailState
import app.model.Message
import app.model.User
import com.elritix.common.exception.ResolvedErrorException
import com.elritix.common.transform.ExceptionTransform
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import repository.AuthRepository
import repository.UserRepository

/** Changing the signed-in user's e-mail: a code is sent to the new address, and checking it changes the address. */
class ChangeEmailViewModel(private val auth: AuthRepository, users: UserRepository) : ViewModel() {
    private val disposables = CompositeDisposable()

    val state = MutableLiveData(EmailState.INPUT_EMAIL)
    val user: BehaviorSubject<User> = BehaviorSubject.create()
    val sendCodeResult: PublishSubject<Message> = PublishSubject.create()
    val verifyResult: PublishSubject<Message> = PublishSubject.create()
    val errorState: PublishSubject<ResolvedErrorException> = PublishSubject.create()

    init {
        // Errors from observeUser are ignored, and user keeps its last value.
        disposables.add(users.observeUser().subscribe(user::onNext) {})
    }

    fun sendCode(email: String, type: String) = request(auth.sendNoLoginCode(email, type), sendCodeResult)

    fun verifyEmailCodeFromChangEmail(email: String, code: String) =
        request(auth.checkEmailCodeFromChangeEmail(code, email), verifyResult)

    /**
     * No observeOn is applied, so results arrive on the io thread. Each subscription goes into
     * disposables, which onCleared disposes.
     */
    private fun <T : Any> request(single: Single<T>, results: PublishSubject<T>) {
        disposables.add(
            single.subscribeOn(Schedulers.io()).subscribe(results::onNext) { errorState.onNext(ExceptionTransform.resolveError(it)) }
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }

    class Factory : ViewModelProvider.Factory {
        /**
         * Builds the model with the app's auth and user repositories.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            ChangeEmailViewModel(RepositoryProvider.getAuthRepository(), RepositoryProvider.getUserRepository()) as T
    }
}
