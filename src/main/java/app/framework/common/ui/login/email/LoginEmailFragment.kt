/*
 * Takes an e-mail address and, after the view model's check, stacks the code step on top of
 * itself. A check result turns the progress off and re-enables the next button. An error becomes a
 * toast, and any other state opens the code step. The skip and success callbacks are passed
 * through to the code step, and when there is no skip option a successful sign-in also finishes
 * the activity.
 */
package app.framework.common.ui.login.email

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.framework.common.BaseFragment
import app.framework.common.ui.bookdetail.SwitchClickListener
import app.ui.binding.LoginEmailBinding
import com.meetstory.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import network.NetworkConstants
import resource.ResourceState
import toast.ToastUtils

/**
 * The e-mail sign-in: the address is checked, then LoginEmailVerifyCodeFragment takes the code.
 * loginSuccessful runs once signed in; skipCallback when the user skips.
 */
class LoginEmailFragment : BaseFragment() {

    /**
     * Read when the code step opens and passed on as its "email" argument.
     */
    @JvmField
    var email = ""

    @JvmField
    var skipCallback: (() -> Unit)? = null

    var loginSuccessful: (() -> Unit)? = null

    /**
     * One model per fragment instance, made on first use.
     */
    private val model by lazy { ViewModelProvider(this).get(LoginEmailViewModel::class.java) }

    fun getViewModel() = model

    /**
     * Missing arguments and a missing key both mean no skip option.
     */
    private val showSkip by lazy { arguments?.getBoolean("show_skip", false) ?: false }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        LoginEmailBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = mBinding as LoginEmailBinding
        binding.root.setOnClickListener(LoginEmailClickListener.INSTANCE)
        binding.toolbar.setNavigationOnClickListener(app.framework.common.ui.activitycenter.DispatchingClickListener(this, 8))
        if (showSkip) {
            binding.toolbar.inflateMenu(R.menu.login_menu)
            // Every menu item is reported as handled. Only login_skip acts: it hides the form,
            // pops the activity's back stack and runs skipCallback, in that order.
            binding.toolbar.setOnMenuItemClickListener { item ->
                if (item.itemId == R.id.login_skip) {
                    binding.emailView.visibility = View.GONE
                    requireActivity().supportFragmentManager.popBackStack()
                    skipCallback?.invoke()
                }
                true
            }
        }
        binding.nextButton.setOnClickListener(SwitchClickListener(this, 11))
        bindDisposable {
            model.checkResult.observeOn(AndroidSchedulers.mainThread()).subscribe { result ->
                binding.loginLoadingProgress.visibility = View.GONE
                binding.nextButton.isClickable = true
                val state = result.state
                if (state is ResourceState.ErrorInfo) {
                    ToastUtils.showToast(requireContext(), NetworkConstants.getErrorMessage(requireContext(), state.code, state.message))
                } else {
                    openVerifyCode()
                }
            }
        }
    }

    /** The code step goes on top of this one, with the same skip option. */
    private fun openVerifyCode() {
        requireActivity().supportFragmentManager.commit {
            val fragment = LoginEmailVerifyCodeFragment().apply {
                // Qualified because inside apply the code step's own email field would be picked
                // instead.
                arguments = bundleOf("email" to this@LoginEmailFragment.email, "show_skip" to showSkip)
                // Captured now, so assigning skipCallback later does not reach a code step that is
                // already open.
                skipListener = skipCallback
                // Runs in the code step after its success toast and result. It pops the top
                // back-stack entry, then calls this fragment's loginSuccessful.
                loginSuccessful = {
                    requireActivity().supportFragmentManager.popBackStack()
                    this@LoginEmailFragment.loginSuccessful?.invoke()
                    // Without the skip option the sign-in page is done, as after a provider sign-in.
                    if (!showSkip) {
                        requireActivity().finish()
                    }
                }
            }
            // The code step is added rather than replacing this one, so this step stays
            // underneath; the back-stack entry lets back return to it.
            add(android.R.id.content, fragment, "LoginEmailVerifyCodeFragment")
            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            addToBackStack("LoginEmailVerifyCodeFragment")
        }
    }

    // The index the merged dispatcher (SwitchClickListener 11) reads.
    companion object {
        const val DEFAULT_INDEX = 0
    }
}
