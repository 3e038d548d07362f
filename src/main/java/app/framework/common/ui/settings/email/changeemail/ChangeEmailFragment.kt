/*
 * Runs a two-step email change: the user confirms the current address and types a new one, a code
 * is sent to the new address, and the typed code is then verified. Both steps share one layout,
 * and the view model's state LiveData picks which sub-binding is visible. The view model's Rx
 * streams for the user, the send result, the verify result and errors update the views on the main
 * thread. onViewCreated must run before any click handler or timer tick, because it assigns the
 * sub-bindings they use. A successful verify shows a toast and finishes the activity.
 */
package app.framework.common.ui.settings.email.changeemail

import app.framework.common.ui.activitycenter.DispatchingClickListener
import app.framework.common.ui.comment.dialog.ClickDispatcher
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

import app.framework.common.ui.settings.email.EmailBaseFragment
import app.framework.common.ui.settings.email.EmailState

import com.jakewharton.rxbinding3.widget.textChanges
import com.meetstory.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import app.ui.binding.ChangeEmailBinding
import databinding.FragmentChangeEmailBinding
import app.ui.binding.VerifyCodeBinding
import ext.toast
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo

import kotlin.math.min

import network.getNetworkErrorMsg
import app.mapper.DataMappers

class ChangeEmailFragment : EmailBaseFragment() {

    /**
     * Scoped to the host activity, so its state and streams outlive this fragment's view; lazy, so
     * first use must come after attach.
     */
    private val mViewModel by lazy {
        ViewModelProvider(requireActivity(), ChangeEmailViewModel.Factory())
            .get(ChangeEmailViewModel::class.java)
    }

    /**
     * Assigned in onViewCreated; reading it before then throws.
     */
    lateinit var mInputEmailRoot: ChangeEmailBinding

    private lateinit var mVerifyCodeRoot: VerifyCodeBinding

    private val disposables get() = compositeDisposable

    /**
     * The new address accepted by onSendCodeClick; verifyCode sends this value, not the field's
     * live text.
     */
    private var email: String = ""
    /**
     * Filled from the view model's user stream; until that stream emits it stays empty, so the
     * send check in onSendCodeClick cannot pass.
     */
    @JvmField
    var currentEmail: String = ""
    /**
     * Default code kind, replaced in onAttach whenever arguments exist.
     */
    private var type: String = "reset_email"
    private var code: String = ""

