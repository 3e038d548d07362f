/*
 * Runs a three-step e-mail flow on one screen: enter an address and get a code, enter the
 * five-character code, then set a password. The current step is held in the activity-scoped view
 * model's stateLiveData. An observer shows one of the three sub-layouts to match it. Each result
 * stream from the view model either moves the state forward or, on error, restores the controls of
 * the step now shown. The code type read in onAttach picks the toolbar title and goes with every
 * request. Dispatcher clicks reach the private handlers through the companion methods, which then
 * record the click for analytics.
 */
package app.framework.common.ui.settings.email.bindemail

import s1.ActionClickListener
import app.framework.common.ui.bookdetail.SwitchClickListener
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import app.framework.common.ui.bookdetail.topfans.ViewClickDispatcher
import app.framework.common.ui.comment.dialog.ClickDispatcher
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.framework.common.ui.settings.email.EmailBaseFragment
import app.framework.common.ui.settings.email.EmailState
import binding.FragmentBindEmailBinding
import binding.InputEmailBinding
import app.ui.binding.SetPwdBinding
import app.ui.binding.VerifyCodeBinding
import com.meetstory.app.R
import errors.toast
import group.deny.app.util.ViewUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import toast.ToastUtils
import reactive.TextChangesObservable
import validation.isValidEmail
import validation.isValidPassword

class BindEmailOrForgotPwdFragment : EmailBaseFragment() {
  /**
   * Built on first access and scoped to the activity, so its state and subjects outlive this view,
   * and any fragment of the same activity asking for this class gets the same instance.
   */
  internal val viewModel: BindEmailViewModel by lazy {
    ViewModelProvider(
      requireActivity(), BindEmailViewModel.Factory()
    ).get(BindEmailViewModel::class.java)
  }

  /**
   * Address passed to the resend, verify and set-password requests; it stays empty until it is
   * assigned.
   */
  internal var email: String = ""
  /**
   * Code the user typed, captured on continue and sent again with the new password in
   * onSetPwdClick.
   */
  private var code: String = ""
  /**
   * Type from the "type_key_code_type" argument; a missing value leaves it empty, which gives the
   * default connect title.
   */
  internal var codeType: String = ""

  /**
   * Step bindings assigned in onViewCreated; touching them before that throws.
   */
  private lateinit var inputMailRoot: InputEmailBinding
  private lateinit var verifyCodeRoot: VerifyCodeBinding
  lateinit var setPwdRoot: SetPwdBinding

  /**
   * A 60-second countdown ticking each second that keeps resend disabled. The label is the whole
   * seconds left plus one, capped at 60. For example, 60_000 gives 61, capped to 60, and 4_500
   * gives 5, so the label counts from 60 down toward 1.
   */
  val countDownTimer = object : CountDownTimer(60_000, 1_000) {
    @SuppressLint("StringFormatMatches")
    override fun onTick(millisUntilFinished: Long) {
      // Skips label updates once the fragment is detached.
      if (isDetached) return

      verifyCodeRoot.resendCode.isEnabled = false
      verifyCodeRoot.resendCode.text =
        getString(
          R.string.email_verify_resending_code,
          ((millisUntilFinished / 1000) + 1).coerceAtMost(60).toString()
        )
    }

    // At the end of the minute, resend is enabled again with its normal label.
    override fun onFinish() {
      if (isDetached) return
      verifyCodeRoot.resendCode.isEnabled = true
      verifyCodeRoot.resendCode.text = getString(R.string.email_verify_resend_code)
    }
  }

