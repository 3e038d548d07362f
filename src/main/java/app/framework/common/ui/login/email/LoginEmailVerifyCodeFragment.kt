/*
 * Submits the e-mailed code together with the address from its arguments, and reacts to the view
 * model's send and login results. A 60 s countdown starts each time the view is made and is
 * cancelled when the view goes; while it runs, it keeps the resend button disabled and shows the
 * seconds left. Errors from either result become toasts, and a login success runs the toast, the
 * activity result, the optional link and then loginSuccessful.
 */
package app.framework.common.ui.login.email

import s1.ActionClickListener
import android.app.Activity
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.framework.common.BaseFragment
import app.framework.common.LambdaAdapter
import callback.BooleanCallback
import com.meetstory.app.R
import databinding.EmailVerifyCodeBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import navigation.LoginChecker
import network.NetworkConstants
import resource.ResourceState
import toast.ToastUtils

/**
 * The code step of the e-mail sign-in. The code was sent by the e-mail step; it can be sent again
 * once the 60 s countdown ends. Once signed in: the toast, result OK, the activity's login_uri
 * opened, then loginSuccessful.
 */
class LoginEmailVerifyCodeFragment : BaseFragment() {

    /**
     * Filled from the "email" argument in onViewCreated. The login click reads it with !!, so a
     * missing argument fails there.
     */
    @JvmField
    val email = MutableLiveData<String>()

    @JvmField
    var skipListener: (() -> Unit)? = null

    var loginSuccessful: (() -> Unit)? = null

    private val model by lazy { ViewModelProvider(this).get(LoginEmailVerifyCodeViewModel::class.java) }

    fun getViewModel() = model

    private val verifyBinding get() = mBinding as EmailVerifyCodeBinding

    @JvmField
    val countDownTimer = object : CountDownTimer(60_000L, 1_000L) {
        override fun onTick(millisUntilFinished: Long) {
            // The view may already be gone when a tick lands; without a binding the tick does
            // nothing.
            mBinding?.let {
                verifyBinding.resendButton.isEnabled = false
                // Shows whole seconds left, truncated: 59 400 ms shows 59.
                verifyBinding.resendButton.text = getString(R.string.login_code_resend_in, millisUntilFinished / 1000)
            }
        }

        override fun onFinish() {
            mBinding?.let {
                // The resend button is re-enabled only here, once the full countdown has run.
                verifyBinding.resendButton.isEnabled = true
                verifyBinding.resendButton.setText(R.string.login_code_resend)
            }
        }
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        EmailVerifyCodeBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        email.value = requireArguments().getString("email")
        val binding = verifyBinding
        binding.root.setOnClickListener(LoginEmailVerifyCodeClickListener.INSTANCE)
        binding.emailText.text = email.value
        binding.toolbar.setNavigationOnClickListener(app.framework.common.ui.bookdetail.ClickDispatcher(this, 12))
        if (requireArguments().getBoolean("show_skip")) {
            binding.toolbar.inflateMenu(R.menu.login_menu)
            // Every menu item counts as handled. Only login_skip pops the top back-stack entry and
            // runs skipListener.
            binding.toolbar.setOnMenuItemClickListener { item ->
                if (item.itemId == R.id.login_skip) {
                    requireActivity().supportFragmentManager.popBackStack()
                    skipListener?.invoke()
                }
                true
            }
        }
        binding.resendButton.setOnClickListener(ActionClickListener(this, 17))
        binding.loginButton.setOnClickListener {
            // The typed code is trimmed of surrounding whitespace before it is sent.
            model.emailCodeLogin(email.value!!, binding.inputView.text.toString().trim())
        }
        countDownTimer.start()
        bindDisposable {
            // Through the merged adapter's kind 24 (the code page's send result).
            model.sendResult.observeOn(AndroidSchedulers.mainThread()).subscribe(LambdaAdapter(BooleanCallback { result ->
                showError((result as resource.Resource<*>).state)
            }, 24))
        }
        bindDisposable {
            model.loginResult.observeOn(AndroidSchedulers.mainThread()).subscribe { result ->
                binding.loginButton.isEnabled = result.state != ResourceState.Loading
                if (result.state == ResourceState.Success) {
                    ToastUtils.showToast(requireContext(), getString(R.string.sign_in_successful))
                    // Set before loginSuccessful, which may finish the activity; a result set
                    // after finishing is not delivered.
                    requireActivity().setResult(Activity.RESULT_OK)
                    // Read from the hosting activity's intent. A missing or blank link opens
                    // nothing, and source_page defaults to "other".
                    val loginUri = requireActivity().intent.getStringExtra("login_uri") ?: ""
                    if (loginUri.isNotBlank()) {
                        LoginChecker().navigate(requireContext(), loginUri, requireActivity().intent.getStringExtra("source_page") ?: "other")
                    }
                    loginSuccessful?.invoke()
                } else {
                    showError(result.state)
                }
            }
        }
    }

    private fun showError(state: ResourceState) {
        // Any state other than ErrorInfo shows nothing. ErrorInfo toasts the network error message
        // for its code.
        if (state is ResourceState.ErrorInfo) {
            ToastUtils.showToast(requireContext(), NetworkConstants.getErrorMessage(requireContext(), state.code, state.message))
        }
    }

    override fun onDestroyView() {
        // Stopped together with the view; the next view starts it again.
        countDownTimer.cancel()
        super.onDestroyView()
    }

    /** Statics the merged adapters' kind cases read (they only load this class). */
    companion object {
    }
}
