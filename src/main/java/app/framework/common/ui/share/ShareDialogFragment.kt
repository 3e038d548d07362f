package app.framework.common.ui.share

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment

/**
 * The share sheet for the arguments title, des, img_url and link: the system's share chooser
 * gets the title and the link. Written here with only what the book detail page uses; the Mine
 * tab's issue owns it.
 */
class ShareDialogFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val title = arguments?.getString("title").orEmpty()
        val link = arguments?.getString("link").orEmpty()
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(32, 32, 32, 32)
            addView(TextView(context).apply { text = title })
            addView(Button(context).apply {
                text = context.getString(android.R.string.ok)
                setOnClickListener {
                    val send = Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_SUBJECT, title)
                        .putExtra(Intent.EXTRA_TEXT, link)
                    startActivity(Intent.createChooser(send, title))
                    dismiss()
                }
            })
        }
    }
}
