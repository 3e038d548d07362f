/*
 * Builds the screen shown when a book's reading ends: a toolbar, a status layout and an Epoxy list
 * driven by EndController, plus a read-now button. On view creation it subscribes to several
 * EndViewModel subjects (book, last-page info, dedicated data, recommendations, share info,
 * messages, prize results) and to ScoreViewModel, turning each emission into controller updates,
 * toasts, a loading dialog or a rating dialog. Clicks from list items come back through one
 * listener keyed by an integer block and are routed to view model calls, dialogs or reader
 * navigation. The fragment also serves as the gift dialog's callback, running the success
 * animations, and reports a fixed screen name for analytics.
 */
package app.framework.common.ui.reader.end

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import effect.GiftAnimator
import app.framework.common.BaseBindingFragment
import app.framework.common.ui.bookdetail.ScoreViewModel
import app.framework.common.ui.gift.GiftDialogCallback
import app.framework.common.ui.gift.GiftsPackVoteFragmentDialog
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.SensorsAnalyticsViewModel
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.reader.ReaderActivity
import app.framework.common.ui.reader.dialog.end.RateDialog
import app.framework.common.widgets.DefaultStateHelper
import com.jakewharton.rxbinding3.view.clicks
import com.meetstory.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import databinding.ReadEndFragmentBinding
import dialog.LoadingDialog
import group.deny.app.analytics.AnalyticsHolder
import group.deny.app.util.ShareHelper as ShareUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import app.model.DedicatedData
import app.model.LastPageBookInfo
import network.NetworkConstants
import org.json.JSONObject
import resource.ResourceState
import util.ToastUtil

/**
 * Implements GiftDialogCallback so the gift/vote dialogs it opens can call back into the show*
 * methods below, and ScreenAutoTracker so analytics read getScreenUrl and getTrackProperties.
 */
class EndFragment : BaseBindingFragment<ReadEndFragmentBinding>(), GiftDialogCallback, ScreenAutoTracker {
    /**
     * Assigned in onViewCreated; touching it earlier throws because it is lateinit.
     */
    lateinit var mStateHelper: DefaultStateHelper

    /**
     * Falls back to 0 both when there are no arguments and, since Bundle.getInt returns 0 for a
     * missing key, when "book_id" is absent.
     */
    private val bookId: Int by lazy { arguments?.getInt("book_id") ?: 0 }
    /**
     * Scoped to this fragment through ViewModelProvider, so the same instance survives
     * configuration changes; the factory receives bookId, which must already be in the arguments
     * on first access.
     */
    val viewModel: EndViewModel by lazy {
        ViewModelProvider(
            this,
            EndViewModel.Factory(bookId)
        ).get(EndViewModel::class.java)
    }

    private val scoreViewModel: ScoreViewModel by lazy {
        ViewModelProvider(
            this,
            ScoreViewModel.Factory()
        ).get(ScoreViewModel::class.java)
    }
    private val sensorsAnalyticsViewModel: SensorsAnalyticsViewModel by lazy {
        ViewModelProvider(
            this,
            SensorsAnalyticsViewModel.Factory()
        ).get(SensorsAnalyticsViewModel::class.java)
    }
    /**
     * One controller instance is reused across all subscriptions, so every setX call below updates
     * the same list models.
     */
    private val controller: EndController by lazy { EndController() }
    /**
     * Lazy because requireContext only works once the fragment is attached; the first use is the
     * share loading state.
     */
    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(requireContext()).apply { message = getString(R.string.loading_message) }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ReadEndFragmentBinding {
        return ReadEndFragmentBinding.bind(inflater.inflate(R.layout.read_end_fragment, container, false))
    }

