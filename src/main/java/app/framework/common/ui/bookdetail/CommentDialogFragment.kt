/*
 * Shows a bottom-anchored dialog where a reader writes a comment and, for book comments, also
 * rates the book through the score view. Each text change updates a character counter and calls
 * refreshSubmitButton, which sets the submit button's enabled state and alpha. A submit click then
 * reads that alpha to choose one of three paths: shake the part still missing, submit the rating
 * first, or submit the comment alone. Comment results come back from CommentEditViewModel into
 * dispatchResult, and rating results from ScoreViewModel update the stored score. The
 * subscriptions held in disposables are cleared in onDestroyView.
 */
package app.framework.common.ui.bookdetail

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.meetstory.app.R
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import databinding.DialogCommentEditBinding
import app.model.Score
import group.deny.app.analytics.EventLogger
import group.deny.app.util.ViewUtils
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import app.model.CommentResult
import network.NetworkConstants
import resource.Resource
import resource.ResourceState
import util.ToastUtil
import java.util.concurrent.TimeUnit

class CommentDialogFragment : DialogFragment() {
    private val commentViewModel by lazy {
        ViewModelProvider(this, CommentEditViewModel.Factory()).get(CommentEditViewModel::class.java)
    }

    private val scoreViewModel by lazy {
        ViewModelProvider(this, ScoreViewModel.Factory()).get(ScoreViewModel::class.java)
    }

    /**
     * Defaults to 1 when absent. Type 1 turns on the rating path (refreshSubmitButton and the
     * score listener), and types 1 and 5 notify the listener on success.
     */
    private val type by lazy { arguments?.getInt("type", 1) ?: 1 }
    private val bookId by lazy { arguments?.getInt("book_id", 0) ?: 0 }
    private val chapterId by lazy { arguments?.getInt("chapter_id", 0) ?: 0 }
    private val chapterCode by lazy { arguments?.getInt("chapter_code", 0) ?: 0 }
    private val indexOfParagraph by lazy { arguments?.getInt("index_of_paragraph", 0) ?: 0 }
    /**
     * A non-empty paragraph text marks a paragraph comment: the score view is hidden and the
     * quoted paragraph is shown instead.
     */
    private val chapterParagraphText by lazy {
        arguments?.getString("chapter_paragraph_text") ?: ""
    }
    /**
     * Holds the last rating loaded through scoreViewModel, or 0 if none has arrived. The submit
     * logic compares the score view's rating against it to tell whether the user changed the
     * rating.
     */
    private var score = 0

    companion object {
        /**
         * Builds a book-level comment: type 1, zero chapter and paragraph fields, and empty
         * paragraph text, so the score view is shown.
         */
        fun newInstance(
            bookId: Int
        ): CommentDialogFragment {
            val fragment = CommentDialogFragment()
            val bundle = Bundle()
            bundle.putInt("type", 1)
            bundle.putInt("book_id", bookId)
            bundle.putInt("chapter_id", 0)
            bundle.putInt("index_of_paragraph", 0)
            bundle.putInt("chapter_code", 0)
            bundle.putString("chapter_paragraph_text", "")
            fragment.arguments = bundle
            return fragment
        }

        /**
         * matches() must cover the whole trimmed text. For example, "12345abc" (five leading
         * digits) and "hahahaha" (a chunk repeated four times) are rejected, and an empty string
         * passes.
         */
        private val errorRule = "(?:^\\d+$)|(?:(\\S+\\s*)\\1{3,})+|(?:\\d{5,}.*)|(?:.*\\s{3,}.*)".toRegex()

        /**
         * For a type 1 comment with no loaded score, the button is enabled once there is text or a
         * changed rating. Otherwise it is always enabled, and only its alpha reflects whether text
         * exists.
         */
        private fun CommentDialogFragment.refreshSubmitButton() {
            if (score == 0 && type == 1) {
                // 评论打分
                binding.commentEditSubmit.isEnabled =
                    (binding.commentEditInput.text?.trim()?.isNotEmpty() ?: false) ||
                        binding.scoreView.rating != score
                // Alpha 0.3 means only one of text and rating is present. For example, text "good"
                // with rating 0 is enabled but dimmed, and a click then shakes the stars. Full
                // alpha requires both.
                binding.commentEditSubmit.alpha =
                    if (
                        (
                            (binding.commentEditInput.text?.trim()?.length ?: 0) == 0 &&
                                binding.scoreView.rating != score
                            ) ||
                        (
                            (binding.commentEditInput.text?.trim()?.length ?: 0) > 0 &&
                                binding.scoreView.rating == score
                            )
                    ) {
                        0.3f
                    } else {
                        1.0f
                    }
            } else {
                // The button stays clickable even when dimmed, so a click on empty text reaches
                // the shake animation rather than being ignored.
                binding.commentEditSubmit.isEnabled = true
                binding.commentEditSubmit.alpha =
                    if ((binding.commentEditInput.text?.trim()?.length ?: 0) == 0) {
                        0.3f
                    } else {
                        1.0f
                    }
            }
        }
        /** The companion, under the name the merged adapters read. */
        @JvmField
        val companion = this
    }

