package app.framework.common.ui.splash

import s1.ActionClickListener
import app.framework.common.ui.bookdetail.ClickDispatcher
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.framework.common.ui.main.MainActivity
import app.framework.common.ui.main.MainViewModel
import com.meetstory.app.R

/**
 * The privacy agreement that the main page shows over its tabs at the first start. Agree (s1 ActionClickListener
 * kind 22) records the agreement and goes on to the main page; disagree (bookdetail ClickDispatcher kind 22) leaves
 * the app.
 */
class PrivacyAgreementFragment : Fragment() {

    @JvmField
    val mainViewModel: Lazy<MainViewModel> = activityViewModels { MainViewModel.Factory() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.privacy_agreement_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.requireViewById<View>(R.id.privacy_agreement_agree).setOnClickListener(ActionClickListener(this, 22))
        view.requireViewById<View>(R.id.privacy_agreement_disagree).setOnClickListener(ClickDispatcher(this, 22))
    }

    companion object {
        const val TAG = "PrivacyAgreementFragment"
    }
}
