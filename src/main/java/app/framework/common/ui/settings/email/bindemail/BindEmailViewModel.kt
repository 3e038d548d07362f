/*
 * Runs each e-mail step as an Rx Single on the io scheduler and publishes its result on a subject
 * for that step, or the resolved error on errorSubject. Every request goes through request, so all
 * subscriptions sit in one CompositeDisposable that is disposed in onCleared. stateLiveData starts
 * at INPUT_EMAIL, and nothing in this class changes it. The factory builds the model with the
 * app's AuthRepository.
 */
package app.framework.common.ui.settings.email.bindemail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.settings.email.EmailState
import app.model.Message
import com.elritix.common.exception.ResolvedErrorException
import com.elritix.common.transform.ExceptionTransform
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import repository.AuthRepository

/**
 * The steps of binding an e-mail address or setting a new password by e-mail (types bind,
 * reset_email, reset_pass and retrieve_pass): send a code to the address, check the code, then set
 * the password (binding the address first for bind and reset_email).
 */
class BindEmailViewModel(private val repository: AuthRepository) : ViewModel() {
    private val disposables = CompositeDisposable()

    val stateLiveData = MutableLiveData(EmailState.INPUT_EMAIL)
    val sendCodeSubject = PublishSubject.create<Message>()
    val inputSubject = PublishSubject.create<Message>()
    val pwdSubject = PublishSubject.create<Boolean>()
    /**
     * All three steps share this subject, so an error carries no sign of which step failed.
     */
    val errorSubject = PublishSubject.create<ResolvedErrorException>()

    fun sendVerifyCode(email: String, type: String) = request(repository.sendNoLoginCode(email, type), sendCodeSubject)

    /**
     * Identical to sendVerifyCode; a resend is another send.
     */
    fun sendAgainVerifyCode(email: String, type: String) = sendVerifyCode(email, type)

    fun verifyEmailCode(email: String, type: String, code: String) =
        request(repository.checkEmailCodeNoLogin(type, code, email), inputSubject)

    fun setEmailPass(email: String, code: String, password: String, type: String) {
        // Built before the branch. For bind and reset_email it runs only after setEmailCode
        // succeeds, through flatMap, and a failed setEmailCode skips it and ends in errorSubject.
        val changePass = repository.changePass(email, code, password, type)
        request(
            if (type == "bind" || type == "reset_email") {
                repository.setEmailCode(email, code, type).flatMap { changePass }
            } else {
                changePass
            },
            pwdSubject
        )
    }

    /**
     * No observeOn is applied, so results and errors are emitted on an io thread and observers
     * must switch threads before touching views.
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
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(BindEmailViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return BindEmailViewModel(RepositoryProvider.getAuthRepository()) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
