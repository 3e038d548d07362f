package app.framework.common.ui.reader.dialog.comment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.framework.common.injection.RepositoryProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * The comments of a chapter (scene 2) or of one of its paragraphs (scene 5), over the reader. The
 * reader hears through onCommentChanged when the user picks a paragraph's comment.
 */
class CommentFloatFragment : DialogFragment() {

    var onCommentChanged: ((Int, Int, Int) -> Unit)? = null
    private val disposables = CompositeDisposable()
    private lateinit var list: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        list = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL; setPadding(32, 32, 32, 32) }
        list.addView(TextView(requireContext()).apply { text = requireArguments().getString("chapter_name"); textSize = 18f })
        return ScrollView(requireContext()).apply { addView(list) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        val paragraph = args.getInt("paragraph_index", -1)
        disposables.add(
            RepositoryProvider.getCommentRepository()
                .getComments(args.getInt("book_id"), args.getInt("scene"), 1, args.getInt("chapter_id"), paragraph, 0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ page ->
                    page.data.forEach { comment ->
                        list.addView(TextView(requireContext()).apply {
                            text = "${comment.nickName}: ${comment.content}"
                            setPadding(0, 16, 0, 16)
                            setOnClickListener { onCommentChanged?.invoke(comment.commentId, paragraph, comment.likeStatus) }
                        })
                    }
                }, { list.addView(TextView(requireContext()).apply { text = it.message }) })
        )
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    companion object {
        fun newInstance(
            scene: Int, bookId: Int, chapterId: Int, chapterName: String, chapterPrice: Int = 0,
            scrollToParagraphIndex: Int = -1
        ) = CommentFloatFragment().apply {
            arguments = bundleOf(
                "scene" to scene, "book_id" to bookId, "chapter_id" to chapterId, "chapter_name" to chapterName,
                "chapter_price" to chapterPrice, "paragraph_index" to scrollToParagraphIndex
            )
        }
    }
}
