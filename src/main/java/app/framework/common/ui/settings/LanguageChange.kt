package app.framework.common.ui.settings

import android.view.View
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.ProfileDataRepository
import group.deny.app.util.LocaleUtils
import header.RequestHeaders
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Switches the app to the language of the checked button (its tag): saved for the next start,
 * applied to the requests and the screens, and told to the server for a signed-in user.
 */
suspend fun handleCheckedChange(group: RadioGroup?, fragment: Fragment) {
    val tag = group?.findViewById<View>(group.checkedRadioButtonId)?.tag as? String ?: return
    val locale = Locale.forLanguageTag(tag)
    if (locale.language == RepositoryProvider.userLocale.language) return
    RepositoryProvider.store.storage.o("system:lang", tag)
    RepositoryProvider.store.storage.m("section", LocaleUtils.sectionOf(locale))
    RepositoryProvider.userLocale = locale
    RepositoryProvider.applyDefaultLocale()
    RequestHeaders.LANG = RepositoryProvider.getLanguageTag()
    if (RepositoryProvider.getStoreCount() > 0) {
        withContext(Dispatchers.IO) {
            runCatching {
                (RepositoryProvider.getProfileRepository() as ProfileDataRepository).setUserLang(tag).blockingGet()
            }
        }
    }
    fragment.activity?.recreate()
}