    /**
     * Sixty-second countdown with one-second ticks that keeps resend disabled after a code is
     * sent.
     */
    private val countDownTimer = object : CountDownTimer(60 * 1000, 1000) {

        @SuppressLint("StringFormatMatches")
        override fun onTick(millisUntilFinished: Long) {
            if (isDetached) {
                return
            }

            mVerifyCodeRoot.resendCode.isEnabled = false
            // Whole seconds rounded up and clamped: at 60000 ms left, 60000/1000+1 = 61 becomes
            // 60; at 59400 ms it shows 60; at 400 ms it shows 1.
            mVerifyCodeRoot.resendCode.text =
                    getString(
                            R.string.email_verify_code_resend_holder,
                            min(60L, millisUntilFinished / 1000 + 1).toString()
                    )
        }

        override fun onFinish() {
            if (isDetached) {
                return
            }

            // Re-enables resend only when the full minute ends; the cancel in onDestroyView stops
            // this from running after the view is gone.
            mVerifyCodeRoot.resendCode.isEnabled = true
            mVerifyCodeRoot.resendCode.text = getString(R.string.email_verify_code_resend)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0

        // Submits the entered verification code for the new email address.
        fun verifyCode(view: ChangeEmailFragment, v: View) {
            view.run {
                // Takes the code as typed; continue is only enabled at five characters, see the
                // editEmailCode watcher.
                code = mVerifyCodeRoot.editEmailCode.text.toString()
                mVerifyCodeRoot.continueLoadingProgress.visibility = View.VISIBLE
                // isClickable rather than isEnabled keeps the button looking active; only the
                // VERIFY_CODE branch of the error stream restores it, since success finishes the
                // activity.
                mVerifyCodeRoot.continueButton.isClickable = false
                mViewModel.verifyEmailCodeFromChangEmail(email, code)
            }
            // Analytics click tracking runs after the request has been started.
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // The code step's continue click, as comment/dialog/ClickDispatcher 19 calls it.
        @JvmStatic
        fun onViewClicked(view: ChangeEmailFragment, v: View) = verifyCode(view, v)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentChangeEmailBinding.bind(
                inflater.inflate(
                        R.layout.fragment_change_email, container, false))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            // A missing key yields an empty type, not the default.
            type = it.getString("type_key_code_type") ?: ""
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The timer is a fragment field that outlives the view; cancelling keeps its ticks from
        // touching the destroyed sub-binding.
        countDownTimer.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // createBinding returns a FragmentChangeEmailBinding, so these casts hold.
        mInputEmailRoot = (mBinding as FragmentChangeEmailBinding).inputMailRoot
        mVerifyCodeRoot = (mBinding as FragmentChangeEmailBinding).verifyCodeRoot

        // Initial visibility until the state LiveData delivers; the activity-scoped view model may
        // already hold VERIFY_CODE and switch straight to the code step.
        mInputEmailRoot.root.visibility = View.VISIBLE
        mVerifyCodeRoot.root.visibility = View.GONE

        (mBinding as FragmentChangeEmailBinding).toolbar.setNavigationOnClickListener {
            requireActivity().finish()
        }

        mVerifyCodeRoot.resendCode.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        mVerifyCodeRoot.resendCode.paint.isAntiAlias = true
        mVerifyCodeRoot.resendCode.setOnClickListener(DispatchingClickListener(this, 21))
        mVerifyCodeRoot.continueButton.setOnClickListener(ClickDispatcher(this, 19))
        mInputEmailRoot.sendCodeButton.setOnClickListener { onSendCodeClick() }
        mInputEmailRoot.clearEmail.setOnClickListener(app.framework.common.ui.bookdetail.epoxy_models.DispatchingClickListener(this, 21))

        // Any state other than the two named ones hides both steps.
        mViewModel.state.observe(
                viewLifecycleOwner,
        ) { state ->
            mInputEmailRoot.root.visibility = if (state == EmailState.INPUT_EMAIL) View.VISIBLE else View.GONE
            mVerifyCodeRoot.root.visibility = if (state == EmailState.VERIFY_CODE) View.VISIBLE else View.GONE
        }

        mViewModel.user.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ status ->
                    currentEmail = status.email

                    // Shows only what getDomainPart returns, so the user must type the rest of the
                    // address to prove they know it.
                    mInputEmailRoot.maskedEmailText.text =
                            DataMappers.getDomainPart(currentEmail)
                })
                .addTo(disposables)

        // Needs only both fields non-empty; the new-address watcher also checks the format, so
        // whichever field changed last decides the button.
        mInputEmailRoot.editCurrentEmail.textChanges()
                .subscribe { text ->
                    mInputEmailRoot.sendCodeButton.isEnabled =
                            text.isNotEmpty() && mInputEmailRoot.editNewEmail.text.toString().isNotEmpty()
                }
                .addTo(disposables)

        mInputEmailRoot.editNewEmail.textChanges()
                .subscribe { text ->
                    mInputEmailRoot.clearEmail
                            .visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE
                    mInputEmailRoot.sendCodeButton.isEnabled =
                            (text.isNotEmpty() && DataMappers.isEmailAddress(text))
                                    && mInputEmailRoot.editCurrentEmail.text.toString().isNotEmpty()
                }
                .addTo(disposables)

        // Resets the spinner, button, label and error background, then moves to the code step; a
        // result arriving while already on that step leaves state and timer alone.
        mViewModel.sendCodeResult.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    mInputEmailRoot.emailLoadingProgress.visibility = View.GONE
                    mInputEmailRoot.sendCodeButton.isClickable = true
                    mInputEmailRoot.sendCodeLabel.text = getString(R.string.email_send_code)
                    mInputEmailRoot.emailInputBackground.setBackgroundResource(R.drawable.bg_email_edit)

                    if (mViewModel.state.value != EmailState.VERIFY_CODE) {
                        mViewModel.state.value = EmailState.VERIFY_CODE
                        countDownTimer.start()
                    }
                })
                .addTo(disposables)

        mVerifyCodeRoot.editEmailCode.textChanges()
                .subscribe { text ->
                    mVerifyCodeRoot.continueButton.isEnabled = text.length == 5
                    // Dropping below five restores the accent colours, clearing any error
                    // colouring the error stream set.
                    if (text.length < 5) {
                        mVerifyCodeRoot.editEmailCode.setHighlightPaintColor(
                                resources.getColor(R.color.pinFieldLibraryAccent)
                        )
                        mVerifyCodeRoot.editEmailCode.setTextPaintColor(
                                resources.getColor(R.color.pinFieldLibraryAccent)
                        )
                    }
                }
                .addTo(disposables)

        mViewModel.verifyResult.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    requireContext().toast(getString(R.string.email_change_success))
                    requireActivity().finish()
                }
                .addTo(disposables)

        // Errors are routed by the current step so the right spinner and button are restored; in
        // any other state they are dropped.
        mViewModel.errorState.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { error ->
                    when (mViewModel.state.value) {
                        EmailState.INPUT_EMAIL -> {
                            mInputEmailRoot.emailLoadingProgress.visibility = View.GONE
                            mInputEmailRoot.sendCodeButton.isClickable = true
                            mInputEmailRoot.sendCodeLabel.text = getString(R.string.email_send_code)

                            val error = requireContext().getNetworkErrorMsg(error.code, error.desc)
                            requireContext().toast(error)
                        }
                        EmailState.VERIFY_CODE -> {
                            mVerifyCodeRoot.continueLoadingProgress.visibility = View.GONE
                            mVerifyCodeRoot.continueButton.isClickable = true
                            // Only these two codes recolour the pin field; every VERIFY_CODE error
                            // still gets a toast.
                            if (error.code == 9055 || error.code == 9064) {
                                mVerifyCodeRoot.editEmailCode.setHighlightPaintColor(
                                        resources.getColor(R.color.email_code_error)
                                )
                                mVerifyCodeRoot.editEmailCode.setTextPaintColor(
                                        resources.getColor(R.color.email_code_error)
                                )
                            }

                            val error = requireContext().getNetworkErrorMsg(error.code, error.desc)
                            requireContext().toast(error)
                        }
                        else -> return@subscribe
                    }
                }
                .addTo(disposables)
    }

    /**
     * The send button: the typed name of the current address (its domain is shown beside it) must
     * match, and the new address must be valid and differ; then the code goes to the new address.
     */
    private fun onSendCodeClick() {
        val newEmail = mInputEmailRoot.editNewEmail.text.toString().trim()
        // The trimmed typed text plus the shown domain part must rebuild currentEmail exactly; on
        // mismatch the error background marks the field until the next send result resets it.
        if (mInputEmailRoot.editCurrentEmail.text.toString().trim() + DataMappers.getDomainPart(currentEmail) != currentEmail) {
            requireContext().toast(getString(R.string.email_enter_email_incorrect))
            mInputEmailRoot.emailInputBackground.setBackgroundResource(R.drawable.bg_email_edit_error)
        } else if (!DataMappers.isEmailAddress(newEmail)) {
            requireContext().toast(getString(R.string.email_bind_email_invalid))
        } else if (newEmail == currentEmail) {
            requireContext().toast(getString(R.string.email_enter_same_new))
        } else {
            // Stored before sending so verifyCode later pairs the code with this address.
            email = newEmail
            mInputEmailRoot.emailLoadingProgress.visibility = View.VISIBLE
            // Stays unclickable until sendCodeResult or the INPUT_EMAIL error branch restores it.
            mInputEmailRoot.sendCodeButton.isClickable = false
            mInputEmailRoot.sendCodeLabel.text = getString(R.string.email_sending_code)
            mViewModel.sendCode(email, type)
        }
    }

    // The page's view model.
    fun viewModel() = mViewModel
    // The address the code goes to.
    val mEmail get() = email
    // The code's kind.
    val mCodeType get() = type
    // The resend countdown.
    val mCountDownTimer: CountDownTimer get() = countDownTimer

    // The page's view model, as the merged dispatcher (SwitchClickListener 18) calls it.
    fun getViewModel() = mViewModel
    // The new address the send case (SwitchClickListener 18) checks and sends the code to.
    @JvmField
    var newEmail = ""
}
