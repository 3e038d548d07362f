/*
 * Shows the reader's bottom "more" sheet. Its look comes from four fragment arguments, each read
 * lazily. onCreateDialog builds the bottom-styled dialog, onStart sizes its window, and initViews
 * paints the theme swatch, applies night-mode styling and sets the switch states before it
 * attaches the click listeners. The host reacts through four optional callback fields.
 */
package app.framework.common.ui.reader

import app.framework.common.ui.activitycenter.ActionClickListener
import app.framework.common.ui.bookdetail.ClickDispatcher
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.framework.common.BaseDialogFragment
import app.ui.binding.ReaderMoreBinding
import com.meetstory.app.R

class ReaderMoreDialog : BaseDialogFragment() {

    /**
     * Each argument is read once, on first access. Missing arguments or keys fall back to
     * defaults, so an empty bundle gives day mode, both switches off and theme.4 with its white
     * swatch.
     */
    private val autoUnlock: Boolean by lazy {
        arguments?.getBoolean("autoUnlock", false) ?: false
    }
    private val showParagraphComments by lazy {
        arguments?.getBoolean("showParagraphComments", false) ?: false
    }
    private val themeId: String by lazy {
        arguments?.getString("themeId", "theme.4") ?: "theme.4"
    }
    private val nightMode: Boolean by lazy {
        arguments?.getBoolean("isNightMode", false) ?: false
    }
    /**
     * The host assigns these after creating the dialog, and each stays null until then. They are
     * plain fields, so a dialog that the system recreates from saved state comes back without
     * them.
     */
    var onReportClick: (() -> Unit)? = null
    var onDetailClick: (() -> Unit)? = null
    var onAutoUnlockChanged: ((Boolean) -> Unit)? = null
    var onShowParagraphCommentsChanged: ((Boolean) -> Unit)? = null

    fun isNightMode() : Boolean = nightMode

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return ReaderMoreBinding.bind(inflater.inflate(R.layout.reader_more_view, container, false))
    }

    override fun onStart() {
        super.onStart()
        // The window exists only after the dialog is created, so sizing is done here: full width,
        // content height, pinned to the bottom.
        dialog?.window?.let {
            it.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        dialog?.window?.setGravity(Gravity.BOTTOM)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.BottomTransparentStyle).apply {
            setCancelable(false)
            // On the platform Dialog, setCanceledOnTouchOutside(true) also makes the dialog
            // cancelable again, so this later call overrides the setCancelable(false) above it.
            setCanceledOnTouchOutside(true)
        }
    }

    override fun initViews() {

        with(mBinding as ReaderMoreBinding) {
            readerMoreHeader.visibility = View.GONE
            // Preview swatch of the current reading theme
            when (themeId) {
                "theme.1" -> {
                    requireContext()
                    readerMoreThemeColor.setImageDrawable(ColorDrawable(Color.parseColor("#F1E8D7")))
                }
                "theme.2" -> {
                    requireContext()
                    readerMoreThemeColor.setImageDrawable(ColorDrawable(Color.parseColor("#F3D89C")))
                }
                "theme.3" -> {
                    requireContext()
                    readerMoreThemeColor.setImageDrawable(ColorDrawable(Color.parseColor("#F0D0DE")))
                }
                "theme.4" -> {
                    requireContext()
                    readerMoreThemeColor.setImageDrawable(ColorDrawable(Color.parseColor("#FFFFFF")))
                }
                "theme.5" -> {
                    requireContext()
                    readerMoreThemeColor.setImageDrawable(ColorDrawable(Color.parseColor("#B3D4B4")))
                }
                "night_theme" -> {
                    // The night theme uses a colour resource, while the day themes use parsed hex
                    // values. A theme id outside these six cases leaves the swatch untouched here.
                    readerMoreThemeColor.setImageResource(R.color.color_282828)
                }
            }

            // Every row's selected state follows the night-mode flag, and the swatch stroke and
            // the report and detail icons follow the same flag.
            readerMoreReport.isSelected = isNightMode()
            readerMoreDetail.isSelected = isNightMode()
            readerMoreFontSmall.isSelected = isNightMode()
            readerMoreFontLarge.isSelected = isNightMode()
            readerMoreSpacing.isSelected = isNightMode()
            readerMoreMargin.isSelected = isNightMode()
            readerMoreThemeColor.setStrokeColorResource(if (isNightMode()) R.color.color_3A3A3A else R.color.color_DFDDD9)
            if (isNightMode()) {
                readerMoreReport.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_reader_menu_report_night, 0, 0, 0)
                readerMoreDetail.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_reader_details_night, 0, 0, 0)
            } else {
                readerMoreReport.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_reader_menu_report_day, 0, 0, 0)
                readerMoreDetail.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_reader_details_day, 0, 0, 0)
            }

            readerMoreAutoUnlock.isChecked = autoUnlock
            readerMoreParagraphComments.isChecked = showParagraphComments

            // Shared listener classes dispatch on the index argument
            readerMoreReport.setOnClickListener(ReaderClickListener(this@ReaderMoreDialog, 2))
            readerMoreDetail.setOnClickListener(ReaderMultiClickListener(this@ReaderMoreDialog, 1))
            // Auto-unlock, paragraph comments and close: the cases of the merged click dispatchers
            // that serve them (the bookdetail and activitycenter ones).
            readerMoreAutoUnlock.setOnClickListener(ClickDispatcher(this@ReaderMoreDialog, 14))
            readerMoreParagraphComments.setOnClickListener(app.framework.common.ui.bookdetail.ViewClickListener(this@ReaderMoreDialog, 13))
            readerMoreAction.setOnClickListener(ActionClickListener(this@ReaderMoreDialog, 12))

        }
    }

    companion object {

        const val DEFAULT_INDEX = 0
    }

    /** The binding as its own type (ViewClickListener 13 reads the paragraph comments switch, ClickDispatcher 14 the auto-unlock one). */
    override val binding: ReaderMoreBinding get() = mBinding as ReaderMoreBinding
}
