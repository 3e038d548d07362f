/*
 * Shows a book's fan ranking from TopFansViewModel.ranks. Loading, empty and error states go to
 * the status layout, and a loaded list becomes Epoxy models: the first three fans share one block,
 * and every later fan gets a row of its own. The book id comes from the "book_id" argument, and
 * subscriptions last only as long as the view.
 */
package app.framework.common.ui.bookdetail.topfans

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.framework.common.widgets.DefaultStateHelper
import app.framework.common.widgets.StatusLayout
import com.airbnb.epoxy.EpoxyRecyclerView
import com.meetstory.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import resource.ResourceState

/** The readers who gave the book the most: the top three side by side, then the others in order. */
class TopFansFragment : Fragment() {

    /**
     * A missing or non-numeric argument gives book 0.
     */
    private val bookId by lazy { arguments?.getString("book_id")?.toIntOrNull() ?: 0 }
    private val disposables = CompositeDisposable()

    val viewModel: TopFansViewModel by lazy {
        ViewModelProvider(this, TopFansViewModel.Factory(bookId)).get(TopFansViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_top_fans, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Toolbar>(R.id.toolbar)!!.setNavigationOnClickListener(app.framework.common.ui.activitycenter.DispatchingClickListener(this, 2))
        val stateHelper = DefaultStateHelper(view.findViewById<StatusLayout>(R.id.top_fans_status)).apply {
            setEmptyView(R.drawable.img_list_empty_state, getString(R.string.top_fans_empty))
            setErrorView(getString(R.string.something_went_wrong), ViewClickDispatcher(this@TopFansFragment, 0))
        }
        val list = view.findViewById<EpoxyRecyclerView>(R.id.top_fans_list)!!
        // ranks replays its latest state, so a recreated view shows the current result at once
        // without asking the server again.
        disposables.add(viewModel.ranks.hide().observeOn(AndroidSchedulers.mainThread()).subscribe { result ->
            when (result.state) {
                is ResourceState.Loading -> stateHelper.showLoading()
                is ResourceState.Empty -> stateHelper.showEmpty()
                is ResourceState.Error -> stateHelper.showError()
                else -> {
                    // Any state other than the three above, such as Success, shows the list.
                    stateHelper.showContent()
                    val fans = result.data?.list.orEmpty()
                    list.withModels {
                        // With five fans, the top block shows ranks one to three and rows follow
                        // for four and five; with two fans, the block fills two places and no rows
                        // follow. The string ids let Epoxy match models between rebuilds.
                        add(TopFansTopItemModel_().apply { setStringId("top"); setTopList(fans.take(3)) })
                        fans.drop(3).forEach { fan ->
                            add(TopFansItemModel_().apply { setStringId("fan${fan.userId}"); setBookReward(fan) })
                        }
                    }
                }
            }
        })
    }

    override fun onDestroyView() {
        // Calling clear rather than dispose keeps the composite usable when the view is made
        // again.
        disposables.clear()
        super.onDestroyView()
    }

    companion object
}
