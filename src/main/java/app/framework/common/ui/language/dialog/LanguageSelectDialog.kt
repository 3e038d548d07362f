package app.framework.common.ui.language.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.settings.handleCheckedChange
import com.meetstory.app.R
import kotlinx.coroutines.launch

/**
 * The app's languages, the current one checked; choosing one switches the app to it, as the
 * settings page does.
 */
class LanguageSelectDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.settings_language_group, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val languages = view as RadioGroup
        (0 until languages.childCount).map { languages.getChildAt(it) as RadioButton }
            .firstOrNull { it.tag == RepositoryProvider.userLocale.language }?.isChecked = true
        languages.setOnCheckedChangeListener { group, _ ->
            // The page that showed the dialog applies the choice, so the dialog is not restored when it restarts.
            val host = parentFragment ?: this
            dismissAllowingStateLoss()
            host.lifecycleScope.launch { handleCheckedChange(group, host) }
        }
    }
}