    override fun getTrackProperties(): JSONObject? {
        // The backslash escapes Kotlin string templating, so the JSON key is the literal text
        // $title.
        return JSONObject().put("\$title", "reader_end")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
        // Content stays hidden until the first book emission calls showContent; retries on the
        // error view go through EndRetryClickListener holding this fragment.
        mStateHelper = DefaultStateHelper(mBinding.statusLayout).apply {
            setLifecycleOwner(viewLifecycleOwner)
            setEmptyView(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorView(getString(R.string.something_went_wrong), EndRetryClickListener(this@EndFragment))
        }
        mBinding.epoxyRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        mBinding.epoxyRecyclerView.adapter = controller.adapter
        // All view model subscriptions are gathered into the inherited disposables collection and
        // delivered on the main thread, since each one touches views or shows dialogs.
        disposables.addAll(
            viewModel.bookSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe({ book ->
                mBinding.toolbar.title = book.name
                mStateHelper.showContent()
                controller.setBook(book)
                // A score lookup starts on every book emission, and its result drives the rating
                // prompt further down.
                scoreViewModel.searchScore(bookId)
            }),
            viewModel.lastPageBookInfoSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe({
                controller.setLastPageBookInfo(it)
            }),
            viewModel.dedicatedDataSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe({
                controller.setDedicatedData(it)
            }),
            viewModel.recommendSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe({
                // Success shows the read-now button and selects the first recommendation; Empty
                // and ErrorInfo hide the button, and ErrorInfo also shows a toast; any other state
                // changes nothing.
                if (it.state == ResourceState.Success) {
                    mBinding.readNow.setVisibility(View.VISIBLE)
                    val recommends = it.data
                    if (recommends != null) {
                        // Only index 0 is marked selected, so the list highlights the same book
                        // that becomes the end-page target.
                        recommends.forEachIndexed { index, recommend ->
                            recommend.selected = index == 0
                        }
                        controller.setRecommend(recommends)
                        controller.setEndPageBook(recommends[0])
                        sensorsAnalyticsViewModel.trackBookVisibility(
                            true,
                            "reader_end",
                            ItemSensorData(
                                (recommends[0].bookId).toString(), 0, 0,
                                recommendId = "10001"
                            )
                        )
                        sensorsAnalyticsViewModel.trackRecommendExposure(true, "10001", "reader_end", 0)
                    }
                } else if (it.state == ResourceState.Empty) {
                    mBinding.readNow.setVisibility(View.GONE)
                } else if (it.state is ResourceState.ErrorInfo) {
                    mBinding.readNow.setVisibility(View.GONE)
                    ToastUtil.show(
                        requireContext(),
                        NetworkConstants.errorMessage(
                            requireContext(),
                            it.state.code,
                            it.state.desc
                        )
                    )
                }
            }),
            viewModel.shareInfoSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe({
                // The loading dialog opens on Loading and closes on both Success and ErrorInfo, so
                // a share request that never leaves Loading keeps it on screen.
                if (it.state is ResourceState.Loading) {
                    loadingDialog.show()
                } else if (it.state is ResourceState.Success) {
                    loadingDialog.dismiss()
                    // Nothing is shared when the success payload is null, though the dialog is
                    // still dismissed.
                    it.data?.let { d ->
                        ShareUtil.share(
                            requireContext(),
                            d.title, d.img, d.link,
                            d.content
                        )
                    }
                } else if (it.state is ResourceState.ErrorInfo) {
                    loadingDialog.dismiss()
                    ToastUtil.show(
                        requireContext(),
                        NetworkConstants.errorMessage(
                            requireContext(),
                            it.state.code,
                            it.state.desc
                        )
                    )
                }
            }),
            viewModel.messageSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe({
                // Success here always toasts the like-success string, whatever data arrives with
                // it.
                if (it.state is ResourceState.ErrorInfo) {
                    ToastUtil.show(
                        requireContext(),
                        NetworkConstants.errorMessage(
                            requireContext(),
                            it.state.code,
                            it.state.desc
                        )
                    )
                } else if (it.state == ResourceState.Success) {
                    ToastUtil.show(
                        requireContext(),
                        resources.getString(R.string.like_success)
                    )
                }
            }),
            viewModel.prizeMessageSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe({
                // A successful prize request lets the controller mark the prize as received; the
                // request is started from the block 22 click below.
                if (it.state is ResourceState.Success) {
                    controller.prizeSuccess()
                } else if (it.state is ResourceState.ErrorInfo) {
                    ToastUtil.show(
                        requireContext(),
                        NetworkConstants.errorMessage(
                            requireContext(),
                            it.state.code,
                            it.state.desc
                        )
                    )
                }
            }),
            scoreViewModel.observeScore().observeOn(AndroidSchedulers.mainThread()).subscribe({
                if (it.state == ResourceState.Success) {
                    // Ask for a rating only if the book has not been rated yet
                    if (!it.data!!.isScore) {
                        // Uses parentFragmentManager with no tag, so a repeated Success emission
                        // for an unrated book can show the dialog again.
                        RateDialog().apply {
                            arguments = Bundle().apply {
                                putInt("book_id", bookId)
                            }
                        }.show(parentFragmentManager, null)
                    }
                }
            })
        )
        // Every item click passes through here; block picks the action, model carries the clicked
        // item, and extra carries text such as a list index.
        controller.setOnEpoxyItemClickedListener(object : EpoxyOnItemClickListener {
            override fun onClick(
                block: Int,
                model: Any?,
                extra: String?,
                itemSensorData: ItemSensorData?
            ) {
                when (block) {
                    // recommended book selected
                    1 -> {
                        // Null until the recommendation subject has delivered a successful list,
                        // in which case the click does nothing.
                        val list = controller.recommend
                        if (list != null) {
                            // extra holds the clicked position as text, for example "2" selects
                            // the third recommendation; a null extra selects index 0.
                            val index = extra?.toInt() ?: 0
                            list.forEachIndexed { index2, recommend ->
                                recommend.selected = index2 == index
                            }
                            // The same objects are mutated and then handed back so the controller
                            // rebuilds with the new selection and end-page book.
                            controller.setRecommend(list)
                            controller.setEndPageBook(list[index])
                            sensorsAnalyticsViewModel.trackBookVisibility(
                                true,
                                "reader_end",
                                ItemSensorData(
                                    (list[index].bookId).toString(), index, index,
                                    recommendId = "10001"
                                )
                            )
                        }
                    }
                    // follow / unfollow the author
                    21 -> {
                        if (model is LastPageBookInfo) {
                            // Toggles the status: 1 becomes 0, and any other value becomes 1.
                            val followStatus = if (model.followStatus == 1) 0 else 1
                            // The request is held in the view model's disposables rather than the
                            // fragment's, tying it to the view model's lifetime.
                            viewModel.disposables.add(
                                viewModel.repository.followAuthor(model.userId, followStatus).subscribe()
                            )
                            // The controller changes the follow state right away, without waiting
                            // for the request to finish.
                            controller.updateFollow(followStatus)
                        }
                    }
                    // share
                    20 -> {
                        // The share data arrives later through shareInfoSubject, which handles the
                        // loading dialog and the share sheet.
                        viewModel.getShareInfo()
                        AnalyticsHolder.share("")
                    }
                    // Opens the gift/vote dialog for this book only after runIfLoggedIn passes; it
                    // goes into childFragmentManager with this fragment as callback so the show*
                    // methods below get its results.
                    18 -> {
                        runIfLoggedIn(source = "reader_end") {
                            GiftsPackVoteFragmentDialog.instance(
                                bookId,
                                "reader_end",
                                true
                            ).run {
                                setCallback(this@EndFragment)
                                show(this@EndFragment.childFragmentManager, null)
                            }
                        }
                    }
                    // Opens the same dialog as block 18, with 2 added as a fourth argument to
                    // instance.
                    19 -> {
                        runIfLoggedIn(source = "reader_end") {
                            GiftsPackVoteFragmentDialog.instance(
                                bookId,
                                "reader_end",
                                true,
                                2
                            ).run {
                                setCallback(this@EndFragment)
                                show(this@EndFragment.childFragmentManager, null)
                            }
                        }
                    }
                    // dedicated prize
                    22 -> {
                        // A selected DedicatedData opens the reader at its book; an unselected one
                        // asks for the coupon prize, whose result comes back through
                        // prizeMessageSubject.
                        if (model is DedicatedData) {
                            if (model.selected) {
                                ReaderActivity.navigator.start(
                                    requireContext(),
                                    model.book.bookId,
                                    source = "reader_end",
                                    sourcePosition = "1"
                                )
                            } else {
                                viewModel.getDedicatedCouponPrize(model.event.eventId, model.event.prizeId)
                            }
                        }
                    }
                }
            }
        })
        disposables.add(
            mBinding.readNow.clicks().subscribe({
                // Nothing happens until a recommendation has set an end-page book; a null
                // continueChapterId is passed on as chapter 0.
                controller.endPageBookId?.let {
                    val context = requireContext()
                    context.startActivity(
                        ReaderActivity.navigator.createIntent(
                            context, it.toInt(),
                            controller.continueChapterId ?: 0,
                            "reader_end",
                            "1"
                        )
                    )
                }
            })
        )
    }

    override fun showGiftMessage(str: String) {
        // Runs the animation with the string the dialog passed in, inside the gift success frame.
        GiftAnimator.showGiftImage(mBinding.giftSuccessFrame, mBinding.giftSuccessImage, str, this)
    }

    override fun showVoteTicketSuccess(str: String) {
        // Ignores str and always animates the fixed vote-ticket drawable.
        GiftAnimator.showGiftIcon(mBinding.giftSuccessFrame, mBinding.giftSuccessImage, R.drawable.ic_gift_vote_ticket_num, this)
    }

    override fun showGiftSuccess(i: Int) {
        // Passes i where the vote case passes a drawable resource id.
        GiftAnimator.showGiftIcon(mBinding.giftSuccessFrame, mBinding.giftSuccessImage, i, this)
    }

    override fun getScreenUrl(): String {
        // Returns the same "reader_end" name used as the analytics title and as the source passed
        // to dialogs and navigation.
        return "reader_end"
    }

    companion object {
        /** The companion, under the name the merged adapters read. */
        @JvmField
        val companion = this
    }

}
