/*
 * Shows a two-button confirm dialog whose texts and left-button background come from fragment
 * arguments. newInstance writes only non-blank strings, so each missing key falls back to a
 * resource default when the lazy fields are first read. ensureViewAndClicks copies the values onto
 * the binding and wires each button to run its callback before dismissing. onStart sizes the
 * window once the dialog exists.
 */
package app.framework.common.ui.settings

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.viewbinding.ViewBinding
import app.framework.common.BaseDialogFragment
import com.meetstory.app.R
import databinding.DialogCommonTwoLayoutBinding

class CommonTwoDialog : BaseDialogFragment() {

    var onLeftClick: (() -> Unit)? = null
    var onRightClick: (() -> Unit)? = null

    /**
     * Read lazily from arguments, so these values are fixed at first access; with no arguments at
     * all each one is null.
     */
    private val mTitle by lazy {
        arguments?.getString("dialog_title", context?.resources?.getString(R.string.tips))
    }
    private val mContent by lazy {
        arguments?.getString("dialog_content", "")
    }
    private val mLeftContent by lazy {
        arguments?.getString("left_content", context?.resources?.getString(R.string.cancel_cap))
    }
    private val mRightContent by lazy {
        arguments?.getString("right_content", context?.resources?.getString(R.string.confirm_cap))
    }

    private val mLeftBtnStyle by lazy {
        arguments?.getInt("left_btn_style", R.drawable.bg_stroke_605c64_20)
    }

    private val mLeftTextColor by lazy {
        // newInstance never puts this key, so getInt returns 0 here unless a caller sets it in the
        // arguments directly.
        arguments?.getInt("left_text_color")
    }

    override fun ensureViewAndClicks() {
        val viewBinding = viewBinding as DialogCommonTwoLayoutBinding
        viewBinding.run {
            title.text = mTitle
            content.text = mContent
            leftBtn.text = mLeftContent
            rightBtn.text = mRightContent
            mLeftBtnStyle?.let { leftBtn.setBackgroundResource(it) }
            // 0 keeps the button's default text color
            if (mLeftTextColor != 0) {
                mLeftTextColor?.let { leftBtn.setTextColor(it) }
            }
            // The callback runs before dismiss, and dismiss happens even when no callback is set.
            leftBtn.setOnClickListener {
                onLeftClick?.invoke()
                dismiss()
            }
            rightBtn.setOnClickListener {
                onRightClick?.invoke()
                dismiss()
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return DialogCommonTwoLayoutBinding.bind(
            inflater.inflate(
                R.layout.dialog_common_two_layout, container, false
            )
        )
    }

    override fun onStart() {
        super.onStart()
        val dm = requireContext().resources.displayMetrics
        // Width is 83% of the screen, for example 896 px on a 1080 px wide screen; -2 is
        // WRAP_CONTENT for the height.
        dialog?.window?.setLayout((dm.widthPixels * 0.83f).toInt(), -2)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)
    }

    companion object DialogFactory {
        fun newInstance(
            title: String? = "",
            content: String? = "",
            leftContent: String? = "",
            rightContent: String? = "",
            @DrawableRes leftBg: Int = R.drawable.bg_stroke_605c64_20,
        ): CommonTwoDialog {
            return CommonTwoDialog().apply {
                arguments = Bundle().apply {
                    // Blank or null text is left out, so "" or "  " shows the resource default
                    // rather than empty text; the default for the content is itself empty.
                    if (!title.isNullOrBlank()) putString("dialog_title", title)
                    if (!content.isNullOrBlank()) putString("dialog_content", content)
                    if (!leftContent.isNullOrBlank()) putString("left_content", leftContent)
                    if (!rightContent.isNullOrBlank()) putString("right_content", rightContent)
                    putInt("left_btn_style", leftBg)
                }
            }
        }
    }


}
