/*
 * Drives the reset-password pages for a signed-in user. emailState tracks the step shown, and
 * changeState is the only setter in this class, while userSubject replays the latest user. Each
 * request runs on the io scheduler and publishes to sendCodeSubject, verifySubject or
 * setPwdSubject; a failed request goes to errorSubject after ExceptionTransform resolves it. Both
 * ways of verifying, without login and from change-email, publish to the same verifySubject, so an
 * observer handles them alike.
 */
package app.framework.common.ui.settings.email.resetpwd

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

/** A new password for the signed-in user's bound address: a code sent to it, checked, then the password. */
class ResetPwdViewModel(private val auth: AuthRepository, users: UserRepository) : ViewModel() {
    private val disposables = CompositeDisposable()

    val emailState = MutableLiveData(EmailState.INPUT_EMAIL)
    val userSubject: BehaviorSubject<User> = BehaviorSubject.create()
    val sendCodeSubject: PublishSubject<Message> = PublishSubject.create()
    val verifySubject: PublishSubject<Message> = PublishSubject.create()
    val setPwdSubject: PublishSubject<Boolean> = PublishSubject.create()
    val errorSubject: PublishSubject<ResolvedErrorException> = PublishSubject.create()

    init {
        // Errors from observeUser are ignored, and userSubject keeps its last value.
        disposables.add(users.observeUser().subscribe(userSubject::onNext) {})
    }

    /**
     * Uses setValue rather than postValue, so it must be called on the main thread.
     */
    fun changeState(state: EmailState) {
        emailState.value = state
    }

    fun sendCode(email: String, type: String) = request(auth.sendNoLoginCode(email, type), sendCodeSubject)

    /**
     * The same request as sendCode.
     */
    fun resendVerifyCode(email: String, type: String) = sendCode(email, type)

    fun verifyEmailCode(email: String, type: String, code: String) =
        request(auth.checkEmailCodeNoLogin(type, code, email), verifySubject)

    fun verifyEmailCodeFromChangEmail(email: String, code: String) =
        request(auth.checkEmailCodeFromChangeEmail(code, email), verifySubject)

    /**
     * Only changes the password; unlike the bind flow, no address is set first.
     */
    fun setEmailPass(email: String, code: String, password: String, type: String) =
        request(auth.changePass(email, code, password, type), setPwdSubject)

    /**
     * Emissions arrive on the io thread, so observers must switch threads before touching views.
     */
    private fun <T : Any> request(single: Single<T>, results: PublishSubject<T>) {
        disposables.add(
            single.subscribeOn(Schedulers.io()).subscribe(results::onNext) { errorSubject.onNext(ExceptionTransform.resolveError(it)) }
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            ResetPwdViewModel(RepositoryProvider.getAuthRepository(), RepositoryProvider.getUserRepository()) as T
    }
}
