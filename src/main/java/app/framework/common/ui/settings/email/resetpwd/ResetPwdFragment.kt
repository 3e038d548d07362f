/*
 * Runs a three-step password reset on one screen: confirm the bound e-mail, enter a five-character
 * code, then set a new password. Each step is a sub-binding of ResetPwdBinding, and its visibility
 * follows the view model's emailState. That state moves from INPUT_EMAIL to VERIFY_CODE when
 * sendCodeSubject emits, and to SET_PWD when verifySubject emits. An accepted click shows a
 * progress view, makes its button unclickable and calls the view model; the matching success
 * subject, or errorSubject handled by the current state, restores both. A 30-second CountDownTimer
 * gates the resend link, and a setPwdSubject emission finishes the host activity.
 */
package app.framework.common.ui.settings.email.resetpwd

import app.framework.common.ui.activitycenter.DispatchingClickListener
import app.framework.common.ui.activitycenter.ActionClickListener
import android.annotation.SuppressLint
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider

import app.framework.common.ui.settings.email.EmailBaseFragment
import app.framework.common.ui.settings.email.EmailState

import com.meetstory.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import binding.InputEmailBinding
import app.ui.binding.ResetPwdBinding
import app.ui.binding.SetPwdBinding
import app.ui.binding.VerifyCodeBinding

import errors.getErrorMessage

import kotlin.math.min

import app.model.User

import rxui.UiSchedulers

import reactive.TextChangesObservable

import text.getDomainPart
import text.getUsernamePart
import text.isValidPassword

import util.ToastUtil

class ResetPwdFragment : EmailBaseFragment() {
    /**
     * Created on first access and scoped to the host activity rather than this fragment, so its
     * state and subjects outlive this fragment's view and are shared with anything in the same
     * activity that asks for this class.
     */
    internal val viewModel: ResetPwdViewModel by lazy {
        ViewModelProvider(requireActivity(), ResetPwdViewModel.Factory())[ResetPwdViewModel::class.java]
    }

    // Counts down 30 seconds before the verification code can be sent again
    internal val resendTimer: CountDownTimer = object : CountDownTimer(30000L, 1000L) {
        // Ticks once per second; the link stays disabled for the whole countdown and is only
        // re-enabled in onFinish.
        @SuppressLint("StringFormatMatches")
        override fun onTick(millisUntilFinished: Long) {
            // A tick can still arrive after the fragment is detached, and touching the binding
            // then would fail, so the tick is dropped.
            if (isDetached) {
                return
            }
            verifyCodeRoot.resendCode.isEnabled = false
            // Whole seconds left, rounded up and capped at 30: 29950 ms gives 29950/1000 = 29,
            // plus 1 = 30; 400 ms gives 0 + 1 = 1; a tick reporting exactly 30000 ms would give
            // 31, which min cuts to 30.
            verifyCodeRoot.resendCode.text = getString(R.string.email_verify_code_resend_holder, min(30L, (millisUntilFinished / 1000).plus(1)).toString())
        }

        override fun onFinish() {
            if (isDetached) {
                return
            }
            verifyCodeRoot.resendCode.isEnabled = true
            verifyCodeRoot.resendCode.text = getString(R.string.email_verify_code_resend)
        }
    }
    lateinit var inputEmailRoot: InputEmailBinding
    lateinit var verifyCodeRoot: VerifyCodeBinding
    lateinit var setPwdRoot: SetPwdBinding
    /**
     * Full address from userSubject, sent with every request; it stays empty until the user
     * arrives, so a send before then compares against an empty maskedEmail.
     */
    @JvmField internal var email = ""
    /**
     * What getUsernamePart returned for email; onSendCodeClick requires the trimmed typed text to
     * equal it.
     */
    private var maskedEmail = ""
    /**
     * Picks the request kind sent to the view model; only "reset_email" changes which verify call
     * onVerifyClick makes.
     */
    internal var resetType = "reset_pass"
    /**
     * Saved by onVerifyClick because onSetPwdClick sends the same code again with the new
     * password.
     */
    private var verifyCode = ""

