/*
 * Builds the rewards page from MissionViewModel's subjects. Each sign result either shows the
 * error state or rebuilds the whole list: the check-in card, the activity-center link, then the
 * missions cached in missionsSubject. Later mission loads only ask for a rebuild, and only once
 * sign data exists, because the missions are added only inside the sign rebuild. Check-in and
 * receive results arrive as one-off events: errors become toasts, and a check-in answer that
 * carries a dialog opens RechargeSuccessDialog.
 */
package app.framework.common.ui.rewards

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.framework.common.BaseFragment
import app.framework.common.ads.AdDelegateFragment
import app.framework.common.ui.activitycenter.ActivityCenterActivity
import app.framework.common.ui.payment.dialog.RechargeSuccessDialog
import app.framework.common.ui.rewards.epoxy.MissionAdItem
import app.framework.common.ui.rewards.epoxy.MissionCheckInItem
import app.framework.common.ui.rewards.epoxy.MissionDailyItem
import app.framework.common.ui.rewards.epoxy.MissionToActiveCenterItem
import app.framework.common.widgets.DefaultStateHelper
import app.framework.common.widgets.StatusLayout
import com.airbnb.epoxy.EpoxyRecyclerView
import com.meetstory.app.R
import resource.ResourceState
import toast.ToastUtils

/** The rewards page: the missions, the daily check-in first. */
class RewardsFragment : BaseFragment() {
    /**
     * Scoped to this fragment through the Factory, so the model and its init load outlive a view
     * recreation and run once per fragment scope.
     */
    private val model: MissionViewModel by lazy { ViewModelProvider(this, MissionViewModel.Factory())[MissionViewModel::class.java] }
    lateinit var mStateHelper: DefaultStateHelper

    fun viewModel() = model
    fun getViewModel() = model

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val root = inflater.inflate(R.layout.rewards_fragment, container, false)
        return ViewBinding { root }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Toolbar>(R.id.toolbar)!!.setNavigationOnClickListener(app.framework.common.ui.bookdetail.epoxy_models.DispatchingClickListener(this, 17))
        // Loading shows until the first sign result arrives; a failed sign load turns it into the
        // error view with the server's message.
        mStateHelper = DefaultStateHelper(view.findViewById<StatusLayout>(R.id.status_layout)).apply {
            setLifecycleOwner(viewLifecycleOwner)
            setErrorView(getString(R.string.something_went_wrong), app.framework.common.ui.activitycenter.DispatchingClickListener(this@RewardsFragment, 14))
            showLoading()
        }
        val list = view.findViewById<EpoxyRecyclerView>(R.id.mission_list)!!
        bindDisposable {
            // signSubject is a BehaviorSubject, so a recreated view gets the last result at once;
            // withModels replaces every model in the list on each call.
            model.signSubject.subscribe { resource ->
                when (val state = resource.state) {
                    is ResourceState.ErrorInfo -> {
                        mStateHelper.setErrorText(state.message)
                        mStateHelper.showError()
                    }
                    else -> resource.data?.let { sign ->
                        list.withModels {
                            add(MissionCheckInItem(sign).apply { onCheckIn = { model.checkIn() } })
                            add(MissionToActiveCenterItem().apply {
                                onClickCenter = { startActivity(Intent(requireContext(), ActivityCenterActivity::class.java)) }
                            })
                            // The missions come from missionsSubject's current value, so the list
                            // has only the first two rows until the missions load.
                            buildMissions(this)
                        }
                        mStateHelper.showContent()
                    }
                }
            }
        }
        // Calling ads() here adds the headless ad fragment up front, so it is already attached
        // before any ad mission is clicked.
        ads()
        // requestModelBuild reruns the withModels block above; before any sign data there is no
        // block to rerun and the loading or error view is showing.
        bindDisposable { model.missionsSubject.subscribe { if (model.signSubject.value?.data != null) list.requestModelBuild() } }
        bindDisposable {
            model.receiveSubject.subscribe { resource ->
                (resource.state as? ResourceState.ErrorInfo)?.let { ToastUtils.showToast(requireContext(), it.message) }
            }
        }
        bindDisposable {
            model.checkInSubject.subscribe { resource ->
                val state = resource.state
                val dialog = resource.data?.dialog
                // A failed check-in only toasts; a successful answer opens the dialog only when
                // the server sent dialog data with it.
                if (state is ResourceState.ErrorInfo) ToastUtils.showToast(requireContext(), state.message)
                else if (dialog != null) {
                    RechargeSuccessDialog().apply { data = resource.data }
                        .show(childFragmentManager, "RechargeSuccessDialog")
                }
            }
        }
    }

    // The missions after the check-in: daily tasks receive their reward, ad missions show their page's rewarded ad.
    private fun buildMissions(controller: com.airbnb.epoxy.EpoxyController) {
        // Missions with an empty adId are daily tasks whose reward is received; any other mission
        // shows the rewarded ad with that adId.
        model.missionsSubject.value.orEmpty().forEach { task ->
            if (task.adId.isEmpty()) controller.add(MissionDailyItem(task).apply { dailyClickListener = { model.receive(it) } })
            else controller.add(MissionAdItem(task).apply { onAdClick = { ads().showAd(it.adId) } })
        }
    }

    // The headless ad fragment (AdDelegateFragment) that shows the ad missions' rewarded ads and pays them.
    private fun ads(): AdDelegateFragment =
        childFragmentManager.findFragmentByTag(AdDelegateFragment::class.java.simpleName) as AdDelegateFragment? ?:
            AdDelegateFragment.newInstance(emptySet()).also {
                // commitNow attaches the fragment at once, so the next findFragmentByTag finds it
                // and no second copy is added.
                childFragmentManager.beginTransaction().add(it, AdDelegateFragment::class.java.simpleName).commitNow()
            }

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmField
        val classInit = 0
    }
}
