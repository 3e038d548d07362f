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
import ba.b_2
import com.meetstory.app.R
import databinding.DialogWebReportErrorBinding
import io.reactivex.internal.functions.Functions
import java.io.File
import resource.ResourceState
import util.ToastUtil

class WebReportDialog:BaseDialogFragment() {

    private val webUrl by lazy {
        // A missing "web_url" argument becomes an empty string instead of null.
        arguments?.getString("web_url") ?:""
    }

    private val photoFilePath by lazy {
        // A missing "photo_file" argument becomes an empty string, which the submit handler treats
        // as no screenshot.
        arguments?.getString("photo_file") ?:""
    }

    private val binding: DialogWebReportErrorBinding
        get() = viewBinding!! as DialogWebReportErrorBinding

    private val viewModel by lazy {
        ViewModelProvider(this,ReportWebViewViewModel.ViewModelFactory()).get(ReportWebViewViewModel::class.java)
    }


    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): d1.a_2 {
        return DialogWebReportErrorBinding.bind(inflater.inflate(R.layout.dialog_web_report_error,container,false))
    }


    override fun ensureViewAndClicks() {
        // Show the typed length against the 500 character limit and cut off anything beyond it
        b_2(binding.reportErrorEditInput).doOnNext{
            val charSequence = it.b
            val length = charSequence?.length ?:0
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
            val charSequence = it.b
            // Only input longer than 500 characters reaches the truncation step.
            charSequence?.length ?:0 > 500
        }.doOnNext{
            val charSequence = it.b
            // Keeps the first 500 characters by deleting the rest in place.
            charSequence?.delete(500, charSequence.length)
        }.i()

        q7.d_2.O(binding.webReportScreenshot).s(photoFilePath).j0().c0().P(binding.webReportScreenshot)
        disposables.b(c8.a_2.l(binding.webReportErrorCb).k({
            // The screenshot preview is shown only while the checkbox is checked.
            binding.webReportScreenshot.visibility = if (binding.webReportErrorCb.isChecked) View.VISIBLE else View.GONE
        },Functions.e,Functions.d))
        disposables.b(c8.a_2.l(binding.reportClose).k({
            y(false,false)
        },Functions.e,Functions.d))
        disposables.b(c8.a_2.l(binding.submit).k({
            // The screenshot is attached only when the box is checked and the path is non-blank;
            // otherwise null is sent.
            if (binding.webReportErrorCb.isChecked){
                viewModel.reportIssues(binding.reportErrorEditInput.text.toString().trim(),webUrl,if (!photoFilePath.isNullOrBlank()) File(photoFilePath) else null)
            }else{
                viewModel.reportIssues(binding.reportErrorEditInput.text.toString().trim(),webUrl,null)
            }

        },Functions.e,Functions.d))

        val issuesSubject = viewModel.issuesSubject
        disposables.b(androidx.fragment.app.l_2.b(issuesSubject, issuesSubject).h(mc.a_2.b()).doOnNext{
            if (it.state ==ResourceState.SUCCESS){
                y(false,false)
            }else{
                val msg = it.data
                if (!msg?.desc.isNullOrEmpty()){
                    ToastUtil.show(requireContext(),msg?.desc)
                }else{
                    ToastUtil.show(requireContext(),getString(R.string.error_hint_text_common))
                }
            }
        }.i())



    }

    override fun onResume() {
        super.onResume()
        val windowManager = requireContext().resources.displayMetrics
        // The dialog is 83% of the screen width, e.g. 1080 px gives 896 px.
        val wid = (windowManager.widthPixels*0.83).toInt()
        y?.window?.setLayout(wid, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    companion object
}