  companion object {
    // The continue click of the code step (topfans/ViewClickDispatcher 16).
    @JvmStatic
    fun onVerifyCodeClick(fragment: BindEmailOrForgotPwdFragment, view: View) {
      fragment.onVerifyCodeClick()
      SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
    // The set-password step's complete click (comment/dialog/ClickDispatcher 18).
    @JvmStatic
    fun onSetPwdClick(fragment: BindEmailOrForgotPwdFragment, view: View) {
      fragment.onSetPwdClick()
      SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
  }

  /**
   * Inflates with attachToRoot false, so the returned view is not yet added to container.
   */
  override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
    FragmentBindEmailBinding.bind(
      inflater.inflate(
        R.layout.fragment_bind_email,
        container,
        false
      )
    )

  override fun onAttach(context: Context) {
    super.onAttach(context)

    // Read in onAttach, before onViewCreated uses it for the title.
    arguments?.let { bundle ->
      codeType = bundle.getString("type_key_code_type") ?: ""
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Stops the countdown so ticks no longer write into the controls of the destroyed view.
    countDownTimer.cancel()
  }

  override fun onResume() {
    super.onResume()

    // Waits 400 ms, then focuses the e-mail field and shows the keyboard on the main thread. The
    // wait is held in compositeDisposable along with the other subscriptions.
    compositeDisposable.add(
      Observable.timer(400, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext {
          inputMailRoot.editEmail.requestFocus()
          ViewUtils.setSoftInputVisible(inputMailRoot.editEmail, true)
        }
        .subscribe()
    )
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val root = binding as FragmentBindEmailBinding
    inputMailRoot = root.inputMailRoot
    verifyCodeRoot = root.verifyCodeRoot
    setPwdRoot = root.setPwdRoot
    // Starts on the e-mail step. The state observer below switches at once if the activity-scoped
    // state already holds another step, for example when the view is recreated.
    inputMailRoot.root.isVisible = true
    verifyCodeRoot.root.isVisible = false
    setPwdRoot.root.isVisible = false

    root.toolbar.setNavigationOnClickListener {
      requireActivity().onBackPressed()
    }
    // The send button takes a valid address only; the code goes to it and the steps follow.
    inputMailRoot.sendCode.setOnClickListener(app.framework.common.ui.bookdetail.ClickDispatcher(this, 21))
    inputMailRoot.clearText.setOnClickListener(ActionClickListener(this, 21))
    verifyCodeRoot.continueButton.setOnClickListener(ViewClickDispatcher(this, 16))
    setPwdRoot.completeButton.setOnClickListener(ClickDispatcher(this, 18))
    setPwdRoot.passwordToggle.setOnClickListener(SwitchClickListener(this, 17))
    verifyCodeRoot.resendCode.apply {
      paint.flags = Paint.UNDERLINE_TEXT_FLAG
      paint.isAntiAlias = true
      // Resend first resets the code field's colors from the error color back to the default, then
      // asks the view model for a new code.
      setOnClickListener {
        verifyCodeRoot.editEmailCode.highlightPaintColor = resources.getColor(R.color.color_333333)
        verifyCodeRoot.editEmailCode.textPaintColor = resources.getColor(R.color.color_333333)
        viewModel.sendAgainVerifyCode(email, codeType)
      }
    }
    // Both reset types share one title, and an unknown or empty type falls back to the connect
    // title.
    root.toolbar.title = when (codeType) {
      "reset_pass" -> getString(R.string.account_reset_password)
      "reset_email" -> getString(R.string.email_change_email)
      "bind" -> getString(R.string.account_email_to_connect)
      "retrieve_pass" -> getString(R.string.account_reset_password)
      else -> getString(R.string.account_email_to_connect)
    }


    // Tied to viewLifecycleOwner, so the observer ends with the view, and LiveData delivers the
    // current state as soon as the view is started.
    viewModel.stateLiveData.observe(viewLifecycleOwner, Observer {
      when (it) {
        EmailState.INPUT_EMAIL -> {
          inputMailRoot.root.isVisible = true
          verifyCodeRoot.root.isVisible = false
          setPwdRoot.root.isVisible = false
        }
        EmailState.VERIFY_CODE -> {
          inputMailRoot.root.isVisible = false
          verifyCodeRoot.root.isVisible = true
          setPwdRoot.root.isVisible = false
        }
        EmailState.SET_PWD -> {
          inputMailRoot.root.isVisible = false
          verifyCodeRoot.root.isVisible = false
          setPwdRoot.root.isVisible = true
        }
      }
    })

    // The clear button shows for any text, but send is enabled only for a valid address.
    compositeDisposable.add(
      TextChangesObservable(inputMailRoot.editEmail)
        .doOnNext { str ->
          inputMailRoot.clearText.isVisible = str.isNotEmpty()
          inputMailRoot.sendCode.isEnabled = str.isValidEmail()
        }
        .subscribe()
    )

    // A sent code restores the send button. Because of the state check, a result that arrives
    // while already on VERIFY_CODE does not switch the step or restart the countdown.
    compositeDisposable.add(
      viewModel.sendCodeSubject
        .hide()
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext {
          inputMailRoot.emailLoadingProgress.isVisible = false
          inputMailRoot.sendCodeText.text = getString(R.string.email_send_code)
          inputMailRoot.sendCode.isClickable = true

          if (viewModel.stateLiveData.value != EmailState.VERIFY_CODE) {
            viewModel.stateLiveData.value = EmailState.VERIFY_CODE
            countDownTimer.start()
          }
        }
        .subscribe()
    )

    compositeDisposable.add(
      TextChangesObservable(verifyCodeRoot.editEmailCode)
        .doOnNext {
          // Continue is enabled only at exactly five characters; four characters give alpha 0.26
          // and a disabled button.
          verifyCodeRoot.continueButton.alpha = if (it.length == 5) 1.0f else 0.26f
          verifyCodeRoot.continueButton.isEnabled = it.length == 5
          //当输入框颜色变更之后，重新输入，变更成默认状态。
          if (it.length < 5) {
            verifyCodeRoot.editEmailCode.highlightPaintColor = resources.getColor(R.color.color_333333)
            verifyCodeRoot.editEmailCode.textPaintColor = resources.getColor(R.color.color_333333)
          }
        }
        .subscribe()
    )
    // A verified code unlocks continue and moves to the password step.
    compositeDisposable.add(
      viewModel.inputSubject
        .hide()
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext {
          verifyCodeRoot.continueLoadingProgress.isVisible = false
          verifyCodeRoot.continueButton.isClickable = true
          viewModel.stateLiveData.value = EmailState.SET_PWD
        }
        .subscribe()
    )
    // On success the button is restored and then the whole activity finishes.
    compositeDisposable.add(
      viewModel.pwdSubject
        .hide()
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext {
          setPwdRoot.completeLoadingProgress.isVisible = false
          setPwdRoot.completeButton.isClickable = true
        }
        .doOnNext {
          requireActivity().finish()
        }
        .subscribe()
    )

    // Complete is enabled for any non-empty text; the password rules are checked only on click.
    compositeDisposable.add(
      TextChangesObservable(setPwdRoot.editPwd)
        .doOnNext { str ->
          setPwdRoot.completeButton.isEnabled = str.isNotEmpty()
        }
        .subscribe()
    )

    // Errors are handled by the step now shown, so only that step's progress and button are
    // restored. A null state does nothing.
    compositeDisposable.add(
      viewModel.errorSubject
        .hide()
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext {
          when (viewModel.stateLiveData.value) {
            EmailState.INPUT_EMAIL -> {
              inputMailRoot.emailLoadingProgress.isVisible = false
              inputMailRoot.sendCodeText.text = getString(R.string.email_send_code)
              inputMailRoot.sendCode.isClickable = true
              ToastUtils.showToast(requireContext(), requireContext().toast(it.code, it.desc))
            }

            EmailState.VERIFY_CODE -> {
              verifyCodeRoot.continueLoadingProgress.isVisible = false
              verifyCodeRoot.continueButton.isClickable = true
              // 验证码错误时输入框标红
              when (it.code) {
                // For these two codes, the code field's highlight and text turn to the error color
                // until the input drops below five characters or a resend is tapped.
                9055, 9064 -> {
                  verifyCodeRoot.editEmailCode.highlightPaintColor =
                    resources.getColor(R.color.email_code_error)
                  verifyCodeRoot.editEmailCode.textPaintColor = resources.getColor(R.color.email_code_error)
                }
              }
              ToastUtils.showToast(requireContext(), requireContext().toast(it.code, it.desc))
            }

            EmailState.SET_PWD -> {
              setPwdRoot.completeLoadingProgress.isVisible = false
              setPwdRoot.completeButton.isClickable = true
              ToastUtils.showToast(requireContext(), requireContext().toast(it.code, it.desc))
            }
            else -> {}
          }
        }
        .subscribe()
    )
  }


  /**
   * An invalid password puts the error background on the container and shows a toast. A valid one
   * locks the button and sends the address, the stored code, the password and the type.
   */
  private fun onSetPwdClick() {
    val pwd = setPwdRoot.editPwd.text.toString()

    // 密码合法
    if (pwd.isValidPassword()) {
      setPwdRoot.completeLoadingProgress.isVisible = true
      setPwdRoot.completeButton.isClickable = false
      viewModel.setEmailPass(email, code, pwd, codeType)
    } else {
      setPwdRoot.pwdContainer.setBackgroundResource(R.drawable.bg_email_edit_error)
      ToastUtils.showToast(requireContext(), getString(R.string.email_pwd_invalid))
    }
  }

  /**
   * Continue stays locked, with progress shown, until inputSubject or errorSubject answers.
   */
  private fun onVerifyCodeClick() {
    code = verifyCodeRoot.editEmailCode.text.toString()
    verifyCodeRoot.continueLoadingProgress.isVisible = true
    verifyCodeRoot.continueButton.isClickable = false
    viewModel.verifyEmailCode(email, codeType, code)
  }


  /** The e-mail input as the merged dispatcher's send case (ClickDispatcher 21) names it. */
  val mInputEmailRoot: InputEmailBinding
    get() = inputMailRoot

  // The page's binding, whose e-mail field the clear click (s1/ActionClickListener 21) empties.
  override val binding: FragmentBindEmailBinding
    get() = mBinding as FragmentBindEmailBinding
}
