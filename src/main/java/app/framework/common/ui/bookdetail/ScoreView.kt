/*
 * Shows a book's story-development star rating and sends it to ScoreViewModel. setViewModel
 * subscribes to the model's score and submit streams, then requests the stored score for bookId,
 * so setBookId must be called first. A successful score makes the view visible and fills in the
 * stars. Submit results go to the SubmitListener, with a toast on error. Subscriptions are cleared
 * on detach and restored on reattach.
 */
package app.framework.common.ui.bookdetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.meetstory.app.R
import databinding.BookDetailScoreViewLayoutBinding
import network.NetworkConstants
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import resource.ResourceState
import util.ToastUtil

class ScoreView(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    enum class Score(val score: Int, val iconRes: Int) {
        HEAT(1, R.drawable.score_view_emoji_heat),
        BAD(2, R.drawable.score_view_emoji_bad),
        GENERAL(3, R.drawable.score_view_emoji_general),
        HAPPY(4, R.drawable.score_view_emoji_happy),
        LOVE(5, R.drawable.score_view_emoji_love);

        companion object
    }

    private val mBinding = BookDetailScoreViewLayoutBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.book_detail_score_view_layout, null))

    val starView: StarView
        get() = mBinding.storyDevelopmentRating

    private lateinit var mViewModel: ScoreViewModel

    private val mDisposables = CompositeDisposable()

    private var submitListener: SubmitListener? = null

    init {
        addView(mBinding.root)
    }

    val rating: Int
        get() = mBinding.storyDevelopmentRating.getRating().toInt()

    private var bookId = 0

    private var mScoreChangeListener: (Int, Int) -> Unit = { _, _ -> }

    /**
     * Truncates the stars to an Int (3.5 becomes 3), reports it to the change listener under index
     * 0, and returns whether at least one whole star is set.
     */
    fun notifyScoreChanged(): Boolean {
        val score = rating
        mScoreChangeListener.invoke(DEFAULT_INDEX, score)
        return score > 0
    }

    /**
     * A rating of 0.5 truncates to 0, so the listener is still notified but nothing is posted.
     */
    fun submit() {
        if (notifyScoreChanged()) {
            mViewModel.submit(bookId, rating)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // This hook runs only when the view is inflated from XML.
        mBinding.storyDevelopmentRating.setOnRatingChangeListener {
            notifyScoreChanged()
        }
    }

    fun setViewModel(viewModel: ScoreViewModel) {
        this.mViewModel = viewModel
        // Drops subscriptions to any earlier model so results are not handled twice.
        mDisposables.clear()
        observeViewModel()
        // Must follow observeViewModel: the model's subjects do not replay, so a result emitted
        // before subscribing would be lost.
        mViewModel.searchScore(bookId)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The size check avoids adding a second pair of subscriptions when setViewModel already
        // subscribed while attached.
        if (::mViewModel.isInitialized && mDisposables.size() == 0) {
            observeViewModel()
        }
    }

    override fun onDetachedFromWindow() {
        mDisposables.clear()
        super.onDetachedFromWindow()
    }

    private fun observeViewModel() {
        mDisposables.add(mViewModel.observeScore().observeOn(AndroidSchedulers.mainThread()).doOnNext {
            // Score errors are ignored, leaving visibility unchanged.
            if (it.state == ResourceState.Success) {
                visibility = View.VISIBLE
                it.data?.let { mBinding.storyDevelopmentRating.setRating(it.scoreInfo.storyDevelopment) }
            }
        }.subscribe())
        mDisposables.add(mViewModel.observerSubmitResult().observeOn(AndroidSchedulers.mainThread()).doOnNext {
            val state = it.state
            if (state == ResourceState.Success) {
                submitListener?.onSuccess()
            } else if (state is ResourceState.ErrorInfo) {
                val message = NetworkConstants.errorMessage(context, state.code, state.message)
                ToastUtil.show(context, message)
                submitListener?.onError()
            }
        }.subscribe())
    }

    fun setBookId(bookId: Int) {
        this.bookId = bookId
    }

    fun setOnScoreChangeListener(listener: (Int, Int) -> Unit) {
        mScoreChangeListener = listener
    }

    fun setOnSubmitListener(listener: SubmitListener) {
        submitListener = listener
    }

    interface SubmitListener {
        fun onSuccess()

        fun onError()
    }
}