    lateinit var binding: DialogCommentEditBinding
    var listener : CommentSubmitListener? = null

    private val disposables = CompositeDisposable()

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the view and result subscriptions so they stop touching the released binding.
        disposables.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated without a parent, and the window size and gravity are applied in
        // onStart instead.
        binding =
            DialogCommentEditBinding.bind(
                layoutInflater.inflate(
                    R.layout.dialog_comment_edit,
                    null,
                    false
                )
            )
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The window exists only after the dialog is shown, so full width and bottom gravity are
        // set here, followed by input focus and the keyboard.
        val dialogWindow = dialog?.window
        dialogWindow?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialogWindow?.setGravity(Gravity.BOTTOM)
        binding.commentEditInput.requestFocus()
        ViewUtils.showKeyboard(binding.commentEditInput, true)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.scoreView.isVisible = chapterParagraphText.isEmpty()
        binding.chaptersParagraphContent.isVisible = chapterParagraphText.isNotEmpty()
        binding.chaptersParagraphContent.text = chapterParagraphText
        // Keeps only the close button, because onCreateDialog disables cancelling by Back or by an
        // outside touch.
        binding.commentEditClose
            .clicks()
            .doOnNext {
                dismiss()
            }
            .subscribe()

        // 提交评论
        binding.commentEditSubmit
            .clicks()
            .debounce(400, TimeUnit.MILLISECONDS)
            // debounce hands on from its own thread; the rest touches the views.
            .observeOn(AndroidSchedulers.mainThread())
            .map { binding.commentEditInput.text.toString().trim() }
            .filter {
                // Invalid text shows a toast and stops this click, so nothing is submitted and the
                // views stay enabled.
                val isSucceed = !errorRule.matches(it)
                if (!isSucceed) {
                    ToastUtil.show(context, getContext()?.getString(R.string.message_comment_error_rule))
                }
                isSucceed
            }
            .doOnNext {
                // A rating that differs from the loaded score must be submitted through the score
                // view before the comment.
                if (binding.scoreView.rating != score) {
                    // A dimmed button here means the rating changed but there is no text, so the
                    // input box is shaken.
                    val anim = if (binding.commentEditSubmit.alpha != 1f) {
                        binding.commentEditInput
                    } else {
                        binding.commentEditSubmit.isEnabled = false
                        binding.commentEditInput.isEnabled = false
                        // Views are locked while the rating is sent. onError unlocks them, and
                        // onSuccess continues with the comment or finishes.
                        binding.scoreView.setOnSubmitListener(object : ScoreView.SubmitListener {
                            override fun onError() {
                                binding.commentEditSubmit.isEnabled = true
                                binding.commentEditInput.isEnabled = true
                            }

                            override fun onSuccess() {
                                // With a rating but no text, the rating alone counts as the
                                // submission, so the dialog confirms and closes without calling
                                // submitComment.
                                if (it.isEmpty()) {
                                    if(type == 5 || type == 1){
                                        listener?.run {
                                val bId = chapterId
                                val cptId = indexOfParagraph
                                onCommentSubmitted()
                            }
                                ToastUtil.show(context,resources.getString(R.string.detail_comment_success))
                                dismiss()
                                }
                                } else {
                                    // A comment sent after a rating always uses paragraph index 0.
                                    commentViewModel.submitComment(
                                        type,
                                        bookId,
                                        chapterId,
                                        it,
                                        0
                                    )
                                }
                            }
                        })
                        // This sends the rating, and control continues in the listener set just
                        // above.
                        binding.scoreView.submit()
                        return@doOnNext
                    }
                    val animator = ObjectAnimator.ofPropertyValuesHolder(
                        anim,
                        PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.08f, 1f, 1.08f, 1f),
                        PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.08f, 1f, 1.08f, 1f)
                    )
                    animator.duration = 500
                    animator.interpolator = LinearInterpolator()
                    animator.start()
                    return@doOnNext
                }
                // Reached when the rating is unchanged. A dimmed button shakes the input if a
                // score exists, or the stars otherwise.
                if (binding.commentEditSubmit.alpha != 1f) {
                    val animator = ObjectAnimator.ofPropertyValuesHolder(
                        if (score != 0) binding.commentEditInput else binding.scoreView.starView,
                        PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.08f, 1f, 1.08f, 1f),
                        PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.08f, 1f, 1.08f, 1f)
                    )
                    animator.duration = 500
                    animator.interpolator = LinearInterpolator()
                    animator.start()
                    return@doOnNext
                }
                // These stay disabled until the result stream below emits and re-enables them.
                binding.commentEditSubmit.isEnabled = false
                binding.commentEditInput.isEnabled = false
                // 提交评论
                commentViewModel.submitComment(
                    type,
                    bookId,
                    chapterId,
                    it,
                    indexOfParagraph
                )
            }
            .subscribe()
            .let { disposables.add(it) }

        // 计算字数
        binding.commentEditInput.afterTextChangeEvents()
            .doOnNext {
                // Shows the raw editable length, untrimmed, in accent color when non-zero.
                binding.commentEditCount.text = "${it.editable?.length ?: 0}"
                binding.commentEditCount.setTextColor(
                    resources.getColor(
                        if ((it.editable?.length ?: 0) > 0) R.color.colorAccent else R.color.color_666666
                    )
                )
                refreshSubmitButton()
            }
            .filter { (it.editable?.length ?: 0) > 500 }
            .doOnNext {
                binding.commentEditCount.text = "500"
                // Deleting the excess fires another change event, which rewrites the count and
                // refreshes the button again.
                it.editable?.let { editable -> editable.delete(500, editable.length) }
            }
            .subscribe()
            .let { disposables.add(it) }

        // 监听提交结果
        commentViewModel
            .observeResult()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Every emission re-enables the views, whatever its state, before dispatchResult
                // handles it.
                binding.commentEditSubmit.isEnabled = true
                binding.commentEditInput.isEnabled = true
            }
            .subscribe(::dispatchResult)
            .let { disposables.add(it) }

        // 监听打分事件
        if (type == 1) {
            binding.scoreView.setBookId(bookId)
            binding.scoreView.setViewModel(scoreViewModel)
            binding.scoreView.setOnScoreChangeListener { _, _ ->
                refreshSubmitButton()
            }
        }

        // 监听打分结果
        disposables.add(scoreViewModel.observeResult()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { res: Resource<Score> ->
                if (res.state == ResourceState.Success) {
                    // A success without data is ignored, and the local val shadows the field, so
                    // this.score is needed to store the value.
                    val score = res.data ?: return@doOnNext
                    this.score = score.scoreInfo.storyDevelopment
                    refreshSubmitButton()
                }
            }
            .subscribe())
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    /**
     * Error states show a mapped message and leave the dialog open for a retry. States other than
     * error and success fall through and do nothing.
     */
    private fun dispatchResult(it: Resource<CommentResult>) {
        if (it.state is ResourceState.ErrorInfo) {
            val msg = NetworkConstants.getErrorMessage(
                requireContext(),
                (it.state as ResourceState.ErrorInfo).code,
                (it.state as ResourceState.ErrorInfo).message
            )
            ToastUtil.show(context,(msg))
            return
        }

        // On success the listener is notified only for types 1 and 5. The toast, the comment log
        // and the dismiss happen for every type.
        if (it.state == ResourceState.Success) {
            if(type == 5 || type == 1){
                listener?.run {
                    val bId = chapterId
                    val cptId = indexOfParagraph
                    onCommentSubmitted()
                }
            }
            ToastUtil.show(context,resources.getString(R.string.detail_comment_success))
            if (binding.scoreView.rating > 0) {
                // 书籍评论成功打分
            }

            if (chapterId > 0) {
                // 提交章节评论成功
            }

            if (chapterCode > 0) {
                // 评论成功
            }

            val bundle = it.data
            EventLogger.logComment(type.toString(), bookId.toString())
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Built directly from the InputDialog style, with cancelling disabled, so the dialog
        // closes only through dismiss().
        return Dialog(requireContext(), R.style.InputDialog).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    /**
     * These lifecycle overrides forward visibility changes to the analytics FragmentTrackHelper.
     */
    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