    /**
     * Inflates without attaching to the container; onViewCreated casts the base class's binding
     * back to ResetPwdBinding, so the two must stay in step.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ResetPwdBinding.bind(inflater.inflate(R.layout.fragment_reset_pwd, container, false))

    /**
     * Cancelling stops ticks that would write into a view that is gone; the timer object itself is
     * reused if the view is recreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        resendTimer.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val root: ResetPwdBinding = binding as ResetPwdBinding
        inputEmailRoot = root.inputMailRoot
        // Keeps a second reference to the same e-mail binding for callers outside this class.
        mInputEmailRoot = inputEmailRoot
        verifyCodeRoot = root.verifyCodeRoot
        setPwdRoot = root.setPwdRoot
        root.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        // Assigning flags replaces all paint flags, anti-aliasing included, which is why the next
        // line turns it back on.
        verifyCodeRoot.resendCode.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        verifyCodeRoot.resendCode.paint.isAntiAlias = true
        verifyCodeRoot.resendCode.setOnClickListener {
            // A resend shows no progress view. Its success comes back through sendCodeSubject,
            // where the state is already VERIFY_CODE, so that handler neither changes state nor
            // restarts the timer started here.
            viewModel.resendVerifyCode(email, resetType)
            // The verify button stays unclickable until the resend succeeds, verifySubject emits or
            // an error arrives in VERIFY_CODE state.
            verifyCodeRoot.continueButton.isClickable = false
            resendTimer.start()
        }
        // The flow always opens on the e-mail step whatever emailState holds; the observer below
        // only ever hides a page when it shows the next one.
        inputEmailRoot.root.isVisible = true
        verifyCodeRoot.root.isVisible = false
        setPwdRoot.root.isVisible = false
        // Observed with the view's lifecycle, so the current value is delivered again when a
        // recreated view subscribes.
        viewModel.emailState.observe(getViewLifecycleOwner(), { state ->
            if (state == EmailState.VERIFY_CODE) {
                inputEmailRoot.root.isVisible = false
                verifyCodeRoot.root.isVisible = true
            }
            if (state == EmailState.SET_PWD) {
                verifyCodeRoot.root.isVisible = false
                setPwdRoot.root.isVisible = true
                // The resend countdown has no use once the code is accepted.
                resendTimer.cancel()
            }
        })
        // The steps' slides and buttons (ReaderStateObserver: every kind but 0 is this page's).
        viewModel.emailState.observe(viewLifecycleOwner, app.framework.common.ui.reader.ReaderStateObserver(this, 1))
        // hide() exposes the subject only as an Observable; results are moved to the main thread
        // before touching views.
        compositeDisposable.add(viewModel.userSubject.hide()
                .observeOn(UiSchedulers.mainThread())
                .doOnNext { user: User ->
                    email = user.email
                    maskedEmail = getUsernamePart(email)
                    boundEmail = maskedEmail
                    // Only the domain part is shown beside the input, so the user must type the
                    // name part, which is then compared with maskedEmail.
                    inputEmailRoot.maskedEmailText.setText(getDomainPart(user.email))
                }.subscribe())
        compositeDisposable.add(TextChangesObservable(inputEmailRoot.editEmail)
                .doOnNext { sequence ->
                    inputEmailRoot.clearText.setVisibility(if (sequence.length > 0) View.VISIBLE else View.GONE)
                    // An empty field disables send and hides the clear button; any character
                    // enables both.
                    inputEmailRoot.sendCode.setEnabled(sequence.length > 0)
                }.subscribe())
        compositeDisposable.add(viewModel.sendCodeSubject.hide()
                .observeOn(UiSchedulers.mainThread())
                .doOnNext { message ->
                    inputEmailRoot.emailLoadingProgress.setVisibility(View.GONE)
                    // Restores the send button in case this emission ends a send started from the
                    // e-mail step.
                    inputEmailRoot.sendCode.isClickable = true
                    inputEmailRoot.sendCodeText.text = getString(R.string.email_send_code)
                    // Re-enables continue, which the resend click had made unclickable.
                    verifyCodeRoot.continueButton.isClickable = true
                    // Only the first successful send moves to the code step and starts the
                    // countdown; later emissions come from resends, which started the timer
                    // themselves.
                    if (viewModel.emailState.value !== EmailState.VERIFY_CODE) {
                        viewModel.changeState(EmailState.VERIFY_CODE)
                        resendTimer.start()
                    }
                }.subscribe())
        compositeDisposable.add(TextChangesObservable(verifyCodeRoot.editEmailCode)
                .doOnNext { sequence ->
                    verifyCodeRoot.continueButton.setEnabled(sequence.length == 5)
                    // Going below five characters puts back the normal colour, clearing the error
                    // colour the 9055 error sets; at five or more the current colour stays.
                    if (sequence.length < 5) {
                        verifyCodeRoot.editEmailCode.setHighlightPaintColor(resources.getColor(R.color.pinFieldLibraryAccent))
                        verifyCodeRoot.editEmailCode.setTextPaintColor(resources.getColor(R.color.pinFieldLibraryAccent))
                    }
                }.subscribe())
        compositeDisposable.add(viewModel.verifySubject.hide()
                .observeOn(UiSchedulers.mainThread())
                .doOnNext { message ->
                    verifyCodeRoot.continueLoadingProgress.setVisibility(View.GONE)
                    verifyCodeRoot.continueButton.isClickable = true
                    // The emailState observer then hides the code page, shows the password page
                    // and cancels the timer.
                    viewModel.changeState(EmailState.SET_PWD)
                }.subscribe())
        compositeDisposable.add(viewModel.setPwdSubject.hide()
                .observeOn(UiSchedulers.mainThread())
                .doOnNext { success ->
                    setPwdRoot.completeLoadingProgress.setVisibility(View.GONE)
                    // The button is restored before the next doOnNext finishes the activity, in
                    // the order of the two operators.
                    setPwdRoot.completeButton.setClickable(true)
                }
                .doOnNext { success ->
                    requireActivity().finish()
                }.subscribe())
        compositeDisposable.add(TextChangesObservable(setPwdRoot.editPwd)
                .doOnNext { sequence ->
                    setPwdRoot.completeButton.setEnabled(sequence.length > 0)
                }.subscribe())
        compositeDisposable.add(viewModel.errorSubject.hide()
                .observeOn(UiSchedulers.mainThread())
                .doOnNext { message ->
                    when (viewModel.emailState.value) {
                        EmailState.INPUT_EMAIL -> {
                            inputEmailRoot.emailLoadingProgress.setVisibility(View.GONE)
                            inputEmailRoot.sendCode.setClickable(true)
                            inputEmailRoot.sendCodeText.text = getString(R.string.email_send_code)
                            // The same code and description mapping is used in every step, so only
                            // the restored views differ between branches.
                            var errorMessage: String = getErrorMessage(requireContext(), message.code, message.desc)
                            ToastUtil.show(requireContext(), errorMessage)
                        }
                        EmailState.VERIFY_CODE -> {
                            verifyCodeRoot.continueLoadingProgress.setVisibility(View.GONE)
                            verifyCodeRoot.continueButton.setClickable(true)
                            // Mark the entered code in the accent colour for this error code
                            if (message.code == 9055) {
                                verifyCodeRoot.editEmailCode.setHighlightPaintColor(resources.getColor(R.color.colorAccent))
                                verifyCodeRoot.editEmailCode.setTextPaintColor(resources.getColor(R.color.colorAccent))
                            }
                            val errorMessage: String = getErrorMessage(requireContext(), message.code, message.desc)
                            ToastUtil.show(requireContext(), errorMessage)
                        }
                        EmailState.SET_PWD -> {
                            setPwdRoot.completeLoadingProgress.setVisibility(View.GONE)
                            setPwdRoot.completeButton.setClickable(true)
                            val errorMessage: String = getErrorMessage(requireContext(), message.code, message.desc)
                            ToastUtil.show(requireContext(), errorMessage)
                        }
                        else -> {}
                    }
                }.subscribe())
        // Only send code is wired straight to a method here; the other buttons go through listener
        // objects built with this fragment and a number.
        inputEmailRoot.sendCode.setOnClickListener { onSendCodeClick() }
        inputEmailRoot.clearText.setOnClickListener(app.framework.common.ui.bookdetail.epoxy_models.DispatchingClickListener(this, 22))
        verifyCodeRoot.continueButton.setOnClickListener(app.framework.common.ui.bookdetail.ViewClickListener(this, 20))
        setPwdRoot.completeButton.setOnClickListener(DispatchingClickListener(this, 22))
        setPwdRoot.passwordToggle.setOnClickListener(ActionClickListener(this, 20))
    }

    /** The send button: the typed name must be the bound address's (its domain is shown beside it). */
    private fun onSendCodeClick() {
        // Trimmed so surrounding spaces still match; on a mismatch no request is sent and the
        // button stays clickable.
        if (inputEmailRoot.editEmail.text.toString().trim() == maskedEmail) {
            inputEmailRoot.emailLoadingProgress.visibility = View.VISIBLE
            inputEmailRoot.sendCode.isClickable = false
            inputEmailRoot.sendCodeText.text = getString(R.string.email_sending_code)
            // Sends the full address, not the typed part.
            viewModel.sendCode(email, resetType)
        } else {
            ToastUtil.show(requireContext(), getString(R.string.email_enter_email_incorrect))
        }
    }

