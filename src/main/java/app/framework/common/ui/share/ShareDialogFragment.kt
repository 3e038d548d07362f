/*
 * Shows a bottom sheet for sharing a page, reading its title, description, image URL and link from
 * the arguments. The description lives in the shareText LiveData, which can be set after the view
 * exists, and the text view follows it. The share, Facebook and close buttons get numbered click
 * dispatchers whose handlers are elsewhere. The loading dialog and the share getters are public,
 * which ShareImageTarget uses. onStart stretches the window to full width and pins it to the
 * bottom.
 */
package app.framework.common.ui.share

import app.framework.common.ui.bookdetail.SwitchClickListener
import app.framework.common.ui.bookdetail.topfans.ViewClickDispatcher
import app.framework.common.ui.comment.dialog.ClickDispatcher
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.Glide
import com.meetstory.app.R
import dialog.LoadingDialog

/**
 * The share sheet of a page: its title, description and image, a button that hands the link to the
 * system's share sheet (comment/dialog/ClickDispatcher 20), and one (SwitchClickListener 20) that shares
 * it through Facebook's share dialog, or loads the image first when there is no link. Arguments: title,
 * des, img_url, link.
 */
class ShareDialogFragment : DialogFragment() {

    /**
     * A missing title becomes empty, while a missing link or image URL stays null.
     */
    val title: String by lazy { arguments?.getString("title") ?: "" }

    val shareTitle: String get() = title

    val link: String? by lazy { arguments?.getString("link") }

    val shareUrl: String? get() = link

    val imageUrl: String? by lazy { arguments?.getString("img_url") }

    @JvmField
    val shareText = MutableLiveData<String>()

    /**
     * Created on first use, which needs the fragment to be attached because it calls
     * requireContext.
     */
    val loadingDialog: LoadingDialog by lazy { LoadingDialog(requireContext()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_share, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before observing, so the first observation already shows the description.
        shareText.value = arguments?.getString("des") ?: ""
        ViewCompat.requireViewById<TextView>(view, R.id.share_title).text = title
        shareText.observe(viewLifecycleOwner) { ViewCompat.requireViewById<TextView>(view, R.id.share_desc).text = it }
        val image = ViewCompat.requireViewById<ImageView>(view, R.id.share_image)
        // With no image URL, the image view keeps what the layout gives it.
        if (!imageUrl.isNullOrEmpty()) Glide.with(image).load(imageUrl).into(image)
        ViewCompat.requireViewById<View>(view, R.id.share_button).setOnClickListener(ClickDispatcher(this, 20))
        ViewCompat.requireViewById<View>(view, R.id.share_facebook).setOnClickListener(SwitchClickListener(this, 20))
        ViewCompat.requireViewById<View>(view, R.id.share_close).setOnClickListener(ViewClickDispatcher(this, 17))
    }

    override fun onStart() {
        super.onStart()
        // Set on each start; both calls are skipped when there is no dialog or no window.
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
    }

    companion object
}
