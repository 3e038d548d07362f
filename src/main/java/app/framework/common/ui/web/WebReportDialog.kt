/*
 * A dialog lets the user describe a problem with a web page and send it, with an optional
 * screenshot, through ReportWebViewViewModel. The text field is held to 500 characters and shows a
 * live counter, and a checkbox shows or hides the screenshot preview. Submitting passes the
 * trimmed text, the page URL and, when the box is checked, the screenshot file. The dialog then
 * watches the view model's issuesSubject on the main thread, closing on success and showing a
 * toast otherwise.
 */
package app.framework.common.ui.web

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.framework.common.BaseDialogFragment
import com.bumptech.glide.Glide
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import io.reactivex.android.schedulers.AndroidSchedulers
import com.meetstory.app.R
import databinding.DialogWebReportErrorBinding
import io.reactivex.internal.functions.Functions
import java.io.File
import resource.ResourceState
import toast.ToastUtils

class WebReportDialog:BaseDialogFragment() {

    /**
     * Read from the arguments on first use, falling back to an empty string when there are no
     * arguments or no such key.
     */
    private val webUrl by lazy {
        arguments?.getString("web_url") ?:""
    }

    /**
     * An empty or blank path means submit sends no file even when the checkbox is ticked.
     */
    private val photoFilePath by lazy {
        arguments?.getString("photo_file") ?:""
    }

    override val binding: DialogWebReportErrorBinding
        get() = viewBinding!! as DialogWebReportErrorBinding

    private val viewModel by lazy {
        ViewModelProvider(this,ReportWebViewViewModel.ViewModelFactory()).get(ReportWebViewViewModel::class.java)
    }


    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): androidx.viewbinding.ViewBinding {
        return DialogWebReportErrorBinding.bind(inflater.inflate(R.layout.dialog_web_report_error,container,false))
    }


    override fun ensureViewAndClicks() {
        // Show the typed length against the 500 character limit and cut off anything beyond it
        disposables.add(binding.reportErrorEditInput.afterTextChangeEvents().doOnNext{
            val charSequence = it.editable
            val length = charSequence?.length ?:0
            // The count keeps the fixed "/500" suffix, so for 12 characters the text is "12/500".
            val textLeft = "%s/500".format(length)
            val sb = SpannableStringBuilder(textLeft)
            if (length>0) {
                val color = ContextCompat.getColor(requireContext(), R.color.colorAccent)
                sb.setSpan(
                    ForegroundColorSpan(color),
                    0,
                    textLeft.length - 4,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE,
                )
            }
            binding.reportErrorCount.text = sb
        }.filter{
            val charSequence = it.editable
            charSequence?.length ?:0 > 500
        }.doOnNext{
            val charSequence = it.editable
            // The deletion keeps the first 500 characters, and the edit fires another change
            // event, which sets the counter to 500.
            charSequence?.delete(500, charSequence.length)
        }.subscribe())

        Glide.with(binding.webReportScreenshot).load(photoFilePath).into(binding.webReportScreenshot)
        disposables.add(binding.webReportErrorCb.clicks().subscribe({
            binding.webReportScreenshot.visibility = if (binding.webReportErrorCb.isChecked) View.VISIBLE else View.GONE
        },Functions.ON_ERROR_MISSING,Functions.EMPTY_ACTION))
        disposables.add(binding.reportClose.clicks().subscribe({
            dismiss()
        },Functions.ON_ERROR_MISSING,Functions.EMPTY_ACTION))
        disposables.add(binding.submit.clicks().subscribe({
            // The screenshot goes along only when the box is checked and a non-blank path was
            // given.
            if (binding.webReportErrorCb.isChecked){
                viewModel.reportIssues(binding.reportErrorEditInput.text.toString().trim(),webUrl,if (!photoFilePath.isNullOrBlank()) File(photoFilePath) else null)
            }else{
                viewModel.reportIssues(binding.reportErrorEditInput.text.toString().trim(),webUrl,null)
            }

        },Functions.ON_ERROR_MISSING,Functions.EMPTY_ACTION))

        val issuesSubject = viewModel.issuesSubject
        // Results are moved to the main thread because both branches touch the UI.
        disposables.add(issuesSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext{
            if (it.state ==ResourceState.Success){
                dismiss()
            }else{
                val msg = it.data
                // The server's description is shown when present, otherwise a generic error
                // string.
                if (!msg?.desc.isNullOrEmpty()){
                    ToastUtils.showToast(requireContext(),msg!!.desc)
                }else{
                    ToastUtils.showToast(requireContext(),getString(R.string.error_hint_text_common))
                }
            }
        }.subscribe())



    }

    override fun onResume() {
        super.onResume()
        val displayMetrics = requireContext().resources.displayMetrics
        // The dialog takes 83% of the screen width, so a 1080 px wide screen gives 896 px.
        val width = (displayMetrics.widthPixels*0.83).toInt()
        dialog?.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    companion object
}