    fun onVerifyClick(view: View?) {
        // Read at click time; the continue button is only enabled at five characters, so this is
        // normally a five-character code.
        verifyCode = verifyCodeRoot.editEmailCode.getText().toString()
        verifyCodeRoot.continueLoadingProgress.setVisibility(View.VISIBLE)
        verifyCodeRoot.continueButton.isClickable = false
        // Change-email verification uses a separate view-model call that takes no reset type.
        if (resetType == "reset_email") {
            viewModel.verifyEmailCodeFromChangEmail(email, verifyCode)
        } else {
            viewModel.verifyEmailCode(email, resetType, verifyCode)
        }
        // Reports the click to the analytics helper after the request has been started, on both
        // paths.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun onSetPwdClick(view: View?) {
        val pwd: String = setPwdRoot.editPwd.getText().toString()
        // On failure no request is made and the button stays clickable; only the container
        // background and a toast mark the error.
        if (isValidPassword(pwd)) {
            setPwdRoot.completeLoadingProgress.setVisibility(View.VISIBLE)
            setPwdRoot.completeButton.setClickable(false)
            // Sends the code saved in onVerifyClick, so the verify step must have run first.
            viewModel.setEmailPass(email, verifyCode, pwd, resetType)
        } else {
            setPwdRoot.pwdContainer.setBackgroundResource(R.drawable.bg_email_edit_error)
            ToastUtil.show(requireContext(), getString(R.string.email_pwd_invalid))
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    companion object {
        const val DEFAULT_INDEX = 0
        @JvmField
        var initMarker = 0
        @JvmField
        val classInit = 0

        /** The verify step's continue button, in the static form ViewClickListener 20 calls. */
        @JvmStatic
        fun onVerifyClick(fragment: ResetPwdFragment, view: View?) = fragment.onVerifyClick(view)
        // The set-password page's submit (activitycenter DispatchingClickListener 22).
        @JvmStatic
        fun onViewClick(fragment: ResetPwdFragment, view: View) = fragment.onSetPwdClick(view)
        // The class's flag, as BookDetailClickListener 22 reads it.
        const val DEFAULT_VALUE = 0
    }

    // The set-password page.
    val mSetPwdRoot get() = setPwdRoot

    // The step observer's (ReaderStateObserver) map of the e-mail steps to 1, 2 and 3.
    object EmailStateSwitchMap {
        /**
         * Indexed by enum ordinal and sized to the enum, so any EmailState other than the three
         * set here maps to 0.
         */
        @JvmField
        val `$SwitchMap$app$framework$common$ui$settings$email$EmailState` = IntArray(EmailState.values().size).also {
            it[EmailState.INPUT_EMAIL.ordinal] = 1
            it[EmailState.VERIFY_CODE.ordinal] = 2
            it[EmailState.SET_PWD.ordinal] = 3
        }
    }

    // Slides the next step's page out onto the screen from the end.
    fun slideOutRoot(root: View) {
        root.isVisible = true
        // Starts one view width toward the end and animates to 0 over 300 ms; if the view has not
        // been laid out its width is 0, and it just appears.
        root.translationX = root.width.toFloat()
        root.animate().translationX(0f).setDuration(300L).start()
    }

    // Slides the step's page in past the start, then hides it.
    fun slideInRoot(root: View) {
        // The end action hides the page and resets translationX to 0, so the next slide starts
        // from a known place.
        root.animate().translationX(-root.width.toFloat()).setDuration(300L)
            .withEndAction { root.isVisible = false; root.translationX = 0f }.start()
    }

    // Brings the hidden (slid-in) e-mail page back from the start, a step back.
    fun hideRoot(root: View) {
        root.isVisible = true
        // The mirror of slideOutRoot: it starts one width before the start and moves to 0 over the
        // same 300 ms.
        root.translationX = -root.width.toFloat()
        root.animate().translationX(0f).setDuration(300L).start()
    }

    // Takes the shown (slid-out) page back off to the end, then hides it.
    fun showRoot(root: View) {
        // Like slideInRoot but toward the end, with the same reset of translationX once hidden.
        root.animate().translationX(root.width.toFloat()).setDuration(300L)
            .withEndAction { root.isVisible = false; root.translationX = 0f }.start()
    }
    // The e-mail step, as the merged dispatchers (epoxy_models/DispatchingClickListener 22, SwitchClickListener 19) read it.
    lateinit var mInputEmailRoot: InputEmailBinding
    // The bound address's name part, which the typed text must match (SwitchClickListener 19).
    @JvmField
    var boundEmail = ""
    // The code's kind, as SwitchClickListener 19 sends it.
    val codeType get() = resetType
    // The page's view model, as SwitchClickListener 19 calls it.
    fun getViewModel() = viewModel
}
